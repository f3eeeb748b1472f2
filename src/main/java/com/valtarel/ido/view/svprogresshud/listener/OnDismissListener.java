/*
 * Receives the HUD right after dismiss removes it from the screen.
 */
package com.valtarel.ido.view.svprogresshud.listener;

import com.valtarel.ido.view.svprogresshud.SVProgressHUD;

public interface OnDismissListener {
    void onDismiss(SVProgressHUD hud);
}
