/*
 * Lets a receiver handle a key-up event, given the key code and event, and return a boolean
 * result.
 */
package com.valtarel.ido.base.listener;

import android.view.KeyEvent;

public interface OnMainActivityEventChangeListener {
    boolean onKeyUp(int keyCode, KeyEvent event);
}
