/*
 * Base screen that every activity extends, supplying network requests, a push-message receiver, a
 * loading dialog and a two-view swap animation. onCreate fetches the shared Volley queue, calls
 * initView, sets ctx, loads the current account, registers a receiver for "ido_push_action"
 * guarded by the JPush message permission, and finally calls initData. Broadcasts carrying a
 * serialized PushBean reach operatePushData, which switches on its type string to show a dialog,
 * open a screen or do nothing. Requests sent through startRequest share one per-instance tag, so
 * onDestroy cancels exactly those requests before unregistering the receiver.
 */
package com.valtarel.ido.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.core.widget.ProgressHUD;
import com.valtarel.ido.Manifest;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.PushBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.WaitingReceiveOrderActivity;
import com.valtarel.ido.ui.account.NewsDetailActivity;
import com.valtarel.ido.ui.fragment.NearbyOrderFragment;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.redEnevlope.SendRedEnevlopeDetailListActivity;
import com.valtarel.ido.utils.DialogTool;

/**
 * 项目Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Assigned only after initView has returned, so ctx is still null inside initView; it is set
	 * by the time initData runs.
	 */
	protected Context ctx;
	protected IdoAccount mAccount;
	/**
	 * Identity object whose only use is as the Volley tag, so cancelAll(tag) in onDestroy touches
	 * this activity's requests and leaves other activities' requests in the shared queue alone.
	 */
	private Object tag = new Object();

	private RequestQueue queue;
	/**
	 * Created lazily on the first showLoadingDialog call and reused for every later one.
	 */
	private ProgressHUD progressHUD;

	/**
	 * Held in a field so onDestroy can unregister the same instance that onCreate registered.
	 */
	private PushOperationRecevier pushOperationRecevier;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView runs before the account and receiver are set up, so subclasses must not rely on
		// mAccount there.
		queue = AgileVolley.getRequestQueue();
		initView();

		ctx = this;

		IntentFilter pushIntentFilter = new IntentFilter();
		pushIntentFilter.addAction("ido_push_action");
		mAccount = UserManager.getInstance().getMyAccount();
		pushOperationRecevier = new PushOperationRecevier();
		// Only senders holding the JPush message permission can deliver to this receiver.
		registerReceiver(pushOperationRecevier, pushIntentFilter, Manifest.permission.JPUSH_MESSAGE, null);

		// Runs last, after queue, ctx, mAccount and the receiver are all ready.
		initData();
	}

	/**
	 * Tags the request before queuing it; requests added to the queue by other means are not
	 * cancelled in onDestroy.
	 */
	protected void startRequest(Request request) {
		request.setTag(tag);
		queue.add(request);
	}

	protected abstract void initData();

	protected abstract void initView();

	/**
	 * Swaps which of two views is visible: the visible one stretches horizontally to three times
	 * its width over 300 ms, then the visibility flip is posted for 300 ms later to match the
	 * animation length.
	 */
	public void setAni(final View lView, final View rView, boolean isLeft) {
		if (isLeft) {
			// Pivot at the right edge (relative 1.0), so rView grows leftward toward lView before
			// it is hidden.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 3.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			scaleAnimation.setDuration(300);
			rView.startAnimation(scaleAnimation);
			// new Handler() binds to the calling thread's Looper, so setAni must be called from a
			// thread that has one, normally the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					lView.setVisibility(View.VISIBLE);
					rView.setVisibility(View.INVISIBLE);
				}
			}, 300);

		} else {
			// Pivot at the left edge (relative 0.0), so lView grows rightward toward rView before
			// it is hidden.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 3.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			scaleAnimation.setDuration(300);
			lView.startAnimation(scaleAnimation);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					lView.setVisibility(View.INVISIBLE);
					rView.setVisibility(View.VISIBLE);
				}
			}, 300);
		}
	}

	class PushOperationRecevier extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Extracts the payload stored under the "pushdata" extra; an absent extra yields null,
			// which operatePushData ignores.
			PushBean pushBean = (PushBean) intent.getSerializableExtra("pushdata");
			operatePushData(pushBean);
		}
	}

	/**
	 * Checks type against a fixed list of strings in order and returns after the first match; a
	 * type that matches none of them does nothing. Subclasses may override this to handle pushes
	 * differently.
	 */
	protected void operatePushData(PushBean pushBean) {
		if (pushBean == null) {
			return;
		}
		final String type = pushBean.getType();
		final String orderid = pushBean.getOrderid();

		if ("news".equals(type)) {
			// News pushes open the detail screen right away, with no confirmation dialog.
			NewsDetailActivity.startNewsDetailActivity(ctx, pushBean.title, pushBean.url,pushBean.share_url, pushBean.img_url, pushBean.desc);
			return;
		}

		if ("hasRed".equals(type)) {
			Intent intent = new Intent();
			// Broadcasts the "push_redevenlope" action to any listeners before opening the
			// red-envelope screen.
			intent.setAction("push_redevenlope");
			ctx.sendBroadcast(intent);
			NearbyOrderFragment.startNewsDetailActivity(ctx, pushBean.redId, pushBean.getAvatarUrl(), pushBean.content ,pushBean.name);
			return;
		}

		if ("grabRed".equals(type)) {
			final String redID = pushBean.redId;
			// For these dialogs, position 0 is the first button (the details button) and opens the
			// target screen; any other position only dismisses.
			DialogTool.showAlertDialogOptionFour(this, "红包已被抢", "您的红包被抢啦，快去看看吧", "红包详情", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						SendRedEnevlopeDetailListActivity.startSendRedDetailListActivity2(ctx, redID);
						break;

					default:
						break;
					}
				}
			});
			return;
		}
		if ("redPayback".equals(type)) {
			final String redID = pushBean.redId;
			final String money = pushBean.money;
			// The refunded amount from the push is joined into the message text as it was
			// received.
			DialogTool.showAlertDialogOptionFour(this, "红包已过期", "您发的红包已过期，退回余额" + money	+ "元。快去看看吧\n", "红包详情", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						SendRedEnevlopeDetailListActivity.startSendRedDetailListActivity3(ctx, redID, money);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		// Reminder pushes are accepted and deliberately produce no UI.
		if ("reminder".equals(type)) {
			return;
		}

		if ("dept".equals(type)) {
			DialogTool.showAlertDialogOptionFour(this, "确认任务验收", "对方已按照要求完成任务，请确认支付，资金将直接支付给抢单人，谨慎操作。", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						// Order-related branches open OrderDetailActivity with the second argument
						// set to either 1 or 2; this branch passes 2, and each branch keeps the
						// value its own dialog uses.
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("orderpayover")) {
			DialogTool.showAlertDialogOptionFour(this, "恭喜，对方已付款", "对方已付款，请按对方要求尽快完成任务。", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("confpay")) {
			DialogTool.showAlertDialogOptionFour(this, "恭喜！对方已成功验收任务！", "有一笔订单派单人已完成任务验收，订单金额已实时到达您的账户。", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("scrambleorder")) {
			DialogTool.showAlertDialogOptionFour(this, "恭喜，您已被抢单", "您的订单已被抢，等待抢单人完成任务。", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						// When the push arrives while the waiting-for-acceptance screen is
						// showing, that screen closes after the order detail opens, so going back
						// does not return to it.
						if (ctx instanceof WaitingReceiveOrderActivity) {
							finish();
						}

						break;
					// Position 1 is the dismiss button; on the waiting screen it also sends the
					// user to the home screen and closes the current one, and on any other screen
					// it does nothing.
					case 1:
						if (ctx instanceof WaitingReceiveOrderActivity) {
							HomeActivity.gotoMainActivity(ctx);
							finish();
						}
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		// These two types, like "sureorderpersonsucc" below, skip the dialog and open the order
		// detail straight away.
		if (type.equals("gettzpersonnum") || type.equals("surepublishorderToVip")) {
			OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
			return;
		}

		if (type.equals("delorder")) {
			DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "发单人已经决定取消订单，请您重新抢单", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("sureorderpersonsucc")) {
			OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
			return;
		}

		if (type.equals("comment")) {
			DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "发单人已经对您进行评价", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("commentFromPerson")) {
			DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "接单人已经对您进行评价", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("tomemberDelorder")) {
			DialogTool.showAlertDialogOptionFour(ctx, "订单提醒", "抢单人已经决定取消订单, 请您从新派单", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("tomemberAskCancelOrder")) {
			// Here the second button is labelled as a cancel action, but it behaves like every
			// other non-zero position and only closes the dialog.
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "您已付款, 活儿宝申请取消订单", "查看订单", "取消", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("askCancelOrder")) {
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "已付款, 派单人申请取消订单", "查看订单", "取消", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("FrommemberAllowCancelOrder")) {
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 1);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("allowCancelOrder")) {
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

		if (type.equals("refuseCancelOrder")) {
			DialogTool.showAlertDialogOptionFour(this, "您的订单取消申请被拒绝", "活儿宝表示已经完成任务，并希望得到您的验收。如果有异议您可以直接和活儿宝取得联系，或申请客服介入", "查看此订单", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 0:
						OrderDetailActivity.startOrderDetailActivity(ctx, orderid, 2);
						break;

					default:
						break;
					}
				}
			});
			return;
		}

	}

	@Override
	protected void onDestroy() {
		// Must run before super.onDestroy so that responses for this screen are not delivered
		// after it is gone.
		queue.cancelAll(tag);
		// unregisterReceiver throws if the receiver is not registered, for example when onCreate
		// failed before registration, so the exception is logged and teardown continues.
		try {
			unregisterReceiver(pushOperationRecevier);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Reuses the single HUD, replacing its message on each call; show failures such as a destroyed
	 * window are logged and swallowed, so callers cannot detect them.
	 */
	protected void showLoadingDialog(String tip) {
		try {
			if (progressHUD == null) {
				progressHUD = new ProgressHUD(this);
			}
			progressHUD.setMessage(tip);
			progressHUD.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void dismissLoadingDialog() {
		try {
			// Skips the dismissal while the activity is finishing, and does nothing if the HUD was
			// never created.
			if (progressHUD != null && !isFinishing()) {
				progressHUD.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
