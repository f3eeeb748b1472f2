/*
 * A vertical LinearLayout that folds a text child to a set number of lines and adds a toggle row
 * below it. Measuring does the work. When setText or the toggle sets relayout, onMeasure first
 * measures the text with no line limit to count its lines. Only if that count exceeds the limit
 * does it cap the lines while collapsed, label and show the toggle, and measure again. Without
 * relayout, measuring leaves the current state untouched.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.R;

/**
 * 可展开/收起的文字：布局里第一个TextView子View显示内容，超过行数时折叠，下方“全文/收起”切换
 */
public class ExpandableTextView extends LinearLayout {

    private TextView textView;
    private TextView toggleView;
    /**
     * Line limit from the etv_maxCollapsedLines attribute; it is 3 when unset.
     */
    private int maxCollapsedLines;
    private boolean collapsed = true;
    /**
     * Set by setText and by the toggle so that the next onMeasure recomputes; it is cleared at
     * once so later passes reuse the result.
     */
    private boolean relayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, 3);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loop stops at the first TextView child; if there is none, a new one is appended.
        for (int i = 0; i < getChildCount() && textView == null; i++) {
            if (getChildAt(i) instanceof TextView) {
                textView = (TextView) getChildAt(i);
            }
        }
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView);
        }
        // The toggle is appended after all inflated children, so it sits below the text.
        toggleView = new TextView(getContext());
        toggleView.setTextColor(Color.parseColor("#FF6A3D"));
        toggleView.setGravity(Gravity.RIGHT);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                relayout = true;
                requestLayout();
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each new text starts collapsed. This works only after inflation, because textView is set in
     * onFinishInflate.
     */
    public void setText(CharSequence text) {
        collapsed = true;
        relayout = true;
        textView.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text within the limit, for example 3 lines or fewer with the default, stops here with
        // the toggle hidden and no line cap.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        if (collapsed) {
            textView.setMaxLines(maxCollapsedLines);
        }
        toggleView.setText(collapsed ? "全文" : "收起");
        toggleView.setVisibility(VISIBLE);
        // A second pass makes the height match the new cap and the visible toggle: 5 lines with a
        // limit of 3 show 3 lines and 全文 when collapsed, and all 5 with 收起 when expanded.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
