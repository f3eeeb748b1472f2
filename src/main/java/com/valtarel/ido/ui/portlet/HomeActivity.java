/*
 * Hosts the app's main screen, with a radio group switching between two fragments, a centre button
 * that opens a send screen, and a pop menu whose three entries each start a publishing screen and
 * then close this one. initData uses the mainRadio and rbCenter views that initView injects, so it
 * must run after initView. The static helpers start this screen; the push variant sends the user
 * to login when no account is stored. Each resume checks for an update and starts location
 * requests. Back exits only on a second press within two seconds.
 */
package com.valtarel.ido.ui.portlet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.PushBean;
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.MySendActivity;
import com.valtarel.ido.ui.SendOrderActivity;
import com.valtarel.ido.ui.fragment.MyDataFragment;
import com.valtarel.ido.ui.fragment.MyHomeFragment;
import com.valtarel.ido.ui.redEnevlope.SendRedEnvelopeActivity;
import com.valtarel.ido.ui.reward.RewardPublishActivity;
import com.valtarel.ido.ui.reward.popup.PopMenu;
import com.valtarel.ido.ui.reward.popup.PopMenuItem;
import com.valtarel.ido.ui.reward.popup.PopMenuItemListener;
import com.valtarel.ido.update.UpdateHelper;
import com.valtarel.ido.utils.AnalyticsTools;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends IdoBaseActivity implements View.OnClickListener {

	protected static final String TAG = "HomeActivity";

	@InjectView(R.id.main_radio)
    RadioGroup mainRadio;
	
	private FragmentTabsAdapter tabsAdapter;

	private List<Fragment> fragments;
	private PopMenu mPopMenu;
	 @InjectView(R.id.rb_center)
	 ImageView  rbCenter;
	 
	@Override
	protected void initView() {
		setContentView(R.layout.activity_base_order);
		ButterKnife.inject(this);
	    // The payload is read under the "pushdata" key that gotoMainActivity(Context, PushBean)
	    // sets; the plain helper sets no extra, so null is skipped.
	    PushBean  pushBean=(PushBean) getIntent().getSerializableExtra("pushdata");
		if (pushBean!=null) {
			operatePushData(pushBean);
		}
	}

	@Override
	protected void initData() {
		mPopMenu = new PopMenu.Builder().attachToActivity(this)
				.addMenuItem(new PopMenuItem("红包", getResources().getDrawable(R.drawable.ic_sendhongb)))
				.addMenuItem(new PopMenuItem("派活接活", getResources().getDrawable(R.drawable.ic_sendhongb)))
				.addMenuItem(new PopMenuItem("趣味悬赏", getResources().getDrawable(R.drawable.ic_xuanshd)))
				.setOnItemClickListener(new PopMenuItemListener() {
					@Override
					public void onItemClick(PopMenu popmenu, int position) {
						// Positions follow the order of the addMenuItem calls, so 0 and 1 are the
						// first two items; every other position falls through to the third, reward
						// branch.
						if (position == 0) {
							 Intent mIntent=new Intent(ctx,SendRedEnvelopeActivity.class);
							 startActivity(mIntent);
							 // Each branch finishes this activity after starting its target, so
							 // this screen leaves the back stack.
							 finish();
						} else if (position == 1) {
							 Intent mIntent=new Intent(ctx,SendOrderActivity.class);
							 startActivity(mIntent);
							 finish();
						} else {
							// Only the reward entry logs an analytics event before launching.
							AnalyticsTools.onEvent(IdoApplication.getInstance(), "btn_edit_reward");
							Intent mIntent=new Intent(ctx,RewardPublishActivity.class);
							 startActivity(mIntent);
							 finish();
						}
					}
				}).build();
		rbCenter.setOnClickListener(this);
		fragments = new ArrayList<Fragment>();
		// List order sets the tab index: the home fragment is at 0 and the data fragment is at 1,
		// the same values as TAB_DISCOVER and TAB_ACCOUNT.
		fragments.add(new MyHomeFragment());
		fragments.add(new MyDataFragment());
		tabsAdapter = new FragmentTabsAdapter(this, fragments,R.id.tab_content, mainRadio,0);
		tabsAdapter.setOnTabItemCheckedChangeListener(new FragmentTabsAdapter.OnTabItemCheckedChangeListene() {
			@Override
			public void onTabItemCheckedChange(RadioGroup radioGroup,int checkedId, int index) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not just once at start, so the update check and
		// location request repeat each time.
		checkUpdate();
		IdoLocationManager.getInstance().startLocationRequest();
	}
	private void checkUpdate() {
		UpdateHelper  mupdate=new UpdateHelper.Builder(this).checkUrl("http://api.update-server.example/?action=version&type=android").isAutoInstall(true).build();
		mupdate.check();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_center:
			 startActivity(new Intent(ctx,MySendActivity.class));
			 overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
			break;
		default:
			break;
		}
	}
   public static final int  TAB_DISCOVER = 0;
   public static final int  TAB_ACCOUNT = 1;  
	
	public static void gotoMainActivity(Context ctx){
		Intent intent = new Intent(ctx, HomeActivity.class);
		ctx.startActivity(intent);
	}
	
	public static void gotoMainActivity(Context context,PushBean pushBean){
		IdoAccount account = UserManager.getInstance().getMyAccount();
		if (account==null) {
			Intent intent = new Intent(context, LoginActivity.class);
			// NEW_TASK lets a non-activity context start the screen; CLEAR_TOP removes activities
			// above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context,HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("pushdata", pushBean);
			context.startActivity(intent);
		}
	}
	/**
	 * Starts at 0, so the first back press always shows the toast, because the current millis far
	 * exceed 2000.
	 */
	long time;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back must be pressed twice within two seconds to exit
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// Example: with time at t, a press at t+1500 gives 1500, which is not over 2000, so
			// the activity finishes; a press at t+2500 shows the toast again and resets time.
			if ((System.currentTimeMillis() - time) > 2000) {
				showToast("再按一次退出");
				time = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the key, so the default back handling does not also close
			// the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
