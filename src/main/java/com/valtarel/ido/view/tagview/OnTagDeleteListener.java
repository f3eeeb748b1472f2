/*
 * Gets a removed tag and the index it held before removal.
 */
package com.valtarel.ido.view.tagview;

public interface OnTagDeleteListener {
    void onTagDeleted(int position, Tag tag);
}
