/*
 * Gives RecyclerView grid items spacing based on their adapter position and the span count. An
 * optional header at position 0 gets space only below it.
 */
package com.valtarel.ido.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private boolean hasHeader;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     *
     * @param header 是否有头部
     * @param spanCount 每行数量
     * @param spacing 间距
     * @param includeEdge 是否带边间距
     */
    public SpaceItemDecoration(boolean header, int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must be nonzero, or the modulo throws ArithmeticException.
        int column = position % spanCount; // item column
        int column2 = (position + 1) % spanCount; // item column

        //如果有header
        if (hasHeader && position == 0) {
            outRect.set(0, 0, 0, spacing);
            return;
        }

        if (includeEdge) {
            // Half the spacing on every side makes the gap between neighbours a full spacing,
            // while the outer edges get half.
            outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        } else {
            if (hasHeader){//如果有头
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = spacing;
                // With a header, grid items start at position 1, so a position divisible by
                // spanCount is the last column. For example, with spanCount 3, positions 1 and 2
                // get right spacing and position 3 gets none.
                if (column == 0) {
                    outRect.right = 0;
                } else {
                    outRect.right = spacing;
                }
            } else {
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = spacing;
                if (column2 == 0) {
                    outRect.right = 0;
                } else {
                    outRect.right = spacing;
                }
            }
        }
    }


}
