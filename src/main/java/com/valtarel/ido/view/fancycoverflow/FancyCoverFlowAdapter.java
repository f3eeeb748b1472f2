/*
 * Wraps each item from getCoverFlowItem in a FancyCoverFlowItemWrapper so FancyCoverFlow can apply
 * saturation; getView is final, so subclasses cannot skip the wrapper.
 */
package com.valtarel.ido.view.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * FancyCoverFlow的adapter：子类在getCoverFlowItem里给出每一项（带FancyCoverFlow.LayoutParams），
 * 这里包上一层以便画出饱和度效果
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FancyCoverFlow.FancyCoverFlowItemWrapper wrapper;
        View reusableView = null;
        // A recycled wrapper hands back its old child as reusableView and is emptied before the
        // new item is added, because the wrapper expects exactly one child.
        if (convertView instanceof FancyCoverFlow.FancyCoverFlowItemWrapper) {
            wrapper = (FancyCoverFlow.FancyCoverFlowItemWrapper) convertView;
            reusableView = wrapper.getChildAt(0);
            wrapper.removeAllViews();
        } else {
            wrapper = new FancyCoverFlow.FancyCoverFlowItemWrapper(parent.getContext());
        }
        View item = getCoverFlowItem(position, reusableView, parent);
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        // The wrapper copies the item's width and height into Gallery layout params, falling back
        // to wrap_content when the item has none.
        wrapper.setLayoutParams(lp != null ? new FancyCoverFlow.LayoutParams(lp.width, lp.height)
                : new FancyCoverFlow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.addView(item);
        return wrapper;
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
