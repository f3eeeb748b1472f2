/*
 * Side menu that reuses MyDataFragment's loading but runs it only when an account exists.
 * onLoginResult fetches the account again and reloads. initAdsData posts a reload so that it runs
 * after the caller's current work.
 */
package com.valtarel.ido.ui.fragment;

import android.os.Handler;

import com.valtarel.ido.config.UserManager;

/**
 * 旧首页 MainActivity 的侧滑菜单，内容就是个人中心
 */
public class MenuFragment extends MyDataFragment {

    @Override
    public void initData() {
        // 未登录时菜单打不开，等登录后再填
        if (mAccount != null) {
            super.initData();
        }
    }

    /**
     * 登录结果的回调
     */
    public void onLoginResult() {
        mAccount = UserManager.getInstance().getMyAccount();
        // Without a view there is nothing to fill yet, so the reload is skipped.
        if (getView() != null) {
            initData();
        }
    }

    /**
     * 城市变了，重新加载广告。广告按 IdoCache 里的位置取，MainActivity 在调用之后才保存新位置，所以放到之后执行
     */
    public void initAdsData(String city) {
        // new Handler() binds to the calling thread's looper, so the runnable runs only after the
        // current message has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    initData();
                }
            }
        });
    }
}
