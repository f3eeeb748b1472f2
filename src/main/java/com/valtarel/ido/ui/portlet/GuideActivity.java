/*
 * Shows a swipeable welcome guide of three full-screen images, whose button appears only on the
 * last page. Pressing it opens the login screen when no user is logged in, or the home screen
 * otherwise. It then stores isFirst as false and closes the guide.
 */
package com.valtarel.ido.ui.portlet;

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
	private List<ImageView> views;

	@Override
	protected void initView() {
		// The layout must be set before injection, because ButterKnife looks the views up in it.
		setContentView(R.layout.activity_welcome);
		ButterKnife.inject(this);
		// The list is filled before the adapter is attached, since getCount reads its size.
		views=new ArrayList<ImageView>();
		initViews();
		welcomeViewPagerId.setAdapter(new MyPagerAdapter());
		welcomeViewPagerId.setOnPageChangeListener(new MyListener());
	}

	@Override
	protected void initData() {
	}
	@OnClick(R.id.welcome_btnId)
	public void show(View v) {
		if (!UserManager.getInstance().isLogin()) {
			Intent intent = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getApplicationContext(),
					HomeActivity.class);
			startActivity(intent);
		}
		SharedPreferencesHelper.getInstance().putBoolean("isFirst", false); 
		finish();
	}

	private void initViews() {
		// Builds resource names from i = 1..3, such as yingdao1_720_1280, and resolves each name
		// to a drawable id.
		for (int i=1;i<4;i++) {
			int imgId=getResources().getIdentifier("yingdao" + i+"_720_1280", "drawable", getPackageName()  );
			ImageView imageView=new ImageView(this);
			imageView.setImageResource(imgId);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views.add(imageView);
		}
	}
	class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			int index=position;
			for (int i = 0; i < 3; i++) {
				// Page 2 is the last of the three, so the button shows only there and is hidden on
				// pages 0 and 1.
				if (index==2) {
					welcomeBtnId.setVisibility(View.VISIBLE);
				}else{
					welcomeBtnId.setVisibility(View.GONE);
				}
			}
		}
	}
	 class MyPagerAdapter extends PagerAdapter {
			@Override
			public int getCount() {
				return views.size();
			}
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Only detaches the view; it stays in the list and is attached again when the page
				// comes back.
				container.removeView(views.get(position));
			}
		}
	 
}
