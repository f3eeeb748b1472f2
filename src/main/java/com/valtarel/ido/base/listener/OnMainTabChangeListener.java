/*
 * Single callback for a selected tab; IdoBaseFragment implements it as an empty default.
 */
package com.valtarel.ido.base.listener;

/**
 * 用于fragment接收tab选中事件
 */
public interface OnMainTabChangeListener {
    public void onTabChecked();

}
