/*
 * Base activity that every screen extends; it handles login changes, push messages and lifecycle
 * reporting. In onCreate it registers a receiver for the login-result broadcast, loads the current
 * account and caches the WindowManager in a static field, then calls the subclass hooks initView
 * and initData in that order. Between onStart and onStop, every activity except LoginActivity
 * listens for push broadcasts that require the JPush message permission. Each received PushBean
 * goes to operatePushData, which uses the push type string to show a dialog or open a screen.
 * onResume and onPause forward to the Umeng, JPush and AnalyticsTools lifecycle calls and to the
 * IdoApplication counters.
 */
package com.valtarel.ido.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.core.base.VolleyActivity;
import com.valtarel.ido.Manifest;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.PushBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.WaitingReceiveOrderActivity;
import com.valtarel.ido.ui.account.NewsDetailActivity;
import com.valtarel.ido.ui.fragment.NearbyOrderFragment;
import com.valtarel.ido.ui.order.OrderOfferActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.ui.redEnevlope.SendRedEnevlopeDetailListActivity;
import com.valtarel.ido.utils.AnalyticsTools;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.DialogTool.OnAlertDialogOptionListener;
import com.valtarel.ido.view.SystemBarTintManager;
import com.litesuits.common.assist.Toastor;
import com.umeng.analytics.MobclickAgent;

public abstract class IdoBaseActivity extends VolleyActivity {

	/**
	 * Holds the signed-in account; it is read in onCreate and re-read by LoginRecevier. Null means
	 * no user: the login receiver then finishes the activity and getUserInfo sends nothing.
	 */
	protected IdoAccount mAccount;
	/**
	 * Set to this activity in onCreate; the push dialog listeners use it to start screens, and the
	 * instanceof WaitingReceiveOrderActivity checks depend on it being the activity itself.
	 */
	protected Context ctx;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it stays active for the whole
	 * activity lifetime, unlike the push receiver, which lives only from onStart to onStop.
	 */
	LoginRecevier loginRecevier;
	/**
	 * Static and shared by all instances; each onCreate overwrites it with the application
	 * context's WindowManager, so getwidth and getheight work only after some activity has been
	 * created.
	 */
	private static WindowManager wm;
	protected SystemBarTintManager tintManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		// The login receiver is registered before initView and initData, so a login result
		// broadcast during subclass setup is still caught.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_ido_login_result");
		loginRecevier = new LoginRecevier();
		registerReceiver(loginRecevier, intentFilter);
		// The account is loaded and wm is cached before the subclass hooks run, so initView and
		// initData can use mAccount and getwidth/getheight.
		mAccount = UserManager.getInstance().getMyAccount();
		wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
		initView();
		initData();
	}
	/**
	 * 设置通知栏颜色
	 * @param res
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setcolor(int res){


		// On versions older than KitKat the call does nothing; on KitKat and newer it first makes
		// the status bar translucent so the tint view can show through.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(res);
		}
	}



	/**
	 *
	 * @param on  是否显示透明栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setTranslucentStatus(boolean on){

		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if(on) {
			// OR sets only the translucent-status bit; the AND with its complement clears only
			// that bit, leaving the other window flags unchanged.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// The flag change takes effect only once the params are set back on the window.
		win.setAttributes(winParams);
	}





	/**
	 * 设置TAB动画执行
	 * @param vn firstView
	 * @param gv secondView
	 * @param isleft
	 */
	public  void setAni(final View vn ,final View  gv,boolean isleft){
		// When isleft is true, gv is stretched horizontally from 1x to 3x, pivoting on its right
		// edge (pivot 1.0 of itself), and then vn is shown and gv hidden. Otherwise vn is
		// stretched, pivoting on its left edge (pivot 0.0), and then vn is hidden and gv shown.
		// Vertical scale stays at 1 in both cases.
		if (isleft){
			ScaleAnimation sa =new ScaleAnimation(1.f, 3.0f, 1.f, 1.0f,Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,1.0f);
			sa.setDuration(300);
			gv.startAnimation(sa);
			// The 300 ms delay equals the animation duration, so the visibility swap happens as
			// the scale ends. A Handler with no arguments binds to the calling thread's Looper, so
			// this must be called from the UI thread.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					vn.setVisibility(View.VISIBLE);

					gv.setVisibility(View.INVISIBLE);

				}
			}, 300);

		}
		else
		{

			ScaleAnimation sa =new ScaleAnimation(1.f, 3.0f, 1.f, 1.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
			sa.setDuration(300);
			vn.startAnimation(sa);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					vn.setVisibility(View.INVISIBLE);

					gv.setVisibility(View.VISIBLE);
				}
			}, 300);


		}

	}


	/**
	 * Returns display size in pixels through the static wm field set in onCreate.
	 */
	public static int getwidth(){
		return wm.getDefaultDisplay().getWidth();

	}


	public static int getheight(){

		return wm.getDefaultDisplay().getHeight();
	}



	protected void showToast(String msg){
		Toastor toastor = new Toastor(this);
		toastor.showToast(msg);
	}

	protected abstract void initView();

	protected abstract void initData();

	/**
	 * Measures the content frame, not the physical screen; the value is 0 until the first layout
	 * pass has run.
	 */
	protected int getScreenHeight(){
		return findViewById(android.R.id.content).getHeight();
	}

	/**
	 * Hook called by LoginRecevier after mAccount is refreshed and before a possible finish; by
	 * default it does nothing.
	 */
	protected  void onLoginResult(){};

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter pushIntentFilter = new IntentFilter();
		pushIntentFilter.addAction(
				"ido_push_action");
		// LoginActivity is excluded. The permission argument means only senders holding the JPush
		// message permission can deliver, and a new receiver is created on every start.
		if (!(this instanceof LoginActivity)){
			pushOperationRecevier = new PushOperationRecevier();
			registerReceiver(pushOperationRecevier,pushIntentFilter,Manifest.permission.JPUSH_MESSAGE,null);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		IdoApplication.activityStop();
		
		// Mirrors the condition in onStart, so only the activities that registered a push receiver
		// unregister one.
		if (!(this instanceof LoginActivity)){
			unregisterReceiver(pushOperationRecevier);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
		IdoApplication.activityResumed();
		// AnalyticsTools failures are caught and printed, so they cannot stop the resume or pause
		// sequence.
		try {
			AnalyticsTools.onActivityResume(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
		IdoApplication.activityPaused();
		try {
			AnalyticsTools.onActivityPause(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Null for LoginActivity; for other activities it is replaced on each onStart.
	 */
	PushOperationRecevier pushOperationRecevier;


	/**
	 * 用于处理收到推送之后需要的额外操作
	 * @param pushBean
	 */
	protected void operatePushData(PushBean pushBean){
		// A null bean is ignored. In every dialog below the listener acts on position 0, and
		// position 1 does nothing except in the scrambleorder branch.
		if (pushBean != null){
			String type = pushBean.getType();
			final String orderid = pushBean.getOrderid();
			if ("news".equals(type)){
				NewsDetailActivity
						.startNewsDetailActivity
								(ctx,pushBean.title,pushBean.url,pushBean.share_url,pushBean.img_url,pushBean.desc);
			}else if ("hasRed".equals(type)){
				// Sends the push_redevenlope broadcast to other listeners first, then opens the
				// red-envelope screen with the sender's id, avatar, content and name.
				Intent intent = new Intent();
				intent.setAction("push_redevenlope");
				ctx.sendBroadcast(intent);
				NearbyOrderFragment.startNewsDetailActivity(ctx,pushBean.redId,pushBean.getAvatarUrl(),pushBean.content,pushBean.name);
			}else if ("grabRed".equals(type)){
				final String redID = pushBean.redId;
				DialogTool.showAlertDialogOptionFour(this,
						"红包已被抢",
						"您的红包被抢啦，快去看看吧",
						"红包详情",
						"知道啦",
						new DialogTool.OnAlertDialogOptionListener() {
							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								if (position == 0) {
									SendRedEnevlopeDetailListActivity
											.startSendRedDetailListActivity2(ctx, redID);
								}
							}
						});
			}else if ("redPayback".equals(type)){
				// The refunded money is shown in the message and also passed to the detail screen.
				final String redID = pushBean.redId;
				final String money = pushBean.money;
				DialogTool.showAlertDialogOptionFour(this, "红包已过期",
						"您发的红包已过期，退回余额"+money+"元。快去看看吧\n",
						"红包详情",
						"知道啦", new OnAlertDialogOptionListener() {

							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								if (position == 0) {
									SendRedEnevlopeDetailListActivity
											.startSendRedDetailListActivity3(ctx, redID,money);
								}
							}
						});
			}else if ("reminder".equals(type)){
				// reminder pushes need no extra handling

			}else if ("orderPre".equals(type)){
				// Position 0 opens OrderOfferActivity with the orderid extra and then broadcasts
				// ido_action_opearate_order so other screens can react to the same order.
				DialogTool.showAlertDialogOptionFour(this,
						"订单提醒",
						"有人议价你发的订单啦，赶紧去选择合适的订单",
						"查看议价",
						"知道啦",
						new DialogTool.OnAlertDialogOptionListener() {
							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								if (position == 0) {
									Intent intent = new Intent(IdoBaseActivity.this, OrderOfferActivity.class);
									intent.putExtra("orderid",orderid);
									startActivity(intent);
									sendOperateOrderBroatCast(orderid);
								}
							}
						});

			}else if ("dept".equals(type)){
				// The order branches open OrderDetailActivity with the push's orderid and a last
				// argument of either 1 or 2. Each branch uses a fixed value, which must be kept
				// when branches are edited or merged.
				DialogTool.showAlertDialogOptionFour(this,
						"确认任务验收",
						"对方已按照要求完成任务，验收任务，资金将直接支付给抢单人，谨慎操作。",
						"查看此订单",
						"知道啦",
						new DialogTool.OnAlertDialogOptionListener() {
							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								if (position == 0) {
									OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
								}
							}
						});

			}else if (type.equals("orderpayover")){


				DialogTool.showAlertDialogOptionFour(this,
						"恭喜，对方已付款",
						"对方已付款，请按对方要求尽快完成任务。",
						"查看此订单",
						"知道啦",
						new DialogTool.OnAlertDialogOptionListener() {
							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								if (position == 0) {
									OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
								}
							}
						});
			}
			else if (type.equals("confpay")) {
				DialogTool.showAlertDialogOptionFour(this,
						"恭喜！对方已成功验收任务！",
						"有一笔订单派单人已完成任务验收，订单金额已实时到达您的账户。",
						"查看此订单",
						"知道啦", new DialogTool.OnAlertDialogOptionListener() {
							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								if (position == 0) {
									OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
								}
							}
						});
			}else if (type.equals("scrambleorder")){

				// This is the only dialog that handles both positions. Inside
				// WaitingReceiveOrderActivity, position 0 opens the order and finishes this
				// screen, and position 1 goes to the home screen and finishes. In other activities
				// position 1 does nothing.
				DialogTool.showAlertDialogOptionFour(this,
						"恭喜，您已被抢单",
						"您的订单已被抢，等待抢单人完成任务。",
						"查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
							@Override
							protected void onClickOption(int position) {
								super.onClickOption(position);
								switch (position) {
									case 0: {
										OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
										if (ctx instanceof WaitingReceiveOrderActivity){
											finish();
										}
									}
									break;
									case 1: {
										if (ctx instanceof WaitingReceiveOrderActivity){
											HomeActivity.gotoMainActivity(ctx);
											finish();
										}
									}
									break;
								}
							}
						});


			}else if (type.equals("gettzpersonnum") || type.equals("surepublishorderToVip")){

				// These types, and sureorderpersonsucc below, open the order detail at once
				// without a dialog.
				OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
			}
			else if (type.equals("delorder")){

				DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "发单人已经决定取消订单，请您重新抢单", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0) {
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						}
					}
				});
			}else if (type.equals("sureorderpersonsucc")){

				OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
			}
			else if (type.equals("comment")){

				DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "发单人已经对您进行评价", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0) {
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						}
					}
				});
			}else if (type.equals("commentFromPerson")){
				DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "接单人已经对您进行评价", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0) {
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						}
					}
				});
			}else if (type.equals("tomemberDelorder")){
				DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "抢单人已经决定取消订单, 请您从新派单", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0) {
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						}
					}
				});
			}else if (type.equals("tomemberAskCancelOrder")){
				// In this branch and the next the second button is a cancel option, but as
				// elsewhere only position 0 triggers navigation.
				DialogTool.showAlertDialogOptionFour(this, "订单提醒", "您已付款, 活儿宝申请取消订单", "查看订单", "取消", new OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0){
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						}
					}
				});
			}else if (type.equals("askCancelOrder")){
				DialogTool.showAlertDialogOptionFour(this, "订单提醒", "已付款, 派单人申请取消订单", "查看订单", "取消", new OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0){
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);

						}
					}
				});
			}else if (type.equals("FrommemberAllowCancelOrder")){
				DialogTool.showAlertDialogOptionFour(this, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", new OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0){
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						}
					}
				});
			}else if (type.equals("allowCancelOrder")){
				DialogTool.showAlertDialogOptionFour(this, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", new OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0){
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						}
					}
				});
			}else if (type.equals("refuseCancelOrder")){
				DialogTool.showAlertDialogOptionFour(this, "您的订单取消申请被拒绝", "活儿宝表示已经完成任务，并希望得到您的验收。如果有异议您可以直接和活儿宝取得联系，或申请客服介入", "查看此订单", "知道啦", new OnAlertDialogOptionListener() {

					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						if (position == 0){
							OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						}
					}
				});
			}
		}
	}

	private void sendOperateOrderBroatCast(String orderid){

		// Implicit broadcast carrying the orderid extra, received by any component registered for
		// ido_action_opearate_order.
		Intent intent = new Intent();
		intent.putExtra("orderid",orderid);
		intent.setAction("ido_action_opearate_order");
		sendBroadcast(intent);
	}



	@Override
	protected void onDestroy() {
		// The catch covers an unregister failure, so super.onDestroy still runs.
		try {
			unregisterReceiver(loginRecevier);
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void getUserInfo(){
		if (mAccount != null) {
			// Requests the account by mAccount.id through the startRequest queue inherited from
			// VolleyActivity. Status 1 means success, and the data is then cast to IdoAccount.
			// Errors are ignored, leaving the stored account unchanged.
			Request request = UserApi
					.buildGetUserInfoRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							if (response.status == 1) {
								IdoAccount idoAccount = (IdoAccount) response.data;
								// The locally known hasApplyVip value is copied onto the fetched
								// account before saving, so the refresh does not replace it.
								idoAccount.hasApplyVip = mAccount.hasApplyVip;
								UserManager.getInstance().saveMyAccount(idoAccount);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
			startRequest(request);
		}
	}



	class LoginRecevier extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-reads the account after any login-result broadcast. If the user is now logged out
			// (null), the subclass is notified through onLoginResult and then the activity
			// finishes.
			mAccount = UserManager.getInstance().getMyAccount();
			onLoginResult();
			if (mAccount == null){
				finish();
			}
		}
	}

	class PushOperationRecevier extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A missing "pushdata" extra yields null, which operatePushData ignores.
			PushBean bean = (PushBean) intent.getSerializableExtra("pushdata");
			operatePushData(bean);
		}
	}


	private String lostRedId = "";
}
