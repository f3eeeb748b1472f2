/*
 * Callback a host activity implements to be told to cancel touch-event dispatch; IdoBaseFragment
 * picks it up in onAttach.
 */
package com.valtarel.ido.base.listener;

public interface OnChildFragmentEventListener {

    // 取消分发触摸事件
    void onCancelDispatchTouchEvent();
}
