/*
 * Mutable style values read only when TagView builds the tag's view. A non-null background
 * overrides color, border and radius, and a border size of 0 draws no border.
 */
package com.valtarel.ido.view.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 一个标签的文字和样式。尺寸单位：文字sp，边框和圆角dp
 */
public class Tag {
    public String text;
    public int tagTextColor = Color.parseColor("#555555");
    public float tagTextSize = 14f;
    public int layoutColor = Color.WHITE;
    public int layoutBorderColor = Color.parseColor("#DDDDDD");
    public float layoutBorderSize = 0f;
    public float radius = 10f;
    public boolean isDeletable;
    public Drawable background;

    public Tag(String text) {
        this.text = text;
    }
}
