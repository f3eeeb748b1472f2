/*
 * Shows the paged list of offers made on one order, identified by the ORDERID intent extra, and
 * lets the user accept an offer and go on to payment. onCreate reads the id, registers a receiver
 * for the "ido_action_opearate_order" action, binds the views, sets up the list and requests page
 * 1. loadData is the single loading path: refresh, load-more and matching broadcasts all call it.
 * Page 1 replaces the adapter's data and later pages append to it. Each successful load also
 * restarts a countdown built from the first offer's createTime, and the screen closes itself when
 * that countdown ends. Tapping an offer sends an accept request, opens PayActivity with the price
 * difference and broadcasts the order change.
 */
package com.valtarel.ido.ui.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.OrderOfferList;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.adapter.OrderOfferAdapter;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.utils.DatesUtils;
import com.valtarel.ido.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

/**
 * 订单竞价列表
 */
public class OrderOfferActivity extends IdoBaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
	/**
	 * Key for the order id, used both for this activity's intent extra and for the extra in the
	 * order-change broadcast.
	 */
	public static final String ORDERID = "orderid";
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.iv_share)
	TextView ivShare;
	@InjectView(R.id.rlayout_title)
	RelativeLayout rlayoutTitle;
	@InjectView(R.id.tv_order_offer_time)
	TextView tvOrderOfferTime;
	@InjectView(R.id.tv_order_offer_etime)
	TextView tvOrderOfferEtime;
	@InjectView(R.id.recyclerView)
	SuperRecyclerView recyclerView;
	@InjectView(R.id.rlayout_order_offer_time)
	View rlOrderOfferTime;
	/**
	 * At most one countdown is meant to run; time() cancels the previous timer before creating a
	 * new one.
	 */
	protected CountDownTimer mCountDownTimer;
	private OrderOfferAdapter orderOfferAdapter;
	/**
	 * Last page that loaded successfully. Load-more asks for mPage + 1, and the value only changes
	 * on a status 1 response, so a failed load-more requests the same page again.
	 */
	private int mPage;
	protected CountDownTimer mAskCancleDownTimer;
	private String orderid;
	RefreshReceiver mRefreshRecevier;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the receiver and the list are set up, because both use orderid.
		orderid = getIntent().getStringExtra(ORDERID);
		setContentView(R.layout.activity_order_offer);
		mRefreshRecevier = new RefreshReceiver();
		// Registered here and unregistered in onDestroy. This activity also sends this same action
		// itself after an offer is accepted or paid.
		IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
		registerReceiver(mRefreshRecevier, intentFilter);
		// Injection must come after setContentView and before initViews, because initViews uses
		// the bound fields.
		ButterKnife.inject(this);
		initViews();
		loadData(1);
	}
	private void initViews() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		// The text view in the title bar opens the order detail for this order with flag 1 and
		// closes this screen.
		ivShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderDetailActivity.startOrderDetailActivity(OrderOfferActivity.this,
						orderid,1);
				finish();
			}
		});
		orderOfferAdapter = new OrderOfferAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setRefreshingColorResources(
				android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		recyclerView.setRefreshListener(this);
		// Registers this activity as the load-more callback, which ends up in onMoreAsked.
		recyclerView.setupMoreListener(this, 1);
		recyclerView
				.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(
						this,
						new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// The tapped row's offer; its id is sent in the request and its
								// amounts feed the payment.
								final OrderOfferList datas = orderOfferAdapter
										.getDatas(position);
								Request request = OrderApi
										.OrderOfferRequest(
												"" + datas.getId(),
												new Response.Listener<BaseResultBean>() {
													@Override
													public void onResponse(
															BaseResultBean response) {
														// Status 1 is treated as acceptance; any other
														// status shows the server's info text and stays on
														// the list.
														if ((response.status == 1)) {
															Intent intent = new Intent(
																	OrderOfferActivity.this,
																	PayActivity.class);
															intent.putExtra("orderId",orderid);
															// Amount to pay is the offer's money minus the
															// order's money, for example 120 - 100 = 20, passed
															// to PayActivity as the string "20".
															int money = datas.getMoney()-datas.getOrderMoney();
															intent.putExtra("money",money+"");
															startActivityForResult(
																	intent,
																	OrderDetailActivity.REQUEST_CODE_PAY);
															finish();
															// Broadcasts the change so receivers listening for
															// this order, including this screen's own receiver,
															// reload.
															sendOperateOrderBroatCast(orderid);
														} else {
															showToast(response.info);
														}
													}
												},
												new Response.ErrorListener() {
													@Override
													public void onErrorResponse(
															VolleyError error) {
														showToast(VolleyErrorHelper
																.getErrorType(
																		error,
																		OrderOfferActivity.this));
													}

												});
								startRequest(request);
							}
						}));
		// The progress view stays up until either loadData listener calls showRecycler.
		recyclerView.showProgress();
		recyclerView.setAdapter(orderOfferAdapter);
	}

	/**
	 * 订单状态改变
	 * @param orderid
     */
	private void sendOperateOrderBroatCast(String orderid) {
		Intent intent = new Intent();
		intent.putExtra(ORDERID,orderid);
		intent.setAction("ido_action_opearate_order");
		sendBroadcast(intent);
	}

	/**
	 * 支付返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for REQUEST_CODE_PAY broadcasts and closes the screen. A
		// cancelled payment or any other request code leaves the list open.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == OrderDetailActivity.REQUEST_CODE_PAY) {
			sendOperateOrderBroatCast();
			finish();
		}
	}

	/**
	 * Same broadcast as the overload above, but it always uses this screen's orderid.
	 */
	private void sendOperateOrderBroatCast() {
		Intent intent = new Intent();
		intent.putExtra(ORDERID,orderid);
		intent.setAction("ido_action_opearate_order");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(mRefreshRecevier);
		super.onDestroy();
	}

	/**
	 * 订单操作结果广播
	 */
	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String orderId = intent.getStringExtra(ORDERID);
			// Reloads page 1 when the broadcast carries no order id or carries this screen's id.
			// Broadcasts for other orders are ignored.
			if(TextUtils.isEmpty(orderId)||orderid.equals(orderId))
			  loadData(1);
		}
	}

	/**
	 * createTime is in seconds, since it is compared with the current time divided by 1000. For
	 * example, a createTime 600 s in the future starts a 600000 ms timer. If createTime is not in
	 * the future, no timer is started and any running timer is left as it is.
	 */
	private void time(long createTime){
		long nowTime = System.currentTimeMillis() / 1000; // 获取系统时间的10位的时间戳
		long divTime = createTime - nowTime;
		if (divTime > 0) {
			long downTime = divTime*1000;
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			// Ticks every 1000 ms and shows the remaining time, formatted by DatesUtils, in
			// tvOrderOfferEtime.
			mCountDownTimer = new CountDownTimer(downTime, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					String testTime = DatesUtils
							.formatTime(millisUntilFinished);
					tvOrderOfferEtime.setText(testTime);
				}

				@Override
				public void onFinish() {
					tvOrderOfferEtime.setText("");
					// When the countdown runs out, the text is cleared and the screen closes.
					finish();
				}
			};
			mCountDownTimer.start();
		}
	}

	/**
	 * Left empty; this screen does its setup in onCreate and initViews.
	 */
	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {

	}

	/**
	 * Requests the page after the last one loaded; the item counts passed in are not used.
	 */
	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore,
			int maxLastVisiblePosition) {
		loadData(mPage + 1);
	}


	/**
	 * Pull-to-refresh reloads page 1, which replaces the whole list.
	 */
	@Override
	public void onRefresh() {
		loadData(1);
	}

	private void loadData(final int page) {
		// With no account id, no request is sent and the list keeps its current state.
		if(mAccount.id!=null){
			Request request = OrderApi.OrderOfferListRequest(mAccount.id, orderid, page,
					new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							recyclerView.showRecycler();
							if (response != null) {
								if (response.status == 1) {
									// Clearing only on page 1 makes refresh replace the list while
									// load-more appends to it.
									if (page == 1) {
										orderOfferAdapter.getDatas().clear();
									}
									List<OrderOfferList> pulishList = (List<OrderOfferList>) response.data;
									// An empty page hides the countdown row. Otherwise the
									// countdown follows the first offer of the page just loaded.
									if (pulishList.size() == 0) {
										rlOrderOfferTime.setVisibility(View.GONE);
									} else {
										rlOrderOfferTime.setVisibility(View.VISIBLE);
										time(pulishList.get(0).getCreateTime());
									}
									mPage = page;
									orderOfferAdapter.getDatas().addAll(pulishList);
									// A page shorter than 15 items is taken as the last one. For
									// example, 15 items keeps load-more on, while 14 turns it off.
									if(pulishList.size()<15){
										recyclerView.setCanLoadMore(false);
									}else{
										recyclerView.setCanLoadMore(true);
									}
								} else {
									showToast(response.info);
								}
								orderOfferAdapter.notifyDataSetChanged();
							} else {
								showToast("response is null...");
							}
							orderOfferAdapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network error, the list is shown again and mPage is left
							// unchanged.
							recyclerView.showRecycler();
							showToast(VolleyErrorHelper.getErrorType(
									error, OrderOfferActivity.this));
							orderOfferAdapter.notifyDataSetChanged();
						}
					});
			startRequest(request);
		}
	}

}
