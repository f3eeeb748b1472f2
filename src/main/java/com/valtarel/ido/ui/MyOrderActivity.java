/*
 * Shows two order lists, one from DoingReceiveOrderFragment and one from
 * HistoryReceiveOrderFragment, inside a single FrameLayout chosen by two radio buttons. initView
 * inflates the layout and injects the views. initData depends on those views: it registers
 * listeners, builds the adapter over the fragment list and sets the header, then checks the first
 * button. onCheckedChanged maps the checked button to a position, swaps which indicator TextView
 * shows and has the adapter attach the matching fragment without a ViewPager.
 */
package com.valtarel.ido.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.fragment.DoingReceiveOrderFragment;
import com.valtarel.ido.ui.fragment.HistoryReceiveOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends IdoBaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    @InjectView(R.id.iv_back)
    RelativeLayout ivBack;
    @InjectView(R.id.tv_matitle)
    TextView tvMatitle;
    @InjectView(R.id.tv_change_status)
    TextView tvChangeStatus;
    @InjectView(R.id.rb_my_dai)
    RadioButton rbSy;
    @InjectView(R.id.rb_my_ls)
    RadioButton rbWd;
    @InjectView(R.id.main_radio)
    RadioGroup mainRadio;
    @InjectView(R.id.layout_content)
    FrameLayout layout_content;
    @InjectView(R.id.ll_root)
    LinearLayout llRoot;
    @InjectView(R.id.tv_01)
    TextView tv01;
    @InjectView(R.id.tv_02)
    TextView tv02;

    private ArrayList<Fragment> fragmentlist;
    private MyFragAda ada;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        // The listener is set before mainRadio.check below, so the initial selection reaches
        // onCheckedChanged.
        mainRadio.setOnCheckedChangeListener(this);
        fragmentlist = new ArrayList<>();
        fragmentlist.add(new DoingReceiveOrderFragment());
        fragmentlist.add(new HistoryReceiveOrderFragment());
        // The adapter must exist before mainRadio.check runs, because the onCheckedChanged call it
        // triggers uses ada.
        ada = new MyFragAda(getSupportFragmentManager(), fragmentlist);
        ivBack.setVisibility(View.VISIBLE);
        // Closing is handled by this anonymous listener, not by the activity's own onClick.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Sets fixed title text. The status view is made INVISIBLE, so it is hidden but still
        // takes up its space in the layout.
        tvMatitle.setText("我的接单");
        tvChangeStatus.setVisibility(View.INVISIBLE);
        // Triggers onCheckedChanged for rb_my_dai unless that button is already the checked one,
        // in which case RadioGroup makes no call.
        mainRadio.check(R.id.rb_my_dai);
    }



    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Defaults to position 0 for any other id, including -1 from a cleared group.
        int selectPosition = 0;
        switch (i) {
            case R.id.rb_my_dai:
                selectPosition = 0;
                tv01.setVisibility(View.VISIBLE);
                tv02.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_my_ls:
                selectPosition = 1;
                tv02.setVisibility(View.VISIBLE);
                tv01.setVisibility(View.INVISIBLE);
                break;

        }
        // Example: checking rb_my_ls gives position 1. The first time, instantiateItem gets
        // HistoryReceiveOrderFragment from getItem and queues adding it to layout_content, and
        // finishUpdate commits that. A later check of the same button reuses the stored instance.
        Fragment fragment = (Fragment) ada.instantiateItem(layout_content, selectPosition);
        ada.setPrimaryItem(layout_content, selectPosition, fragment);
        ada.finishUpdate(layout_content);

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Hands out the caller's fragment list by index, so getCount is 2 here and getItem with a
     * position outside 0..1 would throw from List.get.
     */
    public class MyFragAda extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentlist;

        public MyFragAda(FragmentManager fm, List<Fragment> fragmentlist) {
            super(fm);
            this.fragmentlist = fragmentlist;

        }

        @Override
        public Fragment getItem(int position) {

            return fragmentlist.get(position);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }
    }
}
