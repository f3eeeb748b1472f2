/*
 * Holds the caller's list by reference and passes notifyDataChanged on to the single registered
 * listener, which TagFlowLayout sets so it can rebuild its tags.
 */
package com.valtarel.ido.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout的数据：持有调用方的列表，数据变了调用notifyDataChanged重建标签
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    /**
     * Package-private, so only classes in this package, such as TagFlowLayout, register; a new
     * listener replaces the old one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public int getCount() {
        // A null list reports zero items, so TagFlowLayout's loop never reaches getItem.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
