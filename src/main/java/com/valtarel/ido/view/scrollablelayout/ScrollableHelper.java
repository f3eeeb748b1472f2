/*
 * Tracks the scrollable view of whichever container was registered last, and answers two questions
 * for an outer scrolling layout: whether that view is at its top, and how to pass a fling velocity
 * into it.
 */
package com.valtarel.ido.view.scrollablelayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 记录当前标签页里可滚动的View，判断它是否已滚到顶部
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Replace this whenever the visible page changes; a null container makes isTop true and fling
     * a no-op.
     */
    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    private View getScrollableView() {
        return currentContainer == null ? null : currentContainer.getScrollableView();
    }

    /**
     * 没有可滚动View时视为在顶部
     */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * 把外层剩余的惯性交给里面的列表
     */
    public void fling(int velocityY) {
        // Only these three view types receive the velocity; any other view ignores it.
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        }
    }
}
