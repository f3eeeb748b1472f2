/*
 * Focuses a view and asks the InputMethodManager to show the soft keyboard for it; SHOW_IMPLICIT
 * marks the request as not explicitly made by the user.
 */
package com.valtarel.ido.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtil {

    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
