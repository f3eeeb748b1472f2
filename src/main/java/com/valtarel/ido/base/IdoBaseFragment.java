/*
 * Base class for the app's Volley-backed fragments. On attach it keeps the host activity as an
 * OnChildFragmentEventListener, but only if the activity implements that interface. In onCreate it
 * reads the current account from UserManager into mAccount for subclasses. It also gives empty
 * defaults for the tab-selection, login-result and scrollable-container hooks, with a null
 * scrollable view, so subclasses override only what they need.
 */
package com.valtarel.ido.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtarel.core.base.VolleyFragment;
import com.valtarel.ido.base.listener.OnChildFragmentEventListener;
import com.valtarel.ido.base.listener.OnMainTabChangeListener;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.view.scrollablelayout.ScrollableHelper;
import com.litesuits.common.assist.Toastor;

/**
 * 项目中fragment的基类
 */
public abstract class IdoBaseFragment extends VolleyFragment implements OnMainTabChangeListener, ScrollableHelper.ScrollableContainer {

    protected IdoAccount mAccount;

    protected OnChildFragmentEventListener onChildFragmentEventListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement the interface are not captured and the listener stays null,
        // so code that uses it has to check for null first.
        if (activity instanceof OnChildFragmentEventListener) {
            onChildFragmentEventListener = (OnChildFragmentEventListener) activity;
        }
    }

    @Override
    public void onTabChecked() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = UserManager.getInstance().getMyAccount();
    }

    protected String getPageClassName() {
        return "";
    }

    /**
     * 登录结果的回调
     */
    public void onLoginResult() {

    }

    /**
     * 显示提示Toast
     *
     * @param msg
     */
    protected void showToast(String msg) {
        Toastor toastor = new Toastor(getActivity());
        toastor.showToast(msg);
    }

    @Override
    public View getScrollableView() {
        return null;
    }
}
