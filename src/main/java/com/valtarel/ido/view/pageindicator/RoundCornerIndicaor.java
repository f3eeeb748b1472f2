/*
 * Draws a centered row of rounded bars, one per page, with the current page's bar wider and in the
 * selected color. setViewPager sets the page count and starting page and requests a remeasure.
 * onPageSelected maps a position into range with modulo and redraws. Colors come from XML
 * attributes, and sizes are fixed in dp.
 */
package com.valtarel.ido.view.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.valtarel.ido.R;

/**
 * 轮播图下方的页码指示：一排圆角短条，当前页的更长并高亮
 */
public class RoundCornerIndicaor extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int count;
    private int current;
    private int normalColor, selectedColor;
    private float itemWidth, selectedWidth, itemHeight, gap;

    public RoundCornerIndicaor(Context context) {
        this(context, null);
    }

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerIndicaor);
        normalColor = a.getColor(R.styleable.RoundCornerIndicaor_rci_normalColor, 0x88FFFFFF);
        selectedColor = a.getColor(R.styleable.RoundCornerIndicaor_rci_selectedColor, 0xFFFFFFFF);
        a.recycle();
        itemWidth = 8 * density;
        selectedWidth = 16 * density;
        itemHeight = 4 * density;
        gap = 5 * density;
    }

    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        // Modulo handles pager positions beyond count; for example, position 7 with 3 pages
        // selects the second bar. A count of 0 keeps current at 0 and avoids dividing by zero.
        current = count > 0 ? viewPager.getCurrentItem() % count : 0;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One selected bar plus count-1 normal bars, each with a gap; for example, density 2 with
        // 3 pages gives 32+2*(16+10)=84px.
        int width = count == 0 ? 0 : (int) (selectedWidth + (count - 1) * (itemWidth + gap));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one page or none, nothing is drawn, though one bar's width is still measured for a
        // single page.
        if (count <= 1) {
            return;
        }
        float total = selectedWidth + (count - 1) * (itemWidth + gap);
        // Centers the row both horizontally and vertically in the view.
        float x = (getWidth() - total) / 2;
        float top = (getHeight() - itemHeight) / 2;
        for (int i = 0; i < count; i++) {
            float w = i == current ? selectedWidth : itemWidth;
            rect.set(x, top, x + w, top + itemHeight);
            paint.setColor(i == current ? selectedColor : normalColor);
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(rect, itemHeight / 2, itemHeight / 2, paint);
            x += w + gap;
        }
    }
}
