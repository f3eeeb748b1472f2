/*
 * First-run guide. initView builds three full-screen images from drawables looked up by name and
 * pages through them in a ViewPager, and the start button shows only on the last page. Tapping the
 * button opens the login screen or the home screen depending on login state, writes isFirst as
 * false to shared preferences, and finishes.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends IdoBaseActivity {

    @InjectView(R.id.welcome_viewPagerId)
    ViewPager welcomeViewPagerId;
    @InjectView(R.id.welcome_linearlayoutId)
    LinearLayout welcomeLinearlayoutId;
    @InjectView(R.id.welcome_btnId)
    ImageView welcomeBtnId;

    /**
     * Page views, built once by initViews. The adapter returns these same objects for every
     * position.
     */
    private List<ImageView> views;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        views = new ArrayList<>();
        // Must run before setAdapter, since getCount reads views.size().
        initViews();
        welcomeViewPagerId.setAdapter(new MyPagerAdapter());
        welcomeViewPagerId.setOnPageChangeListener(new MyListener());
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置按钮跳转
     *
     * @param v
     */
    @OnClick(R.id.welcome_btnId)
    public void show(View v) {
        // A user who is not logged in goes to LoginActivity, otherwise to HomeActivity.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getApplicationContext(),
                    LoginActivity.class));

        } else {
            startActivity(new Intent(getApplicationContext(),
                    HomeActivity.class));

        }
        // Stored in both branches, so the guide is marked as seen whichever screen opens next.
        SharedPreferencesHelper.getInstance().putBoolean("isFirst", false);
        finish();
    }

    /**
     * *********************************************************************
     * <p/>
     * 工作内容：初始化要显示的界面
     * <p/>
     * ***********************************************************************
     */
    private void initViews() {
        for (int i = 0; i < 3; i++) {
            // Resource name built from the index; for example, i = 0 gives "yingdao1_720_1280".
            // getIdentifier returns 0 when no such drawable exists.
            int imgId = getResources().getIdentifier("yingdao" + (i + 1) + "_720_1280", "drawable", getPackageName());
            ImageView image = new ImageView(this);
            image.setImageResource(imgId);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            views.add(image);
        }
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {

            // Pages are keyed by the ImageView itself, which is what instantiateItem returns.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position always reuses the same ImageView. destroyItem removes it from the
            // container, letting the same view be added again later, since a view can have only
            // one parent.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    class MyListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixes) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 2 is the third and last guide page. There the start button becomes visible,
            // and every other page hides it with GONE.
            for (int i = 0; i < 3; i++) {
                if (position == 2) {
                    welcomeBtnId.setVisibility(View.VISIBLE);
                } else {
                    welcomeBtnId.setVisibility(View.GONE);
                }
            }
        }
    }
}
