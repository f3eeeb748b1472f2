/*
 * Shows tags as child views of a flow layout and keeps the tags list parallel to the children.
 * addTag appends to both and remove deletes the same index from both, so a tag's list index is its
 * child index. Click handlers look the tag up with indexOf when tapped, so the positions they
 * report stay right after earlier removals.
 */
package com.valtarel.ido.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签组。可删除的标签后面带“×”，点掉后回调它原来的位置
 */
public class TagView extends FlowLayout {

    /**
     * Must stay in the same order as the child views.
     */
    private List<Tag> tags = new ArrayList<Tag>();
    private OnTagClickListener onTagClickListener;
    private OnTagDeleteListener onTagDeleteListener;
    private float density;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        onTagDeleteListener = listener;
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        addView(createTagView(tag));
    }

    private void remove(int position) {
        tags.remove(position);
        removeViewAt(position);
    }

    private View createTagView(final Tag tag) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 10dp horizontal and 4dp vertical padding around the text.
        int h = (int) (10 * density), v = (int) (4 * density);
        layout.setPadding(h, v, h, v);
        if (tag.background != null) {
            layout.setBackground(tag.background);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(tag.layoutColor);
            // The radius is given in dp and scaled by density here.
            bg.setCornerRadius(tag.radius * density);
            if (tag.layoutBorderSize > 0) {
                // Any positive border is at least 1px wide: 0.3dp at density 2 gives 0.6, which is
                // raised to 1.
                bg.setStroke((int) Math.max(1, tag.layoutBorderSize * density), tag.layoutBorderColor);
            }
            layout.setBackground(bg);
        }
        TextView text = new TextView(getContext());
        text.setText(tag.text);
        text.setTextColor(tag.tagTextColor);
        // No unit is given, so the size is read as sp.
        text.setTextSize(tag.tagTextSize);
        layout.addView(text);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tags.indexOf(tag), tag);
                }
            }
        });
        if (tag.isDeletable) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(tag.tagTextColor);
            delete.setTextSize(tag.tagTextSize);
            delete.setPadding((int) (6 * density), 0, 0, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is taken before removal and passed to the listener, so it is where
                    // the tag used to be.
                    int position = tags.indexOf(tag);
                    remove(position);
                    if (onTagDeleteListener != null) {
                        onTagDeleteListener.onTagDeleted(position, tag);
                    }
                }
            });
            layout.addView(delete);
        }
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 8dp space the tags apart.
        lp.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
        layout.setLayoutParams(lp);
        return layout;
    }
}
