// Stand-in for malinskiy's superrecyclerview.OnMoreListener (the fork the app was built with).
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    /** Called once the list is scrolled near its end, to load the next page. */
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
