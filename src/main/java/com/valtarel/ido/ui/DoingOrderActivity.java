/*
 * Hosts a sent-orders fragment and a received-orders fragment in orderContentFl, switching between
 * them with the mainRG radio group. init first looks up any fragments already in the fragment
 * manager by their class-name tags, so after recreation the existing instances are reused rather
 * than added twice. It then shows the send fragment. Each switch adds the chosen fragment if it is
 * not added yet, hides the other and shows the chosen one in a single transaction. A broadcast
 * receiver for "ido_action_opearate_order" is registered in initView and unregistered in
 * onDestroy.
 */
package com.valtarel.ido.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.fragment.DoingReceiveOrderFragment;
import com.valtarel.ido.ui.fragment.DoingSendOrderFragment;

public class DoingOrderActivity extends IdoBaseActivity implements RadioGroup.OnCheckedChangeListener{

    @InjectView(R.id.mainRG)
    RadioGroup mainRG;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    private DoingSendOrderFragment sendOrderFragment;
    private DoingReceiveOrderFragment receiveOrderFragment;

    RefreshReceiver mRefreshRecevier;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        mRefreshRecevier = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
        // Paired with unregisterReceiver in onDestroy. The receiver lives exactly as long as this
        // activity.
        registerReceiver(mRefreshRecevier, intentFilter);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
    }

    @Override
    protected void initData() {

    }


    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the registration made in initView is still
        // valid.
        unregisterReceiver(mRefreshRecevier);
        super.onDestroy();
    }
    private void init(){
        mainRG.setOnCheckedChangeListener(this);
        // These tags match the ones used in changeFragment's add calls, so a restored fragment is
        // found here. Otherwise the field stays null.
        sendOrderFragment = (DoingSendOrderFragment) getSupportFragmentManager()
                .findFragmentByTag(DoingSendOrderFragment.class.getName());
        receiveOrderFragment = (DoingReceiveOrderFragment) getSupportFragmentManager()
                .findFragmentByTag(DoingReceiveOrderFragment.class.getName());
        // Shows the send fragment at start by calling changeFragment directly. The radio group's
        // checked state is not changed here.
        changeFragment(R.id.sendOrderRb);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        changeFragment(checkedId);
    }

    private void changeFragment(int id){
        // Each call opens a new transaction and each matching branch commits it once.
        FragmentTransaction reFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.sendOrderRb:
                // The null checks create a fragment only if none was restored.
                if (sendOrderFragment == null) {
                    sendOrderFragment = new DoingSendOrderFragment();
                }
                if (!sendOrderFragment.isAdded()) {
                    reFragmentTransaction.add(R.id.orderContentFl,sendOrderFragment,
                            DoingSendOrderFragment.class.getName());
                }
                // Hiding, rather than removing, keeps the other fragment attached with its state.
                // The isAdded check avoids hiding a fragment that was never added.
                if (receiveOrderFragment != null && receiveOrderFragment.isAdded()) {
                    reFragmentTransaction.hide(receiveOrderFragment);
                }
                reFragmentTransaction.show(sendOrderFragment);
                reFragmentTransaction.commit();
                break;
            case R.id.receiveOrderRb:
                if (receiveOrderFragment == null) {
                    receiveOrderFragment = new DoingReceiveOrderFragment();
                }
                if (!receiveOrderFragment.isAdded()) {
                    reFragmentTransaction.add(R.id.orderContentFl,receiveOrderFragment,
                            DoingReceiveOrderFragment.class.getName());
                }
                if (sendOrderFragment != null && sendOrderFragment.isAdded()) {
                    reFragmentTransaction.hide(sendOrderFragment);
                }
                reFragmentTransaction.show(receiveOrderFragment);
                reFragmentTransaction.commit();
                // Any id other than the two buttons commits nothing.
                break;
        }

    }

}
