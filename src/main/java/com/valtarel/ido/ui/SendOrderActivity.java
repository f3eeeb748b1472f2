/*
 * Screen for composing and publishing a paid order. The user types content or taps a suggested
 * text, attaches up to three photos, and sets category, reward, deadline, address and visibility
 * range through child screens whose results arrive in onActivityResult. The map shows the order
 * point and nearby users from getAroundUser, and tapping a level "2" marker can make that member
 * the recipient. confirmOrder checks the fields and uploads compressed photos if any are held;
 * SendOrder then creates the order, and rewardPay offers Alipay, WeChat or wallet payment. A
 * successful Alipay or wallet payment leads to sendOrder, which moves on to the order detail
 * screen, while state is shared through fields such as money, formatTime, lat, lng, address and
 * the static Bimp.tempSelectBitmap list.
 */
package com.valtarel.ido.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.google.gson.Gson;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.api.WalletApi;
import com.valtarel.ido.base.BaseMapActivity;
import com.valtarel.ido.bean.AlipayInfo;
import com.valtarel.ido.bean.FJitemBean;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.ImageItem;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.WXPayInfo;
import com.valtarel.ido.bean.WalletInfoBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.adapter.sendContextAdapter;
import com.valtarel.ido.ui.common.AddressSearchActivity;
import com.valtarel.ido.ui.updateImage.Bimp;
import com.valtarel.ido.ui.updateImage.ImageFileUtils;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.valtarel.ido.utils.BitmapHelp;
import com.valtarel.ido.utils.CommonUtils;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.utils.alipay.AlipayUtils;
import com.valtarel.ido.utils.alipay.PayResult;
import com.valtarel.ido.utils.alipay.PayResultCallback;
import com.valtarel.ido.view.IdoMapView;
import com.lidroid.xutils.BitmapUtils;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;
import com.litesuits.common.utils.DisplayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zfdang.multiple_images_selector.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationSource so the AMap location layer starts and stops updates through activate
 * and deactivate. It implements AMapLocationListener to receive the location fixes.
 */
public class SendOrderActivity extends BaseMapActivity implements
				LocationSource, AMapLocationListener {
	/**
	 * Request codes for startActivityForResult run from 101 to 109. They must stay distinct so
	 * onActivityResult can tell the child screens apart. FLUSH_UI also equals 100, but it is a
	 * Handler message code, not a request code.
	 */
	private static final int BASE = 100;
	private static final int CODE_MONEY = BASE + 1;
	private static final int CODE_TIME = BASE + 2;
	private static final int CODE_ADDRESS = BASE + 3;
	private static final int CODE_STYLE = BASE + 4;
	private static final int CODE_CALL = BASE + 5;
	private static final int CODE_RANGE = BASE + 6;
	private static final int CODE_CONTENT = BASE + 7;
	private static final int TAKE_PICTURE = BASE + 8;
	private static final int TAKE_PIC = BASE + 9;
	/**
	 * sDateFormat gives the hour and minute shown to the user. df holds the full timestamp sent to
	 * the server and parsed back in checks. Both use the default locale and time zone.
	 */
	private SimpleDateFormat sDateFormat = new SimpleDateFormat(
			"HH:mm");
	private SimpleDateFormat df = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");// 设置日期格式
	/**
	 * Default deadline offset: 22 * 60 * 1000 = 1,320,000 ms, which is 22 minutes ahead. That
	 * leaves 2 minutes of slack over the 20-minute minimum confirmOrder enforces.
	 */
	private final long extraTime = 22 * 60 * 1000;
	private static final String TAG = SendOrderActivity.class.getSimpleName();
	private TextView blanceTv;
	private LinearLayout ll_popup;
	private PopupWindow pop;
	@InjectView(R.id.iv_back)
	@Optional
	RelativeLayout ivBack;
	@InjectView(R.id.tv_matitle)
	@Optional
	TextView tvMatitle;
	@InjectView(R.id.tv_change_status)
	@Optional
	RelativeLayout confirmBt;
	@InjectView(R.id.userHeadIv)
	@Optional
	NetworkImageView userHeadIv;
	@InjectView(R.id.userSexIv)
	@Optional
	ImageView userSexIv;
	@InjectView(R.id.userNameTv)
	@Optional
	TextView userNameTv;
	@InjectView(R.id.iv_vip)
	@Optional
	ImageView vipIv;
	@InjectView(R.id.hasSendCountTv)
	@Optional
	TextView hasSendCountTv;
	@InjectView(R.id.vipOrderIv)
	@Optional
	ImageView vipOrderIv;
	@InjectView(R.id.userInfoLl)
	@Optional
	RelativeLayout userInfoLl;
	@InjectView(R.id.ed_send)
	@Optional
	EditText orderContentEt;
	@InjectView(R.id.tv_sendtype)
	@Optional
	TextView tvSendtype;
	@InjectView(R.id.im_addaction)
	@Optional
	ImageView imAddaction;
	@InjectView(R.id.orderAddressTv)
	@Optional
	TextView orderAddressTv;
	@InjectView(R.id.orderRangeLl)
	@Optional
	TextView orderRangeTv;
	@InjectView(R.id.orderMoneyTv)
	@Optional
	TextView orderMoneyTv;
	@InjectView(R.id.orderMoneyLl)
	@Optional
	LinearLayout orderMoneyLl;
	@InjectView(R.id.map)
	@Optional
	IdoMapView map;
	@InjectView(R.id.dingweiTv)
	@Optional
	TextView dingweiTv;
	@InjectView(R.id.tv_orderTime)
	@Optional
	TextView orderTimeTv;
	@InjectView(R.id.mapRl)
	@Optional
	RelativeLayout mapRl;
	@InjectView(R.id.mGridView)
	@Optional
	GridView noScrollgridview;
	@InjectView(R.id.gv_gridview)
	@Optional
	RecyclerView Rcview;
	@InjectView(R.id.im_addll)
	@Optional
	LinearLayout imAddll;
	@InjectView(R.id.tv_zhiding)
	@Optional
	TextView tvZhiding;
	@InjectView(R.id.tv_zhuanjie)
	@Optional
	LinearLayout tvZhuanjie;
	@InjectView(R.id.cb_zhuanjie)
	@Optional
	CheckBox cbZhuanjie;
	@InjectView(R.id.ll_mapview)
	@Optional
	LinearLayout llMapview;
	@InjectView(R.id.ll_range_visib)
	@Optional
	LinearLayout llRangeVisib;
	/**
	 * Adapter for the photo grid. It is created in getMapView and notified whenever
	 * Bimp.tempSelectBitmap changes.
	 */
	private GridAdapter adapter;
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Trimmed content text. onPause saves it, onResume restores it, confirmOrder refreshes it, and
	 * SendOrder sends it.
	 */
	private String orderContent;
	/**
	 * Read from the "memberId" intent extra. When present, the order targets that member, and its
	 * memberId overrides receverMember in SendOrder.
	 */
	private FJitemBean member;
	private String sex = "0";
	/**
	 * Reward amount as a string. It starts at "2", the lowest value confirmOrder accepts.
	 */
	private String money = "2";
	private String time;
	String formatTime;
	/**
	 * Becomes true once a deadline is picked. From then on the FLUSH_UI refresh stops shifting the
	 * deadline and stops reposting itself.
	 */
	private boolean timePicked;
	private StaggeredGridLayoutManager gridLayoutManager;
	/**
	 * Set after a successful Alipay result. While it is true, alipay does nothing, so a second tap
	 * cannot pay again.
	 */
	private boolean hasPay;
	private sendContextAdapter mAdapter;
	private String orderId;
	private IWXAPI api;// 微信支付
	/**
	 * Stays empty unless photos were uploaded. After an upload it holds the server's returned data
	 * as a string for SendOrder.
	 */
	private String imageUrls = "";
	private List<String> names;
	private String range = "1";
	private String lng = "";
	private String lat = "";
	private String address = "";
	private String adcode = "";
	/**
	 * True after the user picks an address in the search screen. Location fixes then only move the
	 * map's location layer and leave lat, lng and address alone.
	 */
	private boolean addressChosen;
	private String labels;
	/**
	 * Set in SendOrder: 1 or 0 from the checkbox while it is shown, and -1 when it is not.
	 */
	private int isGiveOther;
	private View editDialogBaleance;
	Member receverMember;
	/**
	 * Default visibility is area "1" within locrange 5 km. onActivityResult treats area "0" as
	 * visible to all users.
	 */
	String locrange = "5";
	String area = "1";
	/**
	 * Backs the photo grid from the static Bimp.tempSelectBitmap list. It shows each picked image
	 * with a delete button and an add tile while fewer than three are held.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private BitmapUtils bitmapUtils = null;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			if (bitmapUtils == null) {
				bitmapUtils = BitmapHelp.getBitmapUtils(context);
			}
		}

		/**
		 * One cell per image plus the add tile, except at exactly three images, where the tile is
		 * dropped. For example, 0 images give 1 cell, 2 give 3, and 3 give 3.
		 */
		public int getCount() {
			return (Bimp.tempSelectBitmap.size() != 3) ? (Bimp.tempSelectBitmap
							.size() + 1) : 3;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Builds a new cell on each call. With fewer than three images, the position equal to the
		 * list size is the add tile. Every other position shows the image at that index.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			View view = View.inflate(ctx, R.layout.item_gridview, null);
			holder = new ViewHolder();
			holder.image = (ImageView) view
					.findViewById(R.id.item_grida_image);
			holder.im_delete = (ImageView) view
					.findViewById(R.id.im_delete);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_error);
			bitmapUtils.configDefaultLoadingImage(R.drawable.imgloding);
			// At three images there is no add tile, so every position from 0 to 2 maps to an
			// image.
			if (3 == Bimp.tempSelectBitmap.size()) {
				holder.im_delete.setVisibility(View.VISIBLE);
				bitmapUtils.display(holder.image, Bimp.tempSelectBitmap
								.get(position).getImagePath());
			} else {
				if (position == Bimp.tempSelectBitmap.size()) {
					holder.image.setImageResource(R.drawable.icon_add_img);
					holder.image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Opens the same camera and gallery popup as im_addaction, but only
							// while fewer than three images are held.
							if (Bimp.tempSelectBitmap.size() >= 3) {
								ToastUtil.show(ctx, "上传的图片不能大于3张");
							} else {
								ll_content(null);
							}
						}
					});
					holder.im_delete.setVisibility(View.GONE);
				} else {
					holder.im_delete.setVisibility(View.VISIBLE);
					bitmapUtils.display(holder.image, Bimp.tempSelectBitmap
									.get(position).getImagePath());
				}
			}
			// position is captured at build time, so confirming deletes the entry at that index.
			// notifyDataSetChanged then rebuilds all cells with shifted positions.
			holder.im_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogTool.showAlertDialogOptionFour(ctx, "删除图片",
										"是否删除图片", "确定", "取消",
										new DialogTool.OnAlertDialogOptionListener() {
											@Override
										protected void onClickOption(int choice) {
											super.onClickOption(choice);
											switch (choice) { // click confirm
												case 0:
													Bimp.tempSelectBitmap.remove(position);
													adapter.notifyDataSetChanged();
													break;
												default:
													break;
											}
										}
								});
				}
			});
			return view;
		}

		private class ViewHolder {
			ImageView image;
			ImageView im_delete;
		}
	}

	/**
	 * The saved order location is preferred, with a fallback to the last own location. With
	 * neither, lat, lng, address and adcode keep their empty defaults. These fields are filled
	 * before super.onCreate, so they are ready whenever getMapView reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// WeChat registration happens once here. wechat registers again before each payment.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
				false);
		api.registerApp("YOUR_WX_APP_ID");
		IDoLocation iDoLocation = IdoCache.getLastOrderLocation();
		if (iDoLocation == null) {
			iDoLocation = IdoCache.getLastMyLocation();
		}
		if (iDoLocation != null) {
			lng = "" + iDoLocation.lng;
			lat = "" + iDoLocation.lat;
			address = iDoLocation.address;
			adcode = iDoLocation.adCode;
			Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:"
							+ lng);
		}
		super.onCreate(savedInstanceState);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle
						.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_circle));
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		// The accuracy circle fill uses alpha 40 of 255, about 16% opaque. The outline is hidden
		// by a transparent color and zero width.
		myLocationStyle.radiusFillColor(Color.argb(40, 75, 62, 159));
		myLocationStyle.strokeWidth(0f);
		// 修改定位结果图样式
		aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

			@Override
			public void onTouch(MotionEvent arg0) {

			}
		});
		aMap.setMyLocationStyle(myLocationStyle);
		// With this activity as LocationSource and the location layer enabled below, the map calls
		// activate, which starts the fixes handled in onLocationChanged.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// Bimp.content and Bimp.tempSelectBitmap are static, so they are cleared here to keep
		// photos from an earlier send screen out of this order.
		Bimp.content = "";
		Bimp.tempSelectBitmap.clear();// 清空图片
		// Starts the app-wide location request in addition to the map's own updates.
		IdoLocationManager.getInstance().startLocationRequest();// 启动定位请求
	}

	@Override
	protected void initView() {
		// Runs the generated injector, which fills the @InjectView fields and binds the @OnClick
		// methods. Later code dereferences those fields.
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
	}

	/**
	 * Shows the recipient card for receverMember, or hides it when there is none. Level "2" shows
	 * the vip icon. Sex "1" and "2" pick the two sex images, and an empty sex hides the icon. Any
	 * other value leaves the icon as the layout set it.
	 */
	private void resumeVipUser() {
		if (receverMember != null) {
			userInfoLl.setVisibility(View.VISIBLE);
			userNameTv.setText(receverMember.getNikename());
			if ("2".equals(receverMember.getLevel())) {
				vipIv.setVisibility(View.VISIBLE);
			} else {
				vipIv.setVisibility(View.GONE);
			}
			userHeadIv.setRounded(DisplayUtil.dip2px(userHeadIv.getContext(), 48));
			userHeadIv.setImageUrl(receverMember.getAvatarUrl(),
							AgileVolley.getImageLoader());
			hasSendCountTv.setText("成功抢单" + receverMember.getJiedannumber() + "次");
			if (TextUtils.isEmpty(receverMember.getSex())) {
				userSexIv.setVisibility(View.GONE);
			} else {
				if ("1".equals(receverMember.getSex())) {
					userSexIv.setImageResource(R.drawable.nan);
				}
				if ("2".equals(receverMember.getSex())) {
					userSexIv.setImageResource(R.drawable.nv);
				}
			}
		} else {
			userInfoLl.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getRootViewRes() {
		return R.layout.activity_callhuobao1;
	}

	/**
	 * Besides returning the map's MapView, this sets up the whole form: it reads the intent
	 * extras, picks targeted or open mode, loads suggested texts, fills defaults and centres the
	 * map. It dereferences injected views, so initView must already have run.
	 */
	@Override
	protected MapView getMapView() {
		member = (FJitemBean) getIntent().getSerializableExtra(
						"memberId");
		receverMember = (Member) getIntent().getSerializableExtra("member");
		resumeVipUser();
		// A FJitemBean extra means a targeted order: the target line and transfer checkbox are
		// shown, and the map and range rows are hidden. Without it, the reverse holds.
		if (member != null) {
			tvZhiding.setVisibility(View.VISIBLE);
			tvZhuanjie.setVisibility(View.VISIBLE);
			llMapview.setVisibility(View.GONE);
			llRangeVisib.setVisibility(View.GONE);
			tvZhiding.setText("指定对象:" + "" + member.serviceName + " / "
							+ member.nickname);
		} else {
			tvZhiding.setVisibility(View.GONE);
			tvZhuanjie.setVisibility(View.GONE);
			llMapview.setVisibility(View.VISIBLE);
			llRangeVisib.setVisibility(View.VISIBLE);
		}
		tvSendtype.setText("#类别");
		// Two rows scrolling sideways hold the suggested texts returned by the request below.
		gridLayoutManager = new StaggeredGridLayoutManager(2,
						StaggeredGridLayoutManager.HORIZONTAL);
		Rcview.setLayoutManager(gridLayoutManager);
		Rcview.setItemAnimator(new DefaultItemAnimator());

		// 请求数据
		startRequest(OtherApi
						.getFdtxtList(new Response.Listener<BaseResultBean>() {

							// On status 1, the first response creates the adapter that writes a
							// tapped text into orderContentEt. Later responses only notify the
							// existing adapter. Every outcome, including errors, dismisses the
							// loading dialog.
							@Override
							public void onResponse(BaseResultBean response) {
								if (response != null) {
									if (response.status == 1) {
										names = (List<String>) response.data;
										if (mAdapter == null) {
											mAdapter = new sendContextAdapter(ctx,
															names, orderContentEt);
											Rcview.setAdapter(mAdapter);
										} else {
											mAdapter.notifyDataSetChanged();
										}
									} else {
										showToast(response.info);
									}
								} else {
									showToast("response is null...");
								}
								dismissLoadingDialog();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								showToast(VolleyErrorHelper.getErrorType(error,
												ctx));
								dismissLoadingDialog();
							}
						}));
		orderAddressTv.setText(address);
		orderMoneyTv.setText(CommonUtils.formatMoney(money) + "元");
		// Default deadline is now plus 22 minutes. For example, at 14:50:30 the label shows 15:12
		// after the fixed day prefix, and formatTime becomes the same date at 15:12:30.
		time = sDateFormat.format(System.currentTimeMillis() + extraTime);
		formatTime = df.format(System.currentTimeMillis() + extraTime);
		time = "今天 " + time;
		orderTimeTv.setText(time);
		// lat and lng are empty strings when no cached location exists. That skips the centring
		// until a location fix arrives.
		if ((!TextUtils.isEmpty(lat)) && (!TextUtils.isEmpty(lng))) {
			LatLng latlng = new LatLng(Double.valueOf(lat),
							Double.valueOf(lng));
			map.moveToPoint(latlng);
			getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
		}
		// The photo grid starts hidden with both add buttons shown. setVis(true) swaps them once a
		// photo is added.
		setVis(false);
		// A ColorDrawable with color 0 is fully transparent, so grid cells show no press
		// highlight.
		noScrollgridview.setSelector(new ColorDrawable(0));
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
															View view, int position, long id) {
								Intent intent = new Intent(SendOrderActivity.this,
												ImagePagerActivity.class);
								// 当前第几张图
								intent.putExtra("image_index", position);
								startActivity(intent);
							}
						});
		return map.getMapView();
	}

	/**
	 * Fetches members around a point and draws them as map markers. Clicking a level "2" marker
	 * asks whether to target that member. Choice 1 makes it receverMember and refreshes the card,
	 * while choice 0 keeps the current one. Errors are ignored.
	 */
	private void getAroundUser(double lat, double lng) {
		Request request;
		request = UserApi.getAroundUser(lat, lng,
						new Response.Listener<BaseResultBean>() {

							@Override
							public void onResponse(BaseResultBean response) {
								if (response.status == 1) {
									final List<Member> members = (List<Member>) response.data;
									map.drawMarkers(
													members,
													new AMap.OnMarkerClickListener() {
														@Override
														public boolean onMarkerClick(
																		final Marker marker) {
															Member member = (Member) marker
																			.getObject();
															if (member.getLevel().equals(
																			"2")) {
																DialogTool
																				.showAlertDialogOptionFour(
																								SendOrderActivity.this,
																								"向VIP用户指定派单",
																								"",
																								"取消",
																								"确定",
																								new DialogTool.OnAlertDialogOptionListener() {
																										@Override
																									protected void onClickOption(
																																	int position) {
																										super.onClickOption(position);
																										switch (position) {
																											case 0: // 取消
																												break;
																											case 1: // 确定
																												receverMember = (Member) marker
																																.getObject();
																											resumeVipUser();
																											break;
																											default:
																												break;
																										}
																								}
																			});
															}
															// Returning false lets the map also run its default
															// marker click handling.
															return false;
														}
													});
									// After the markers are drawn, the camera moves back to the
									// queried point.
									LatLng latlng = new LatLng(lat, lng);
									map.moveToPoint(latlng);
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
		startRequest(request);
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled child screen leaves the current values unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
					Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case CODE_MONEY:
					// This value is shown as returned. confirmOrder later requires it to be all
					// digits and at least 2.
					money = data.getStringExtra("money");
					orderMoneyTv.setText(money + "元");
					break;
				case CODE_TIME:
					time = data.getStringExtra("time");
					orderTimeTv.setText(time);
					// format_time is what confirmOrder and FLUSH_UI parse with df, so it has to
					// match yyyy-MM-dd HH:mm:ss. Setting timePicked stops the per-minute shift.
					formatTime = data.getStringExtra("format_time");
					timePicked = true;
					break;
				case CODE_ADDRESS:
					IDoLocation location = (IDoLocation) data.getSerializableExtra("location");
					address = location.address;
					lat = location.lat + "";
					lng = location.lng + "";
					adcode = location.adCode;
					// From now on, location fixes keep this chosen address.
					addressChosen = true;
					orderAddressTv.setText(address);
					map.moveToPoint(new LatLng(location.lat, location.lng));
					getAroundUser(location.lat, location.lng);
					break;
				case CODE_STYLE:
					labels = data.getStringExtra("tyle");
					tvSendtype.setText("#" + labels);
					break;
				case CODE_RANGE:
					// area "0" shows the all-users label. Any other value shows the nearby label
					// with locrange in kilometres, for example "5".
					locrange = data.getExtras().getString("range");
					area = data.getExtras().getString("area");
					if ("0".equals(area)) {
						orderRangeTv.setText("所有用户可见");
					} else {
						orderRangeTv
										.setText("附近" + locrange + "公里用户可见");
					}
					break;
				case TAKE_PICTURE: // 拍照
					// tempFile is the file photo() gave the camera. It is added only if the camera
					// actually wrote it.
					if (new File(String.valueOf(tempFile)).exists()) {
						ImageItem takePhoto = new ImageItem();
						takePhoto.setImagePath(tempFile.getAbsolutePath());
						Bimp.tempSelectBitmap.add(takePhoto);
						setVis(true);
						adapter.notifyDataSetChanged();
					}
					break;
				case TAKE_PIC: // 选择图片
					// Each returned path becomes an ImageItem. gallery capped the picker at 3
					// minus the held count, so the total stays at three or fewer.
					mResults = data.getStringArrayListExtra("selector_results");
					for (int i = 0; i < mResults.size(); i++) {
						ImageItem takePhoto = new ImageItem();
						takePhoto.setImagePath(mResults.get(i));
						Bimp.tempSelectBitmap.add(takePhoto);
					}
					setVis(true);
					adapter.notifyDataSetChanged();
					break;
			}
		}
	}

	/**
	 * true shows the photo grid and hides both add buttons; false does the opposite.
	 */
	private void setVis(boolean isVis) {
		noScrollgridview.setVisibility(isVis ? View.VISIBLE : View.GONE);
		imAddll.setVisibility(isVis ? View.GONE : View.VISIBLE);
		imAddaction.setVisibility(isVis ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		orderContentEt.setText(orderContent);
		// Removing first keeps a single pending refresh even after repeated resumes.
		mHandler.removeMessages(FLUSH_UI);
		// Until a deadline is picked, every minute the default deadline moves forward by one
		// minute, keeping it a fixed offset from now.
		mHandler.sendEmptyMessageDelayed(FLUSH_UI, 60000);
	}

	public static final int FLUSH_UI = 100;
	/**
	 * Each FLUSH_UI adds 60,000 ms to formatTime and redraws the label with the day word kept from
	 * time. For example, 15:12:30 becomes 15:13:30. It reposts itself, so the loop runs until a
	 * deadline is picked or onPause removes the message.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case FLUSH_UI:
					if (timePicked) {
						break;
					}
					long time = 0;
					try {
						time = df.parse(formatTime).getTime() + 1000 * 60;
						formatTime = df.format(time);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The first space-separated word of time is the day prefix set in getMapView.
					// Only the clock part is replaced.
					String[] ss = SendOrderActivity.this.time.split(" ");
					orderTimeTv.setText(ss[0] + " " + sDateFormat.format(time));
					mHandler.sendEmptyMessageDelayed(FLUSH_UI, 60000);
					break;
			}
		}
	};

	/**
	 * Stops the map's location updates and the refresh loop. It saves the typed text, which
	 * onResume restores.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		deactivate();
		mHandler.removeMessages(FLUSH_UI);
		orderContent = orderContentEt.getText().toString().trim();
	}

	/**
	 * Shows a bottom popup with camera, gallery and cancel choices, building a new PopupWindow on
	 * each call. tv_ImageNum shows how many photos may still be added; for example, 1 held gives
	 * 2.
	 */
	@OnClick(R.id.im_addaction)
	@Optional
	public void ll_content(View view) {
		pop = new PopupWindow(ctx);
		View view_cancelOrder = getLayoutInflater().inflate(
						R.layout.item_pop_camera, null);
		ll_popup = (LinearLayout) view_cancelOrder.findViewById(R.id.ll_popup);
		RelativeLayout parent = (RelativeLayout) view_cancelOrder
						.findViewById(R.id.parent);
		TextView tv_ImageNum = (TextView) view_cancelOrder
						.findViewById(R.id.tv_ImageNum);
		tv_ImageNum.setText("" + (3 - Bimp.tempSelectBitmap.size()));
		Button bt1 = (Button) view_cancelOrder
						.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view_cancelOrder
						.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view_cancelOrder
						.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gallery();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view_cancelOrder);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(ctx,
						R.anim.activity_translate_in));
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	private File tempFile;

	/**
	 * 拍照
	 */
	public void photo() {

		// 用于保存调用相机拍照后所生成的文件
		try {
			// If creating the file fails, tempFile stays null and the camera is not started.
			tempFile = FileUtils.createTmpFile(ctx);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// EXTRA_OUTPUT makes the camera write the full-size image into tempFile. onActivityResult
		// then checks that the file exists.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	private ArrayList<String> mResults = new ArrayList<String>();
	private void gallery() {
		// 打开多选列表
		Intent intent = new Intent(ctx, Images3Activity.class);
		// Only the remaining slots may be picked, for example 3 when none are held, and the picker
		// starts with no selection. The results return under TAKE_PIC.
		intent.putExtra("selector_max_image_number", 3 - Bimp.tempSelectBitmap.size());
		intent.putExtra("selector_min_image_size", 1000);
		intent.putExtra("selector_show_camera", false);
		intent.putStringArrayListExtra("selector_initial_selected_list",
				new ArrayList<String>());
		startActivityForResult(intent, TAKE_PIC);
	}

	/**
	 * The reward screen's result comes back under CODE_MONEY and replaces money.
	 */
	@OnClick(R.id.orderMoneyLl)
	@Optional
	public void setOrderMoney(View view) {
		startActivityForResult(
						new Intent(SendOrderActivity.this,
										OrderMoneySetActivity.class), CODE_MONEY);
	}
	
	/**
	 * The chosen category returns under CODE_STYLE as labels and is shown with a leading "#".
	 */
	@OnClick(R.id.tv_sendtype)
	@Optional
	public void setSendtype(View view) {
		startActivityForResult(
						new Intent(SendOrderActivity.this,
										SetServiceActivity.class), CODE_STYLE);
	}
	
	@OnClick(R.id.iv_back)
	@Optional
	public void ivBack(View view) {
		finish();
	}

	@OnClick(R.id.orderTimeLl)
	@Optional
	public void setOrderTime(View view) {
		startActivityForResult(
						new Intent(SendOrderActivity.this,
										OrderTimeSetActivity.class), CODE_TIME);
	}

	/**
	 * Passes the currently shown address text under "address". The pick comes back under
	 * CODE_ADDRESS as an IDoLocation.
	 */
	@OnClick(R.id.orderAddressLl)
	@Optional
	public void setOrderAddress(View view) {
		Intent intent = new Intent(this, AddressSearchActivity.class);
		intent.putExtra("address", orderAddressTv.getText().toString());
		startActivityForResult(intent, CODE_ADDRESS);
	}

	@OnClick(R.id.orderRangeLl)
	@Optional
	public void setOrderRange(View view) {
		startActivityForResult(
						new Intent(SendOrderActivity.this,
										OrderRangeSetActivity.class), CODE_RANGE);
	}

	/**
	 * Resets the address to the cached location. If the cache is empty and lat and lng are still
	 * "", the map stays where it is.
	 */
	@OnClick(R.id.dingweiTv)
	@Optional
	public void dingwei(View view) {
		IDoLocation iDoLocation = IdoCache.getLastOrderLocation();
		if (iDoLocation == null) {
			iDoLocation = IdoCache.getLastMyLocation();
		}
		if (iDoLocation != null) {
			lng = "" + iDoLocation.lng;
			lat = "" + iDoLocation.lat;
			address = iDoLocation.address;
			Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:"
							+ lng);
		}
		orderAddressTv.setText(address);
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			return;
		}
		LatLng latlng = new LatLng(Double.valueOf(lat),
						Double.valueOf(lng));
		map.moveToPoint(latlng);
		getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
	}

	/**
	 * Checks run in a fixed order: content, money present, deadline distance, time, address, then
	 * the money amount. Passing orders upload their photos first, if any, and call SendOrder from
	 * the upload callback. Orders without photos call SendOrder directly.
	 */
	@OnClick(R.id.tv_change_status)
	@Optional
	public void confirmOrder(View view) {
		// A null mAccount ends the tap without any message.
		if (mAccount == null) {
			return;
		}
		orderContent = orderContentEt.getText().toString().trim();
		if (TextUtils.isEmpty(orderContent)) {
			showToast("请填写发单内容...");
			return;
		} else if (orderContent.replace(" ", "").replace("\n", "").length() < 5) {
			showToast("发单内容少于5个字...");
			return;
		}
		if (TextUtils.isEmpty(money)) {
			showToast("请填写悬赏金额...");
			return;
		} else {
			try {
				// The deadline must be at least 20 minutes away. The FLUSH_UI loop keeps an
				// unpicked default about 22 minutes ahead, so it keeps passing. A picked time can
				// fall behind as the clock runs.
				long time = df.parse(formatTime).getTime();
				long l = System.currentTimeMillis() + 20 * 60 * 1000;
				System.out.println(time + "=time+l = " + l);
				if (time < l) {
					showToast("截止时间不能早于当前时间20分,请重新设置");
					return;
				}
			} catch (ParseException e) {
				showToast("请填重新设置任务时间...");
				e.printStackTrace();
			}
		}
		if (TextUtils.isEmpty(time)) {
			showToast("请填写任务时间...");
			return;
		}
		if (TextUtils.isEmpty(address)) {
			showToast("请填写任务地址...");
			return;
		}
		// money comes from OrderMoneySetActivity or the default "2"; "面议" and decimals are refused
		// here, because the order needs a whole amount.
		if (!TextUtils.isDigitsOnly(money) || Float.valueOf(money) < 2) {
			// For example, "5" passes, "1" reaches this toast, and so does "2.5", because the dot
			// fails isDigitsOnly.
			showToast("悬赏金额不得低于2元...");
			return;
		}

		// From here the loading dialog stays up until the upload or SendOrder callbacks dismiss
		// it.
		showLoadingDialog("正在提交");
		if (Bimp.tempSelectBitmap.size() == 0) { // 发单
			SendOrder();
		} else {
			List<File> mFileParts = new ArrayList<File>();
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				// Each photo is recompressed and saved under SDPATH with a millisecond timestamp
				// name. The same name plus ".JPEG" rebuilds the path to the saved file.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(i).imagePath);
				ImageFileUtils.saveBitmap(bm, fileName);
				String imagePath = ImageFileUtils.SDPATH+fileName+".JPEG";
				File file = new File(imagePath);
				System.out.println("file = 文件大小"+ImageFileUtils.FormetFileSize(file.length()));
				mFileParts.add(file);
			}
			
			// 上传图片
			startRequest(OrderApi.sendOrderRequest_files(mFileParts,
							new Response.Listener<String>() {

								// The upload reply is a raw JSON string parsed with Gson. Status 1
								// stores data as the image URL string and continues to SendOrder.
								// Other statuses dismiss the dialog and show the server message.
								@Override
								public void onResponse(String response) {
									if (response != null) {
										Gson gson = new Gson();
										BaseResultBean baseResultBean = gson.fromJson(response, BaseResultBean.class);
										if (1 == baseResultBean.status) {
											imageUrls = baseResultBean.data.toString();

											// 发单
											SendOrder();

										} else {
											dismissLoadingDialog();
											showToast(baseResultBean.info);
											confirmBt.setEnabled(true);

										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									confirmBt.setEnabled(true);
									dismissLoadingDialog();
									showToast(VolleyErrorHelper.getErrorType(
													error, ctx));
								}
							}));
		}
	}
	
	/**
	 * Creates the order on the server from the form fields. tomemberid stays empty for an open
	 * order. A member extra overrides a map-picked receverMember when both exist.
	 */
	private void SendOrder() {
		String tomemberid = "";
		if (receverMember != null) {
			tomemberid = receverMember.getId() + "";
		}
		if (member != null) {
			tomemberid = member.memberId + "";
		}
		
		// isShown is true only when the checkbox and all its ancestors are visible, which is the
		// targeted mode set in getMapView.
		if (cbZhuanjie.isShown()) {
			if (cbZhuanjie.isChecked()) {
				isGiveOther = 1;
			} else {
				isGiveOther = 0;
			}
		}else {
			isGiveOther = -1;
		}
		
		startRequest(OrderApi.sendOrderRequest(
				mAccount.districtid, isGiveOther,
				mAccount.id, tomemberid, orderContent, money,
				formatTime, address, area, locrange,
				lng, lat, imageUrls, labels,
				new Response.Listener<BaseResultBean>() {

					@Override
					public void onResponse(BaseResultBean response) {
						if (response != null) {
							// On success the order id is kept, a global broadcast announces it,
							// and the payment dialog opens. The order only moves on to sendOrder
							// after a payment succeeds.
							if (response.status == 1) {
								Order order = (Order) response.data;
								orderId = order.getOrderid();
								
								// 广播订单号
								sendOperateOrderBroatCast(order.getOrderid());
								
								rewardPay(true, order);
								
							} else {
								confirmBt.setEnabled(true);
								showToast(response.info);
							}
						} else {
							confirmBt.setEnabled(true);
							showToast("发布失败");
						}
						dismissLoadingDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						confirmBt.setEnabled(true);
						dismissLoadingDialog();
						showToast(VolleyErrorHelper.getErrorType(error, ctx));
					}
				}));
	}

	/**
	 * Runs after a payment succeeds. With no VIP recipient, it requests getTzPersonNum, clears the
	 * saved order location, opens the detail screen with 1 and finishes. With a recipient, it
	 * shows a dialog, and choice 0 opens the detail screen with 2. Either way the local broadcast
	 * is sent right away.
	 */
	private void sendOrder(Order order) {
		if (receverMember == null) {
			getTzPersonNum(order.getOrderid());

			IdoCache.saveLastOrderLocation(null);
			OrderDetailActivity.startOrderDetailActivity(ctx, order.getId(), 1);
			finish();
		} else {
			DialogTool.showAlertDialogOptionThree(ctx,
							"向VIP用户派单成功", "可到正在进行的订单中关注状态", "确定",
							new DialogTool.OnAlertDialogOptionListener() {
								@Override
								protected void onClickOption(int choice) {
									super.onClickOption(choice);
									switch (choice) { // click confirm
										case 0:
											OrderDetailActivity.startOrderDetailActivity(ctx,
															order.getId(), 2);
											finish();
											break;
										default:
											break;
									}
								}
							});
		}

		boardcastPublishHomeSuccess();
	}

	/**
	 * A local broadcast, so only receivers registered with this app's LocalBroadcastManager get
	 * it.
	 */
	private void boardcastPublishHomeSuccess() {
		Intent intent = new Intent("HomePublihsed");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void getTzPersonNum(String orderid) {
		Request request = OrderApi.getTzPersonNumRequest(orderid,
						new Response.Listener<BaseResultBean>() {
							@Override
							public void onResponse(BaseResultBean response) {

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
		// Sent with the "other" tag. Both callbacks are empty, so the reply is not used.
		startRequest(request, "other");
	}

	private void pushSendOrder(String orderId) {
		Request request = OrderApi.pushSendOrder(orderId, null, null);
		startRequest(request);
	}

	/**
	 * Uses the global sendBroadcast with the order id, unlike the local broadcast in
	 * boardcastPublishHomeSuccess.
	 */
	private void sendOperateOrderBroatCast(String orderid) {
		Intent intent = new Intent();
		intent.putExtra("orderid", orderid);
		intent.setAction("ido_action_opearate_order");
		sendBroadcast(intent);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			mAMapLocationManager.requestLocationData("lbs", -1, 10, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (mListener != null && amapLocation != null) {
			if (amapLocation.getAMapException().getErrorCode() == 0) {
				if (addressChosen) {
					mListener.onLocationChanged(amapLocation);
					return;
				}
				lat = amapLocation.getLatitude() + "";
				lng = amapLocation.getLongitude() + "";
				address = amapLocation.getAddress();// 获取详细地址
				// With an empty address, the cached location and the address label stay as they
				// were, but lat and lng still move.
				if (!TextUtils.isEmpty(address)) {
					IDoLocation iDoLocation = new IDoLocation();
					iDoLocation.address = address;
					iDoLocation.lat = amapLocation.getLatitude();
					iDoLocation.lng = amapLocation.getLongitude();
					iDoLocation.city = amapLocation.getCity();
					iDoLocation.cityCode = amapLocation.getCityCode();
					iDoLocation.province = amapLocation.getProvince();
					iDoLocation.adCode = amapLocation.getAdCode();
					IdoCache.saveMyLocation(iDoLocation);

					orderAddressTv.setText(address);
				}

				map.moveToPoint(new LatLng(Double.valueOf(lat),
								Double.valueOf(lng)));
				getAroundUser(Double.valueOf(lat), Double.valueOf(lng));

				IdoAccount account = UserManager.getInstance().getMyAccount();
				if (account != null) {
					account.lat = lat;
					account.lng = lng;
					account.address = address;
					UserManager.getInstance().saveMyAccount(account);
					int versionCode = AppUtil.getPackageInfo(this).versionCode;
					startRequest(OtherApi.updateLocationInfo(account.id,
									amapLocation.getLatitude(),
									amapLocation.getLongitude(),
									versionCode + "",
									new Response.Listener<BaseResultBean>() {
										@Override
										public void onResponse(BaseResultBean response) {
										}
									}, new Response.ErrorListener() {
										@Override
										public void onErrorResponse(
														VolleyError error) {
										}
									}));
				}

				// Passing the fix to the map listener draws the location layer, matching the point
				// the form now holds.
				mListener.onLocationChanged(amapLocation);
			}
		}
	}

	/**
	 * These listener callbacks are left empty; the screen acts only on AMapLocation fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}

	/**
	 * Builds the payment dialog for a created order. With flag false, the error header replaces
	 * the title; SendOrder passes true. Each payment row checks the network, then dismisses the
	 * dialog before paying. Back press cannot cancel the dialog, only the close icon or a choice
	 * closes it.
	 */
	private void rewardPay(Boolean flag, final Order order) {
		final Dialog editDialog = new Dialog(this, R.style.custom_dialog);
		final View layout = LayoutInflater.from(this).inflate(
						R.layout.dialg_reward_pay, null);
		if (editDialog.isShowing()) {
			editDialog.dismiss();
		}
		final View editDialogAlipay = (View) layout
						.findViewById(R.id.rlayout_alipay);
		final View editDialogWechat = (View) layout
						.findViewById(R.id.rlayout_wechat);
		editDialogBaleance = (View) layout
						.findViewById(R.id.rlayout_balance);
		TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
		TextView tvPayErrorTitle = (TextView) layout
						.findViewById(R.id.tv_pay_error_title);
		TextView tvPayError = (TextView) layout
						.findViewById(R.id.tv_pay_error);
		if (!flag) {
			tvTitle.setVisibility(View.GONE);
			tvPayError.setVisibility(View.VISIBLE);
			tvPayErrorTitle.setVisibility(View.VISIBLE);
		}
		blanceTv = (TextView) layout.findViewById(R.id.tv_balance);
		final ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editDialog.dismiss();
			}
		});
		editDialog.setCancelable(false);

		// Starts the wallet lookup that fills blanceTv and may disable the balance row. It writes
		// to the views found just above, so it must come after them.
		getWalletInfo();
		editDialogAlipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 支付宝支付
				if (!NetworkUtils.isNetworkAvailable(SendOrderActivity.this)) {
					showToast("网络异常，请稍微再试");
					return;
				}
				editDialog.dismiss();
				alipay(order);
			}
		});
		editDialogWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(SendOrderActivity.this)) {
					showToast("网络异常，请稍微再试");
					return;
				}
				editDialog.dismiss();
				wechat(order);
			}
		});
		
		editDialogBaleance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(SendOrderActivity.this)) {
					showToast("网络异常，请稍微再试");
					return;
				}
				editDialog.dismiss();
				showLoadingDialog("请稍后");
				// Wallet payment sends order.getId(), while Alipay and WeChat send getOrderid().
				// Status 1 moves on through sendOrder.
				Request request = WalletApi.payByWalletRequest(null, order.getId() + "", true, false,
						new Response.Listener<BaseResultBean>() {

							@Override
							public void onResponse(BaseResultBean response) {
								dismissLoadingDialog();
								if (response.status == 1) {
									showToast("支付成功");
									
									sendOrder(order);
									
								} else {
									showToast(response.info);
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissLoadingDialog();
								showToast(VolleyErrorHelper.getErrorType(error,
										SendOrderActivity.this));
							}
						});
				startRequest(request);
			}
		});
		editDialog.setContentView(layout);
		editDialog.show();
	}

	/**
	 * Does nothing once hasPay is set. It fetches signed Alipay parameters and runs the payment
	 * through AlipayUtils. A resultStatus of "9000" sets hasPay and moves on through sendOrder,
	 * "8000" only shows a pending toast, and anything else shows a failure toast.
	 */
	private void alipay(final Order order) {
		if (!hasPay) {

			showLoadingDialog("请稍后");
			Request request = OrderApi.getAlipayInfo(
					null, order.getOrderid() + "", true, false,
							new Response.Listener<BaseResultBean>() {
								@Override
								public void onResponse(BaseResultBean response) {
									if (response.status == 1) {
										AlipayInfo alipayInfo = (AlipayInfo) response.data;
										AlipayUtils
														.pay(SendOrderActivity.this,
																		alipayInfo.aliPayParam,
																		new PayResultCallback() {
																			@Override
																			public void onPayResult(
																							String resultStatus,
																							PayResult payResult) {
																				dismissLoadingDialog();
																				if (TextUtils
																								.equals(resultStatus,
																												"9000")) {
																					hasPay = true;
																					showLoadingDialog("支付确认中");
																					sendOrder(order);

																				} else if (TextUtils
																								.equals(resultStatus,
																												"8000")) {
																					showToast("支付结果确认中");

																				} else {
																					showToast("支付失败");
																				}
																			}
																		});
									} else {
										dismissLoadingDialog();
										showToast(response.info);
									}
								}
							},
							new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									dismissLoadingDialog();
									showToast(VolleyErrorHelper.getErrorType(
													error, SendOrderActivity.this));
								}
							});
			startRequest(request);
		}
	}

	/**
	 * Requires the WeChat app to be installed; otherwise a toast asks for another method. The
	 * server's prepay fields are copied into a PayReq and sent through a newly created IWXAPI.
	 * This method does not wait for the payment outcome.
	 */
	private void wechat(final Order order) {

		api.registerApp("YOUR_WX_APP_ID");
		// 开始支付
		if (api.isWXAppInstalled()) {
			Request request = OrderApi.getWX_AlipayInfo(
					null, order.getOrderid() + "", true, false,
							new Response.Listener<BaseResultBean>() {
								@Override
								public void onResponse(BaseResultBean response) {
									if (response.status == 1) {
										try {
											WXPayInfo wxpayInfo = (WXPayInfo) response.data;
											PayReq req = new PayReq();

											req.appId = wxpayInfo.appid;
											req.partnerId = wxpayInfo.partnerid;
											req.prepayId = wxpayInfo.prepayid;
											req.nonceStr = wxpayInfo.noncestr;
											req.timeStamp = wxpayInfo.timestamp;
											req.packageValue = wxpayInfo.package_alia;
											req.sign = wxpayInfo.sign;
											req.extData = "app data"; // optional

											// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
											api = WXAPIFactory
															.createWXAPI(SendOrderActivity.this,
																			"YOUR_WX_APP_ID",
																			false);
											api.sendReq(req);

										} catch (Exception e) {
											Log.e("--------",
															"异常："
																			+ e.getMessage());
										}
									} else {
										showToast(response.info);
									}
								}
							},
							new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.e("--------",
													"异常："
																	+ VolleyErrorHelper
																					.getErrorType(
																									error,
																									SendOrderActivity.this));
								}
							});
			startRequest(request);

		} else {
			showToast("您没有安装微信，请选择其他支付方式");
		}
	}
	
	/**
	 * Fetches the wallet balance and, on status 1, shows the balance row. When money exceeds yue,
	 * the row reads insufficient and is disabled. For example, money "5" with yue "3.50" disables
	 * it, and "3" would not. confirmOrder already made money all digits, which Integer.valueOf
	 * needs.
	 */
	public void getWalletInfo() {
		IdoAccount account = UserManager.getInstance().getMyAccount();
		if (account == null) {
			return;
		}
		Request request = WalletApi.buildWalletInfoRequest(account.id,
				new Response.Listener<BaseResultBean>() {

					@Override
					public void onResponse(BaseResultBean response) {
						dismissLoadingDialog();
						if (response.status == 1) {
							WalletInfoBean walletInfoBean = (WalletInfoBean) response.data;
							
							editDialogBaleance.setVisibility(View.VISIBLE);
							if (Integer.valueOf(money) > Float.parseFloat(walletInfoBean.yue)) {
								blanceTv.setText("余额不足");
								editDialogBaleance.setEnabled(false);
							} else {
								blanceTv.setText("可用余额：" + walletInfoBean.yue+"元"); 
							}
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
					}
				});
		startRequest(request);
	}
}
