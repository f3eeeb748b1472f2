/*
 * Main screen after login. Two tabs in a radio group switch a pager between a home fragment and a
 * data fragment, and a center image opens the send screen. initView inflates the layout and passes
 * any push payload from the intent to operatePushData. initData then wires the listeners, sets the
 * fragment adapter, selects the first tab and runs an update check. Static gotoMainActivity
 * helpers launch the screen, routing to login when no account exists. onKeyDown needs two back
 * presses within two seconds to exit, and location requests start on every resume.
 */
package com.valtarel.ido.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.PushBean;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.fragment.MyDataFragment;
import com.valtarel.ido.ui.fragment.MyHomeFragment;
import com.valtarel.ido.update.UpdateHelper;
import com.valtarel.ido.view.MyViewpager;

import java.util.List;

/**
 * app 首页
 *
 */
public class HomeActivity extends IdoBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.layout_content)
    MyViewpager myViewpager;

    @InjectView(R.id.rb_sy)
    RadioButton rbSy;
    @InjectView(R.id.rb_wd)
    RadioButton rbWd;
    @InjectView(R.id.main_radio)
    RadioGroup mainRadio;
    @InjectView(R.id.rb_center)
    ImageView rbCenter;

    private MyFragAda ada;
    private List<Fragment> fragmentlist;

    private FragmentManager fm;

    /**
     * Time of the last back press that showed the exit toast. It is 0 at start, so the first press
     * only toasts.
     */
    long time;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_base_order);
        ButterKnife.inject(this);

        // The "pushdata" extra is set by gotoMainActivity(Context, PushBean). It is absent on
        // plain launches, which gives null.
        PushBean bean = (PushBean) getIntent().getSerializableExtra("pushdata");
        if (bean != null) {
            operatePushData(bean);
        }
    }

    @Override
    protected void initData() {
        // Set before the check call below so that selecting the first tab goes through
        // onCheckedChanged and moves the pager.
        mainRadio.setOnCheckedChangeListener(this);
        rbCenter.setOnClickListener(this);
        ada = new MyFragAda(getSupportFragmentManager());
        myViewpager.setAdapter(ada);
        mainRadio.check(R.id.rb_sy);
        checkUpdate();
    }


    @Override
    protected void onResume() {
        super.onResume();
        IdoLocationManager.getInstance().startLocationRequest();
    }

    private void checkUpdate() {
        // Builds an UpdateHelper for the update endpoint with isAutoInstall(true) and runs check
        // every time initData runs.
        UpdateHelper updateHelper = new UpdateHelper.Builder(this).checkUrl("http://api.appserver.example/?action=getapk").isAutoInstall(true).build();
        updateHelper.check();
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        // Only rb_center is handled; it opens MySendActivity with custom open and close
        // animations.
        switch (view.getId()) {
            case R.id.rb_center:
                startActivity(new Intent(ctx, MySendActivity.class));
                overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                break;
        }
    }

    /**
     * 点击底部按钮切换内容
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than the two tabs keeps 0, which falls back to the home page.
        int selectPosition = 0;
        switch (checkedId) {
            case R.id.rb_sy:
                selectPosition = 0;
                break;
            case R.id.rb_wd:
                selectPosition = 1;
                break;
        }
        // Tab indices must match MyFragAda positions: rb_sy is 0 (MyHomeFragment) and rb_wd is 1
        // (MyDataFragment).
        myViewpager.setCurrentItem(selectPosition);
    }

    public static void gotoMainActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMainActivity(Context context, PushBean bean) {
        IdoAccount idoAccount = UserManager.getInstance().getMyAccount();
        if (idoAccount == null) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-activity context start the screen. CLEAR_TOP removes any
            // activities above an existing instance in the task.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(loginIntent);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only a logged-in launch carries the push bean, which initView reads back. When
            // logged out, the bean is dropped.
            intent.putExtra("pushdata", bean);
            context.startActivity(intent);
        }
    }

    // 两次按返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 ms and 11500 ms. The first toasts and stores 10000; the
            // second comes 1500 ms later and finishes. A press 2500 ms after a toast would toast
            // again.
            if (System.currentTimeMillis() - time > 2000) {
                showToast("再按一次退出");
                time = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is always consumed here; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A fresh fragment is built in getItem on each call, which FragmentStatePagerAdapter relies on
     * when it recreates pages.
     */
    public class MyFragAda extends FragmentStatePagerAdapter {
        FragmentManager fm;

        public MyFragAda(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }


        @Override
        public Fragment getItem(int position) {

            baseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MyHomeFragment();
                    break;
                case 1:
                    fragment = new MyDataFragment();
                    break;
                default:
                    // getCount returns 2, so the pager never asks for positions outside 0 and 1.
                    throw new IllegalStateException("No fragment at position " + position);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
