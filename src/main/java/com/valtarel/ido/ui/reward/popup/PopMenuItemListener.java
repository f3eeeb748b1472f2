/*
 * Callback for a click on a PopMenu item, receiving the menu and the clicked position.
 */
package com.valtarel.ido.ui.reward.popup;

public interface PopMenuItemListener {
    void onItemClick(PopMenu popMenu, int position);
}
