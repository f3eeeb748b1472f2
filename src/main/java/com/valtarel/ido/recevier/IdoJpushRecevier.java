/*
 * Handles JPush broadcasts. A registration id is cached and, if an account is logged in, sent to
 * the server. A received notification's extras JSON is parsed into a PushBean. News pushes raise
 * the unread count; every other type except two ignored ones is re-broadcast under
 * IDO_PUSH_ACTION. Every parsed bean also triggers an order-operation broadcast. Opening a
 * notification hands the bean, with its title and text, to HomeActivity.
 */
package com.valtarel.ido.recevier;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.PushBean;
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.portlet.HomeActivity;

import java.util.List;

public class  IdoJpushRecevier extends BroadcastReceiver {
	private static final String TAG = "IdoJpushRecevier";
	private NotificationManager nm;

	private Handler handler;

	public static final String IDO_PUSH_ACTION = "ido_push_action";

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// A new Handler is made on every receive, on the thread running onReceive; it posts the
		// delayed notification clear.
		handler = new Handler();
		Bundle bundle = intent.getExtras();
		bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			// The id is cached even with no logged-in account. The server request passes null
			// listeners, so its result is not handled here.
			IdoCache.setJpushId(regId);
			IdoAccount account = UserManager.getInstance().getMyAccount();
			if (account != null) {
				Request request = UserApi.buildSetJpushIdRequest(account.id, regId, null, null);
				AgileVolley.getRequestQueue().add(request);
			}

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// 这里是透传的消息。

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			receivingNotification(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			openNotification(context, bundle);
		}
	}

	private void receivingNotification(final Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Log.e("jpush", " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		Log.e("jpush", "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);//extra是json字符串
		//通知id，用于取消通知
		final int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		Gson gson = new Gson();
		// Gson returns null for null or empty extras, and then nothing is counted or broadcast.
		PushBean pushBean = gson.fromJson(extras, PushBean.class);
		if (pushBean == null) {
			return;
		}
		if (pushBean.getType().equals("news")) {
			int count = IdoCache.getNewsUnreadCount();
			IdoCache.setNewsUnreadCount(count + 1);
		} else if (pushBean.getType().equals("gettzpersonnum") ||
				pushBean.getType().equals("surepublishorderToVip")) {
			//这两类通知不做任何处理
		} else {

			// While the app is visible, the tray entry is cleared 1800 ms later; the in-app
			// broadcast below is sent either way.
			if (IdoApplication.isActivityVisible()) {//如果ido正打开着
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						JPushInterface.clearNotificationById(context, notificationId);

					}
				}, 1800);
			}


			// The intent carries no target component, only the action, so any receiver registered
			// for IDO_PUSH_ACTION gets the PushBean under "pushdata".
			Intent intent = new Intent();
			intent.putExtra("pushdata", pushBean);
			intent.setAction(IDO_PUSH_ACTION);//发出一定要根据action，来接收
			context.sendBroadcast(intent);
		}

		//收到通知就发一条广播，用于弹出订单操作详情
		sendOperateOrderBroatCast(context, pushBean.getOrderid());

		Log.e("jpush", "extras : " + extras);
	}

	/**
	 * HomeActivity is opened even when the extras do not parse; title and desc are copied only
	 * onto a non-null bean.
	 */
	private void openNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String desc = bundle.getString(JPushInterface.EXTRA_ALERT);

		Gson gson = new Gson();
		PushBean pushBean = gson.fromJson(extras, PushBean.class);
		if (pushBean != null) {
			pushBean.title = title;
			pushBean.desc = desc;
		}
		HomeActivity.gotoMainActivity(context, pushBean);

	}


	/**
	 * 判断app是否在前台可见
	 */
	@Deprecated
	public boolean isAppOnForeground(Context context) {
		// Returns true only when a process named like the package has importance equal to
		// IMPORTANCE_VISIBLE; any other level, IMPORTANCE_FOREGROUND included, gives false, as
		// does a null process list.
		boolean isOnForeground = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses =
				activityManager.getRunningAppProcesses();

		if (appProcesses == null)
			return isOnForeground;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) &&
					appProcess.importance ==ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
				isOnForeground = true;
				break;
			}
		}

		return isOnForeground;
	}

	/**
	 * Sent for every parsed bean, news and the two ignored types included; orderid may be null if
	 * the JSON had none.
	 */
	private void sendOperateOrderBroatCast(Context context,String orderid){
		Intent intent=new Intent();
		intent.putExtra("orderid",orderid);
		intent.setAction("ido_action_opearate_order");
		context.sendBroadcast(intent);
	}

}
