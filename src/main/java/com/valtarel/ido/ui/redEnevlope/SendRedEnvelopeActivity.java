/*
 * Screen for publishing a location-based red envelope. The user sets the total money, the envelope
 * count, a message and an address; confirmOrder then validates them, posts the envelope to the
 * server and hands the returned bean to a payment screen. The money, count, address and payment
 * steps each come back through onActivityResult, keyed by request codes, and update the shared
 * fields money, num, address, lat, lng and adcode. The address starts from a cached location and
 * can be changed by the address search, the locate button or live AMap fixes. Each of these
 * recentres the map and reloads nearby users as markers.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.RedEvenlopeApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseMapActivity;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.RedEvenlopeBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.RedEnevlopeMoneySetActivity;
import com.valtarel.ido.ui.RedEnevlopeNumSetActivity;
import com.valtarel.ido.ui.common.AddressSearchActivity;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.utils.CommonUtils;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.view.IdoMapView;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;

import java.util.List;

public class SendRedEnvelopeActivity extends BaseMapActivity implements LocationSource, AMapLocationListener {

    private static final String TAG = SendRedEnvelopeActivity.class.getSimpleName();
    TextView orderAddressTv;
    IdoMapView map;
    TextView confirmBt;
    LinearLayout orderAddressLl;
    EditText orderContentEt;
    TextView dingweiTv;
    TextView redMoneyTv;
    TextView redNumTv;

    /**
     * Shared state read by confirmOrder and the map code. money and num start at "0" and are
     * re-read from the text views at confirm time. lat and lng are kept as strings and parsed with
     * Double.valueOf wherever a LatLng is built.
     */
    private String address = "";
    private String money = "0";
    private String num = "0";
    /**
     * Request codes for startActivityForResult are 101 for money, 102 for count, 103 for address
     * and 106 for payment, and onActivityResult switches on them.
     */
    private static final int BASE = 100;
    private static final int CODE_MONEY = 1 + BASE;
    private static final int CODE_NUM = 2 + BASE;
    private static final int CODE_ADDRESS = 3 + BASE;
    private static final int CODE_PAY = 6 + BASE;
    private String orderContent;
    private String lng = "";
    private String lat = "";
    private String adcode = "";
    /**
     * Set from a successful send response; its id is kept so that the payment result can query how
     * many people were notified.
     */
    private RedEvenlopeBean redEvenlopeBean = null;
    private String redEvenlopeId;

    @OnClick(R.id.redevenloperule)
    @Optional
    public void redevenloperule(View view) {
        startActivity(new Intent(this, RedEvenlopeRule.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Picks the starting position: the last order location, otherwise the last own location.
        // If both are missing, lat, lng and address stay empty and the map is not centred.
        IDoLocation _lastOrderLoc = IdoCache.getLastOrderLocation();
        if (_lastOrderLoc == null) {
            _lastOrderLoc = IdoCache.getLastMyLocation();
        }
        if (_lastOrderLoc != null) {
            lng = _lastOrderLoc.lng + "";
            lat = _lastOrderLoc.lat + "";
            address = _lastOrderLoc.address;
            adcode = _lastOrderLoc.adCode;
            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng);
        }
        // The fields are set before super.onCreate, so the cached position is already in place
        // when the base setup runs.
        super.onCreate(savedInstanceState);

        // Own-location marker style: a custom icon, no outline and a translucent accuracy circle.
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_circle));
        style.strokeColor(Color.TRANSPARENT);
        style.radiusFillColor(Color.argb(40, 75, 62, 159));
        style.strokeWidth(0f);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

            }
        });
        aMap.setMyLocationStyle(style);// 设置定位蓝点的Style
        // Registering this activity as the location source makes the map call activate, which
        // starts AMap updates that arrive in onLocationChanged.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Also starts the app-wide location request, which is separate from the map's own location
        // source.
        IdoLocationManager.getInstance().startLocationRequest();
    }

    @Override
    protected void initView() {
        // Injection only attaches click handlers; the views themselves are looked up by hand
        // below, and getMapView relies on orderAddressTv, redMoneyTv, orderContentEt and map being
        // set.
        ButterKnife.inject(this);
        orderAddressTv = (TextView) findViewById(R.id.orderAddressTv);
        map = (IdoMapView) findViewById(R.id.map);
        confirmBt = (TextView) findViewById(R.id.confirmBt);
        orderAddressLl = (LinearLayout) findViewById(R.id.orderAddressLl);
        orderContentEt = (EditText) findViewById(R.id.orderContentEt);
        dingweiTv = (TextView) findViewById(R.id.dingweiTv);
        redMoneyTv = (TextView) findViewById(R.id.redMoneyTv);
        redNumTv = (TextView) findViewById(R.id.redNumTv);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.activity_sendredenvelope;
    }

    @Override
    protected MapView getMapView() {
        // Besides returning the inner MapView, this shows the current address and money, installs
        // the message length check and centres the map.
        orderAddressTv.setText(address);
        redMoneyTv.setText(CommonUtils.formatMoney(money));
        orderContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 100 characters or more, a notice dialog opens on every edit, including
                // deletions that keep the text at that length; the text itself is not cut.
                if (orderContentEt.getText().toString().length() >= 100) {
                    Dialog successDialog = DialogTool.showCustomLayoutDialog(ctx, R.layout.dialog_redenvelope_send_bashi, new DialogTool.IDialogLayoutInit() {
                        @Override
                        public void initLayout(View dialogView, final Dialog dialog) {
                            TextView okButton = (TextView) dialogView.findViewById(R.id.okButton);
                            okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    successDialog.show();
                }
            }
        });

        // Centring and the nearby-user query need both coordinates, and lat and lng are empty when
        // no cached location existed.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng point = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(point);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }

        return map.getMapView();
    }

    private void getAroundUser(final double lat, final double lng) {
        // Loads users around the point and draws them as markers; a status other than 1, or a
        // network error, leaves the map as it is.
        Request request = UserApi.getAroundUser(lat, lng, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    List<Member> members = (List<Member>) response.data;
                    map.drawMarkers(members, new AMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Returning false leaves the click to the map's default marker
                            // handling.
                            Member member = (Member) marker.getObject();
                            return false;
                        }
                    });

                    // Recentres after drawing so that the view ends on the queried point.
                    LatLng point = new LatLng(lat, lng);
                    map.moveToPoint(point);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        startRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing; every case below reads extras from
        // data.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CODE_MONEY:
                // The raw string from the money screen is shown as is, unlike the formatted
                // initial value, and confirmOrder later re-reads it from this view.
                money = data.getStringExtra("money");

                redMoneyTv.setText(money);
                break;
            case CODE_NUM:
                num = data.getStringExtra("num");

                redNumTv.setText(num);
                break;
            case CODE_ADDRESS:
                // A new address replaces all position fields together, so the lat, lng and address
                // that get sent stay consistent; the map and nearby users then follow.
                IDoLocation iDoLocation = (IDoLocation) data.getSerializableExtra("location");
                address = iDoLocation.address;
                lat = iDoLocation.lat + "";
                lng = iDoLocation.lng + "";
                adcode = iDoLocation.adCode;

                orderAddressTv.setText(address);
                map.moveToPoint(new LatLng(iDoLocation.lat, iDoLocation.lng));
                getAroundUser(iDoLocation.lat, iDoLocation.lng);
                break;
            case CODE_PAY:
                // After a successful payment, the button stays disabled and the notification-count
                // query uses the redEvenlopeId saved in confirmOrder. Closing the dialog finishes
                // the screen with RESULT_OK.
                confirmBt.setEnabled(false);
                getTzPersonNum(redEvenlopeId);//查询通知的人数
                //支付成功后弹框
                Dialog successDialog = DialogTool.showCustomLayoutDialog(ctx, R.layout.dialog_red_send_success, new DialogTool.IDialogLayoutInit() {
                    @Override
                    public void initLayout(View dialogView, final Dialog dialog) {
                        TextView okButton = (TextView) dialogView.findViewById(R.id.okButton);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                });
                successDialog.show();
                break;
            default:
                break;
        }
    }

    private void getTzPersonNum(String orderid) {
        // Fire-and-forget request tagged "other"; both its response and its errors are ignored.
        Request request = OrderApi.getTzPersonNum_RedRequest(orderid, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        startRequest(request, "other");
    }

    @OnClick(R.id.iv_back)
    @Optional
    public void ivBack(View view) {
        finish();
    }

    @OnClick(R.id.redMoneyLl)
    @Optional
    public void setRedMoney(View view) {
        startActivityForResult(new Intent(this, RedEnevlopeMoneySetActivity.class), CODE_MONEY);
    }

    @OnClick(R.id.redNumLl)
    @Optional
    public void setRedNum(View view) {
        // The chosen count comes back as the "num" extra under CODE_NUM, and the money screen
        // likewise returns "money" under CODE_MONEY.
        startActivityForResult(new Intent(this, RedEnevlopeNumSetActivity.class), CODE_NUM);
    }

    @OnClick(R.id.orderAddressLl)
    @Optional
    public void setOrderAddress(View view) {
        Intent intent = new Intent(this, AddressSearchActivity.class);
        // Passes the shown address so the search screen can start from it; the choice comes back
        // under CODE_ADDRESS.
        intent.putExtra("address", orderAddressTv.getText().toString());
        startActivityForResult(intent, CODE_ADDRESS);
    }

    @OnClick(R.id.dingweiTv)
    @Optional
    public void dingwei(View view) {
        // Uses the same fallback as onCreate, but adcode is left unchanged. With no cached
        // location, the current address and coordinates remain and are shown again.
        IDoLocation _lastOrderLoc = IdoCache.getLastOrderLocation();
        if (_lastOrderLoc == null) {
            _lastOrderLoc = IdoCache.getLastMyLocation();
        }
        if (_lastOrderLoc != null) {
            lng = _lastOrderLoc.lng + "";
            lat = _lastOrderLoc.lat + "";
            address = _lastOrderLoc.address;
            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng);
        }

        orderAddressTv.setText(address);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng point = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(point);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }
    }

    @OnClick(R.id.confirmBt)
    @Optional
    public void confirmOrder(View view) {
        // Without a logged-in account, nothing happens and no message is shown.
        if (mAccount == null) {
            return;
        }
        // Money and count are taken from the text views, not from the fields, so whatever
        // onActivityResult last displayed is what gets sent. The valid total range is 0.01 to 200.
        money = redMoneyTv.getText().toString().trim();
        Log.e("----------", "===钱数==" + money);
        if (Double.valueOf(money) < 0.01) {
            showToast("红包总金额不能少于0.01元...");
            return;
        }

        if (Double.valueOf(money) > 200) {
            showToast("红包总金额不能多于200元...");
            return;
        }


        // The count must be at least 1; above 50, a notice dialog is shown instead of a toast.
        num = redNumTv.getText().toString().trim();
        if (Float.valueOf(num) < 1) {
            showToast("红包个数不能少于1个...");
            return;
        }

        if (Float.valueOf(num) > 50) {
            Dialog successDialog = DialogTool.showCustomLayoutDialog(ctx, R.layout.dialog_redenvelope_send_wubai, new DialogTool.IDialogLayoutInit() {
                @Override
                public void initLayout(View dialogView, final Dialog dialog) {
                    TextView okButton = (TextView) dialogView.findViewById(R.id.okButton);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            successDialog.show();
            return;

        }

        // every envelope must get at least one cent
        if ((int) (Double.valueOf(money) * 100) / Double.valueOf(num) < 1) {
            // Reached when the total, truncated to whole cents, divided by the count is below 1.
            // For example, 0.25 with 30 envelopes gives 25 / 30 = 0.83 and is rejected, while 1.00
            // with 50 gives 100 / 50 = 2 and is accepted.
            Dialog successDialog = DialogTool.showCustomLayoutDialog(ctx, R.layout.dialog_redenvelope_send_success, new DialogTool.IDialogLayoutInit() {
                @Override
                public void initLayout(View dialogView, final Dialog dialog) {
                    TextView okButton = (TextView) dialogView.findViewById(R.id.okButton);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            successDialog.show();
            return;
        }


        // The message and the address must both be non-empty; the address can also come from a
        // live location fix.
        orderContent = orderContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(orderContent)) {
            showToast("请填写红包内容...");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请填写红包地址...");
            return;
        }

        // The button stays disabled and a loading dialog is shown until the response arrives.
        // Every response and error path enables the button again.
        confirmBt.setEnabled(false);
        showLoadingDialog("正在提交");

        Request request = RedEvenlopeApi.sendRedEnvelopeRequest(mAccount.id, orderContent, money, num, address, lng, lat, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response != null) {
                    if (response.status == 1) {
                        // Only a non-null bean moves on to payment, and its id is kept for the
                        // notification query after paying. A null bean leaves the screen idle with
                        // the button enabled.
                        redEvenlopeBean = (RedEvenlopeBean) response.data;
                        confirmBt.setEnabled(true);
                        if (redEvenlopeBean != null) {
                            redEvenlopeId = redEvenlopeBean.getRedId();
                            toPay(redEvenlopeBean);
                        }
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
                // Volley errors are turned into a readable message for the toast.
                showToast(VolleyErrorHelper.getErrorType(error, ctx));
            }
        });

        startRequest(request);
    }

    private void toPay(RedEvenlopeBean redEvenlopeBean) {
        // The payment screen receives the whole envelope bean, and a successful payment returns
        // under CODE_PAY.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("redEvenlopeBean", redEvenlopeBean);
        startActivityForResult(intent, CODE_PAY);
    }

    /**
     * Created lazily in activate and destroyed in deactivate; null means no AMap location updates
     * are running.
     */
    private LocationManagerProxy mAMapLocationManager;
    /**
     * Map callback that draws the own-location marker. It is non-null only between activate and
     * deactivate, and onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Reuses an existing manager so that a repeated activate does not start a second update
        // stream; the listener is replaced either way.
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            mAMapLocationManager.requestLocationData("lbs", -1, 10, this);
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        // Stops updates before destroying the manager; a second call does nothing more because the
        // manager is then null.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop whenever the screen is paused.
        deactivate();
    }


    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only handles fixes while the map source is active and AMap reports error code 0.
        if (mListener != null && aLocation != null
                && aLocation.getAMapException().getErrorCode() == 0) {
            lat = aLocation.getLatitude() + "";
            lng = aLocation.getLongitude() + "";
            address = aLocation.getAddress();
            // Only a fix with an address is cached and shown on the label; without one, the
            // address field still takes the fix's value while lat and lng update.
            if (!TextUtils.isEmpty(address)) {
                IDoLocation location = new IDoLocation();
                location.address = address;
                location.lat = aLocation.getLatitude();
                location.lng = aLocation.getLongitude();
                location.city = aLocation.getCity();
                location.cityCode = aLocation.getCityCode();
                location.province = aLocation.getProvince();
                location.adCode = aLocation.getAdCode();
                IdoCache.saveMyLocation(location);
                orderAddressTv.setText(address);
            }

            map.moveToPoint(new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));

            // For a logged-in user, the fix is stored in the saved account and uploaded together
            // with the app version code; the upload result is ignored.
            IdoAccount account = UserManager.getInstance().getMyAccount();
            if (account != null) {
                account.lat = lat;
                account.lng = lng;
                account.address = address;
                UserManager.getInstance().saveMyAccount(account);
                int versionCode = AppUtil.getPackageInfo(this).versionCode;//获取版本号
                startRequest(OtherApi.updateLocationInfo(account.id, aLocation.getLatitude(),
                        aLocation.getLongitude(), versionCode + "", new Response.Listener<BaseResultBean>() {
                            @Override
                            public void onResponse(BaseResultBean response) {

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        })); //定位上传坐标
            }

            // Forwarding the fix lets the map draw its own-location marker, after the app's own
            // updates above.
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
        }
    }

    /**
     * The platform location callbacks do nothing; fixes are handled through the AMapLocation
     * overload.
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
}
