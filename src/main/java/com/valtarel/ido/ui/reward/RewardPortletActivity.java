/*
 * Hosts two tabs in a ViewPager with a SmartTabLayout strip: the user's published rewards and the
 * rewards they joined. initViews fills the activity-owned fragment list and then attaches the
 * inner adapter, which serves pages and titles straight from that list.
 */
package com.valtarel.ido.ui.reward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.base.IdoBaseFragment;
import com.valtarel.ido.ui.reward.fragment.RewardJoinFragment;
import com.valtarel.ido.ui.reward.fragment.RewardPublishedFragment;
import com.valtarel.ido.view.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RewardPortletActivity extends IdoBaseActivity {
    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    /**
     * Shared with the inner adapter; list order sets tab order, so index 0 is the published tab.
     */
    private final List<IdoBaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_portlet);
        initViews();
    }

    @Override
    protected void initView() {
    }

    public void initViews() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSmartTabLayout = (SmartTabLayout) findViewById(R.id.smarttabLayout);
        mViewPager = (ViewPager) findViewById(R.id.smartLayoutPager);
        // Each tab is inflated from the custom item layout, with its title written into
        // R.id.textView.
        mSmartTabLayout.setCustomTabView(R.layout.smarttablayout_custom_item_layout, R.id.textView, -1);
        RewardFragementPagerAdapter rewardFragementPagerAdapter = new RewardFragementPagerAdapter(getSupportFragmentManager());
        // The list is filled before setAdapter, so the adapter reports two pages from the start.
        fragmentList.add(RewardPublishedFragment.newInstance());
        fragmentList.add(RewardJoinFragment.newInstance());
        mViewPager.setAdapter(rewardFragementPagerAdapter);
        // Binds the tab strip to the pager after it has its adapter.
        mSmartTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    /**
     * Hands out the instances already held in fragmentList and does not create fragments in
     * getItem.
     */
    public class RewardFragementPagerAdapter extends FragmentPagerAdapter {
        public RewardFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the list size return null.
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return null == fragmentList ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 get fixed titles; any other position would get "标题" followed by
            // its index, e.g. "标题2".
            return position == 0 ? "我的发布" : (position == 1 ? "我的参与" : "标题" + position);
        }
    }
}
