/*
 * Holds the label and icon for one PopMenu entry, both set in the constructor; PopMenu draws the
 * icon above the label only when it is not null.
 */
package com.valtarel.ido.ui.reward.popup;

import android.graphics.drawable.Drawable;

/**
 * 弹出菜单的一项：文字和图标
 */
public class PopMenuItem {
    private String title;
    private Drawable drawable;

    public PopMenuItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
