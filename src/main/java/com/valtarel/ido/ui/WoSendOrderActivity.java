/*
 * Shows a screen with a title bar and two radio buttons that switch a content frame between two
 * fragments. initView inflates the layout and injects the views. initData then builds both
 * fragments, wraps them in the adapter, sets up the title bar and checks the first button. Each
 * check change lands in onCheckedChanged, which maps the button to a position, swaps which of tv01
 * and tv02 is visible, and drives the pager adapter by hand into layout_content with no ViewPager.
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
import com.valtarel.ido.ui.fragment.DoingSendOrderFragment;
import com.valtarel.ido.ui.fragment.HistorySendOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class WoSendOrderActivity extends IdoBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.iv_back)
    RelativeLayout ivBack;
    @InjectView(R.id.tv_matitle)
    TextView tvMatitle;
    @InjectView(R.id.tv_change_status)
    TextView tvChangeStatus;
    @InjectView(R.id.rb_send_dai)
    RadioButton rbSendDai;
    @InjectView(R.id.rb_send_ls)
    RadioButton rbSendLs;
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


    /**
     * Holds the two fragments in position order: index 0 for rb_send_dai and index 1 for
     * rb_send_ls.
     */
    private ArrayList<Fragment> fragmentlist;
    private MyFragAda ada;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_order);
        // Must follow setContentView, because injection looks the ids up in the inflated layout
        // and fails if one is missing.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {

        // The listener and adapter are set up before the check call at the end, because that call
        // fires onCheckedChanged, which uses ada.
        mainRadio.setOnCheckedChangeListener(this);
        fragmentlist = new ArrayList<>();
        fragmentlist.add(new DoingSendOrderFragment());
        fragmentlist.add(new HistorySendOrderFragment());
        ada = new MyFragAda(getSupportFragmentManager(), fragmentlist);

        // title bar
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMatitle.setText("我的派单");
        tvChangeStatus.setVisibility(View.INVISIBLE);
        mainRadio.check(R.id.rb_send_dai);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching neither case keeps position 0, which shows the first fragment and leaves
        // the indicators unchanged.
        int selectPosition = 0;
        switch (checkedId) {
            case R.id.rb_send_dai:
                selectPosition = 0;
                tv01.setVisibility(View.VISIBLE);
                tv02.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_send_ls:
                selectPosition = 1;
                tv02.setVisibility(View.VISIBLE);
                tv01.setVisibility(View.INVISIBLE);
                break;
        }

        // instantiateItem reuses a fragment the manager already holds for this position or else
        // calls getItem, and adds it to layout_content in a pending transaction; finishUpdate
        // commits that transaction. For example, checking rb_send_ls gives position 1, the
        // HistorySendOrderFragment.
        Fragment newFragment = (Fragment) ada.instantiateItem(layout_content, selectPosition);
        ada.setPrimaryItem(layout_content, selectPosition, newFragment);
        ada.finishUpdate(layout_content);

    }

    /**
     * Serves fragments by index from the list passed in, which is stored rather than copied, so it
     * is the same list built in initData.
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
