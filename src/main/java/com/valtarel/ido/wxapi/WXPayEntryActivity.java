/*
 * Receives results through the WeChat SDK: onCreate and onNewIntent each hand the incoming intent
 * to an IWXAPI, which calls back onReq or onResp. onResp acts only on responses of type 5, showing
 * a toast, sending a package-scoped broadcast plus a local one, then finishing.
 */
package com.valtarel.ido.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when this existing activity receives a new intent
		// instead of being recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("ShowToast")
	@Override
	public void onResp(BaseResp resp) {

		Log.e("------", "微信回调=====onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == 5) {

			// errCode 0 leads to PayFinsh broadcasts; -1 and -2 both lead to PayAbnormal ones with
			// different toasts; any other code does nothing and leaves the activity open.
			if (resp.errCode == 0) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.setAction("PayFinsh");
				intent.setPackage(getPackageName());
				boardcastPublishRewardSuccess("RewardPayFinsh");
				// setPackage limits this broadcast to the app's own package, while the local one
				// reaches only LocalBroadcastManager receivers, so listeners must register with
				// the matching mechanism.
				this.sendBroadcast(intent);

				this.finish();
			} else if (resp.errCode == -1) {
				Toast.makeText(this, "您的微信登录已过期，请到微信客户端重新登录", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.setAction("PayAbnormal");
				intent.setPackage(getPackageName());
				boardcastPublishRewardSuccess("RewardPayAbnormal");
				this.sendBroadcast(intent);
				this.finish();
			} else if (resp.errCode == -2) {
				Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.setAction("PayAbnormal");
				intent.setPackage(getPackageName());
				boardcastPublishRewardSuccess("RewardPayAbnormal");
				this.sendBroadcast(intent);

				this.finish();
			}

		}
	}

	/**
	 * Sends an intent whose action is flag through LocalBroadcastManager, reaching only receivers
	 * registered with it in this process.
	 */
	private void boardcastPublishRewardSuccess(String flag) {
		Intent intent = new Intent(flag);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

	}
}
