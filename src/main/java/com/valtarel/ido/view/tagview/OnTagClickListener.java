/*
 * Gets the tapped tag and its current index in the TagView.
 */
package com.valtarel.ido.view.tagview;

public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
