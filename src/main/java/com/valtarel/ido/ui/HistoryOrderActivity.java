/*
 * Hosts the order-history screen, where a RadioGroup switches between a sent-orders fragment and a
 * received-orders fragment inside orderContentFl. initView inflates the layout, injects the views,
 * registers a receiver for one broadcast action and calls init, which wires up the title bar and
 * shows the sent tab first. A fragment is added only the first time it is shown; after that,
 * switching tabs only hides and shows, so each fragment keeps its state. onDestroy unregisters the
 * receiver that initView registered.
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
import com.valtarel.ido.ui.fragment.HistoryReceiveOrderFragment;
import com.valtarel.ido.ui.fragment.HistorySendOrderFragment;

/**
 * 历史订单
 */
public class HistoryOrderActivity extends IdoBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.mainRG)
    RadioGroup mainRG;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    /**
     * Created once in init and then kept, so switching tabs reuses the same instances.
     */
    private HistorySendOrderFragment sendOrderFragment;
    private HistoryReceiveOrderFragment receiveOrderFragment;

    RefreshReceiver mRefreshRecevier;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        mRefreshRecevier = new RefreshReceiver();
        // Only broadcasts carrying exactly this action string reach RefreshReceiver.
        IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
        registerReceiver(mRefreshRecevier, intentFilter);
        init();
    }

    @Override
    protected void initData() {

    }

    private void init() {
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryOrderActivity.this.finish();
            }
        });
        titleBar.getTitleCtv().setText("历史订单");

        mainRG.setOnCheckedChangeListener(this);

        sendOrderFragment = new HistorySendOrderFragment();
        receiveOrderFragment = new HistoryReceiveOrderFragment();
        // Shows the sent tab directly; the RadioGroup's checked state is not changed here.
        changeFragment(R.id.sendOrderRb);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView, so the receiver does not outlive the activity.
        unregisterReceiver(mRefreshRecevier);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        changeFragment(checkedId);
    }

    /**
     * Each call opens one transaction: it adds the chosen fragment if it is not yet attached,
     * hides the other fragment if it is attached, then shows the chosen one and commits. An id
     * matching neither button leaves the transaction uncommitted and changes nothing.
     */
    private void changeFragment(int id) {
        android.support.v4.app.FragmentTransaction reFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.sendOrderRb:
                if (sendOrderFragment == null) {
                    sendOrderFragment = new HistorySendOrderFragment();
                }
                // Adding only when not yet added keeps a second copy of the fragment out of the
                // container.
                if (!sendOrderFragment.isAdded()) {
                    reFragmentTransaction.add(R.id.orderContentFl, sendOrderFragment);
                }
                // 如果此Fragment已添加，则隐藏
                if (receiveOrderFragment != null) {
                    if (receiveOrderFragment.isAdded() == true) {
                        // 隐藏Fragment
                        reFragmentTransaction.hide(receiveOrderFragment);
                    }
                }
                reFragmentTransaction.show(sendOrderFragment);
                reFragmentTransaction.commit();
                break;
            case R.id.receiveOrderRb:
                if (receiveOrderFragment == null) {
                    receiveOrderFragment = new HistoryReceiveOrderFragment();
                }
                if (!receiveOrderFragment.isAdded()) {
                    reFragmentTransaction.add(R.id.orderContentFl, receiveOrderFragment);
                }
                if (sendOrderFragment != null) {
                    if (sendOrderFragment.isAdded()) {
                        reFragmentTransaction.hide(sendOrderFragment);
                    }
                }
                reFragmentTransaction.show(receiveOrderFragment);
                reFragmentTransaction.commit();
                break;
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
