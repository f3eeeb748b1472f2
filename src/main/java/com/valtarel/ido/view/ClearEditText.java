/*
 * An EditText that draws its own clear icon, a grey circle with a white cross, inside extra right
 * padding, and treats touches on that padding as presses of the icon. The icon appears only while
 * the field is focused, enabled and non-empty, and an up event there clears the text. Drawing and
 * hit testing both work from the padding set up in the constructor.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valtarel.ido.utils.DisplayUtil;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除按钮，点击清空
 */
public class ClearEditText extends EditText {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int iconSize;
    /**
     * Right padding from XML or style before the icon space is added; the icon is placed relative
     * to it.
     */
    private int basePaddingRight;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = DisplayUtil.dip2px(context, 18);
        basePaddingRight = getPaddingRight();
        // Reserves 1.5 icon widths, so a 36 px icon adds 36 + 18 = 54 px beyond the original right
        // padding.
        setPadding(getPaddingLeft(), getPaddingTop(), basePaddingRight + iconSize + iconSize / 2, getPaddingBottom());
    }

    private boolean isClearVisible() {
        return isFocused() && length() > 0 && isEnabled();
    }

    private Rect iconBounds() {
        // The icon's right edge sits a quarter icon inside the original padding and is centred
        // vertically: a 36 px icon in a 600 px wide field with no padding spans x 555 to 591.
        int right = getWidth() - basePaddingRight - iconSize / 4;
        int top = (getHeight() - iconSize) / 2;
        return new Rect(right - iconSize, top, right, top + iconSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isClearVisible()) {
            return;
        }
        Rect r = iconBounds();
        // Offsetting by the scroll position keeps the icon fixed while long text scrolls the
        // canvas.
        r.offset(getScrollX(), getScrollY());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#BBBBBB"));
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), iconSize / 2f, paint);
        paint.setColor(Color.WHITE);
        // Each arm of the cross runs d = iconSize/5 from the center along both diagonals, with
        // strokes a tenth of the icon wide.
        paint.setStrokeWidth(iconSize / 10f);
        float d = iconSize / 5f;
        canvas.drawLine(r.exactCenterX() - d, r.exactCenterY() - d, r.exactCenterX() + d, r.exactCenterY() + d, paint);
        canvas.drawLine(r.exactCenterX() + d, r.exactCenterY() - d, r.exactCenterX() - d, r.exactCenterY() + d, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the whole right padding, wider than the drawn icon, and every event
        // there is consumed rather than passed to the EditText.
        if (isClearVisible() && event.getX() >= getWidth() - getPaddingRight()) {
            // Only the up event clears the text, so down and move events are swallowed and a tap
            // ends with an empty field.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
