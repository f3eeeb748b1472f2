/*
 * Runs the home screen, which shows a map of the user's surroundings with nearby members as
 * markers, a banner of area ads, a sliding side menu and a switch between sending and taking
 * orders. onCreate wires the injected views, menu, title bar and order bar before the map, because
 * initMap may load ads at once and its callbacks reach into menuFragment. Location arrives through
 * the LocationSource/AMapLocationListener pair: the map calls activate, and each fix lands in
 * onLocationChanged, which stores it in IdoCache, in the saved account and on the server, then
 * refreshes the markers. Camera moves reverse-geocode the map centre into lat, lng and address,
 * which setOrderAddr saves as the order location. curType and mAccount decide the title texts, the
 * buttons and where the main action leads.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.AdItem;
import com.valtarel.ido.bean.AreaAds;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.PushBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.ui.adapter.AdsAdapter;
import com.valtarel.ido.ui.fragment.MenuFragment;
import com.valtarel.ido.update.UpdateHelper;
import com.valtarel.ido.utils.DialogTool;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.common.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends IdoBaseActivity implements LocationSource, AMapLocationListener {
    @InjectView(R.id.title_bar)
    BGATitlebar titlebar;
    @InjectView(R.id.rb_send_order)
    RadioButton rbSendOrder;
    @InjectView(R.id.iv_send_order)
    ImageView ivSendOrder;
    @InjectView(R.id.iv_find_order)
    ImageView ivFindOrder;
    @InjectView(R.id.rb_find_order)
    RadioButton rbFindOrder;
    @InjectView(R.id.rg_check_order_type)
    RadioGroup rgCheckOrderType;
    @InjectView(R.id.tv_operation_order)
    TextView tvOperationOrder;
    @InjectView(R.id.map)
    MapView map;
    @InjectView(R.id.iv_set_order_addr)
    ImageView ivSetOrderAddr;
    @InjectView(R.id.iv_shadow)
    ImageView ivShadow;
    @InjectView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @InjectView(R.id.iv_banner_icon)
    ImageView ivBannerIcon;
    @InjectView(R.id.vp_banner)
    AutoScrollViewPager vpBanner;
    @InjectView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.btn_req_loc)
    TextView btnReqLoc;
    //addr
    private GeocodeSearch geocoderSearch;
    /**
     * Two geocoders keep their results apart. geocoderSearch resolves the camera centre into
     * address, while myLocGeoSearch resolves the user's own fix when the fix comes without an
     * address.
     */
    private GeocodeSearch myLocGeoSearch;
    /**
     * address, lat and lng track the camera centre and are what setOrderAddr saves; initMap seeds
     * them from the cached location.
     */
    private String address;
    /**
     * 0 stands for no position yet. The order-mode switch only moves the camera when lat is
     * non-zero.
     */
    private double lat;
    private double lng;
    //my loc
    private double myLat;
    /**
     * myLat and myLng hold the last device fix. They stay 0 until a fix arrives or initMap loads a
     * cached one.
     */
    private double myLng;

    private List<TextView> views;
    private AMap aMap;
    /**
     * Points to the same MapView as the injected map field. All MapView lifecycle calls go through
     * this reference.
     */
    private MapView mapView;
    /**
     * Non-null only between activate and deactivate; activate checks it so that updates are not
     * requested twice.
     */
    private LocationManagerProxy mAMapLocationManager;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged ignores fixes while it is null,
     * so nothing is processed after onPause.
     */
    private LocationSource.OnLocationChangedListener mListener;
    @InjectView(R.id.iv_unread)
    ImageView ivUnread;

    //send order
    public static final int SEND_ORDER_TYPE = 1;
    public static final int FIND_ORDER_TYPE = 2;
    /**
     * Holds the order mode, either SEND_ORDER_TYPE or FIND_ORDER_TYPE. initOrderBar sets it from
     * the account, and the radio group changes it afterwards.
     */
    private int curType = SEND_ORDER_TYPE;

    private AdsAdapter adsAdapter;
    private boolean hasAds;
    private int adsPage = 0;
    /**
     * Shared with adsAdapter, so it is cleared and refilled in place rather than replaced;
     * otherwise the adapter would keep showing the old list.
     */
    private List<AdItem> listAds = new ArrayList<AdItem>();

    /**
     * Members from the last nearby query. drawMarkers rebuilds every marker from this list.
     */
    private List<Member> mMemberList = new ArrayList<Member>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before the init calls below, which all use injected views.
        ButterKnife.inject(this);
        initAdsView();
        initSlidingMenu();
        initTitleBar();
        initOrderBar();
        // Returns the same view as the injected map field.
        mapView = (MapView) findViewById(R.id.map);
        // The MapView has to receive onCreate before initMap calls getMap and uses the map.
        mapView.onCreate(savedInstanceState);
        initMap();
        initDataFromPush();
        checkUpdate();
        // These requests depend on mAccount and are skipped when there is no account.
        getUserUnRead();
        setDeviceNumber();
    }

    /**
     * 设置用户极光推送ID
     */
    private void setDeviceNumber() {
        // Runs only when an account is present; it sends the cached push ID for that account and
        // passes no listeners, so the response is not handled.
        if (mAccount != null) {
            String jpushid = IdoCache.getJpushId();
            Request request = UserApi.buildSetJpushIdRequest(mAccount.id, jpushid, null, null);
            startRequest(request, "other");
        }
    }

    private void checkUpdate() {
        // Builds an updater pointed at the update-check endpoint with auto-install on, and starts
        // the check straight away.
        UpdateHelper updater = new UpdateHelper.Builder(this).checkUrl("http://203.0.113.10/?action=getapk")
                .isAutoInstall(true).build();
        updater.check();
    }

    private void initAdsView() {
        // The adapter shares listAds, so notifyDataSetChanged in initAdsData is enough to show new
        // ads.
        adsAdapter = new AdsAdapter(this, listAds);
        vpBanner.setAdapter(adsAdapter);
        // The interval is in milliseconds, so the banner advances every 5 seconds.
        vpBanner.setInterval(5000);
        //开始轮播
        vpBanner.startAutoScroll();
    }

    /**
     * Loads ads for a city and shows the banner only when at least one ad arrived. Status 1 with
     * null data, or any other status, empties the list and hides the banner. A network error
     * leaves both the list and the banner as they were.
     */
    public void initAdsData(String city) {
        Request request = OtherApi.getAreaAdsRequest(city, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    hasAds = true;
                    listAds.clear();
                    if (response.data != null) {
                        // data is taken to be an AreaAds, and its city list becomes the ad list.
                        listAds.addAll(((AreaAds) response.data).city);
                    }
                } else {
                    listAds.clear();
                }
                if (listAds.size() > 0) {
                    rlBanner.setVisibility(View.VISIBLE);
                } else {
                    rlBanner.setVisibility(View.GONE);
                }
                adsAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }

    /**
     * Called from onCreate and from onNewIntent. If the intent has no pushdata extra, bean is null
     * when it reaches operatePushData.
     */
    private void initDataFromPush() {
        if (getIntent() != null) {
            //获取推送过来的推送信息
            PushBean bean = (PushBean) getIntent().getSerializableExtra("pushdata");
            operatePushData(bean);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initDataFromPush reads the new push payload rather
        // than the one that started the activity.
        this.setIntent(intent);
        initDataFromPush();
    }

    private void initTitleBar() {
        // The left title button opens or closes the side menu for logged-in users; logged-out
        // users get the login prompt instead.
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    sliding();
                } else {
                    noLoginDialog();
                }
            }
        });
        checkTitleRightTv();
    }

    @Override
    protected void onLoginResult() {
        // Refreshes the right title button and the menu fragment after the login state changes,
        // then runs the base handling.
        checkTitleRightTv();
        if (menuFragment != null) {
            menuFragment.onLoginResult();
        }
        super.onLoginResult();
    }

    /**
     * Sets up the right title button. When logged in, it is hidden in send mode and becomes a
     * settings link in find mode; when logged out, it becomes a login link. setOnClickListener
     * replaces the previous listener, so repeated calls don't stack handlers.
     */
    private void checkTitleRightTv() {
        if (UserManager.getInstance().isLogin()) {
            if (curType == SEND_ORDER_TYPE) {
                titlebar.getRightCtv().setVisibility(View.INVISIBLE);
            } else {
                titlebar.getRightCtv().setVisibility(View.VISIBLE);
                titlebar.getRightCtv().setText("设置");
                titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.this, ReceiveOrderSetting.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            titlebar.getRightCtv().setVisibility(View.VISIBLE);
            titlebar.getRightCtv().setText("一键登录");
            titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sets the title, the action text and the mode indicator images to match curType. Only find
     * mode touches ivUnread, hiding it; send mode leaves it as getUserUnRead last set it.
     */
    private void checkOrderType() {
        if (curType == SEND_ORDER_TYPE) {
            titlebar.getTitleCtv().setText("我干(发单版)");
            tvOperationOrder.setText("立即派单");
            ivSendOrder.setVisibility(View.VISIBLE);
            ivFindOrder.setVisibility(View.INVISIBLE);
        } else {
            tvOperationOrder.setText("立即抢单");
            ivSendOrder.setVisibility(View.INVISIBLE);
            ivFindOrder.setVisibility(View.VISIBLE);
            ivUnread.setVisibility(View.INVISIBLE);
            titlebar.getTitleCtv().setText("我干(抢单版)");
        }
    }

    private void initOrderBar() {
        // The starting mode comes from the account's isDo flag, where "1" selects find mode. check
        // runs before the listener below is attached, so this initial selection sends no status
        // update and shows no dialog. Without an account, curType keeps its SEND_ORDER_TYPE
        // default.
        if (mAccount != null) {
            if (mAccount.isDo.equals("1")) {
                rgCheckOrderType.check(R.id.rb_find_order);
                curType = FIND_ORDER_TYPE;
            } else {
                rgCheckOrderType.check(R.id.rb_send_order);
                curType = SEND_ORDER_TYPE;
            }
        }
        checkOrderType();
        checkTitleRightTv();
        rgCheckOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each switch recentres on the last camera-centre position at zoom 16 if there is
                // one, sends the new status to the server, shows a notice dialog and then
                // refreshes the title bar.
                if (checkedId == R.id.rb_send_order) {
                    curType = SEND_ORDER_TYPE;
                    if (lat != 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
                    }
                    // 0 is the send status and 1 the find status, the same values that isDo holds.
                    setUserStatus(0);
                    DialogTool.showAlertDialogOptionThree(MainActivity.this, "您已切换至发单模式", "懒人自有妙招！任何求助都将在这里寻到专业活儿宝！世上无难事！", DialogTool.WENXINTISHI_SURE,
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                }
                            });
                } else if (checkedId == R.id.rb_find_order) {
                    curType = FIND_ORDER_TYPE;
                    if (lat != 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
                    }
                    setUserStatus(1);
                    DialogTool.showAlertDialogOptionThree(MainActivity.this, "您已切换至抢单模式", "现在开始您将是一位美好生活而奋斗的有志青年！系统将为您实时推送致富信息！加油！", DialogTool.WENXINTISHI_SURE,
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                }
                            });
                }
                checkTitleRightTv();
                checkOrderType();
            }
        });
    }

    /**
     * Sends the mode to the server. Only a status-1 reply writes it into mAccount.isDo and saves
     * the account. On any other reply or an error, the local flag keeps its old value even though
     * the radio group has already switched.
     */
    private void setUserStatus(final int isDo) {
        if (mAccount != null) {
            Request request = UserApi.buildSetUserStatusRequest(mAccount.id, "" + isDo, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response.status == 1) {
                        if (isDo == 0) {
                            mAccount.isDo = "0";
                        } else {
                            mAccount.isDo = "1";
                        }
                        UserManager.getInstance().saveMyAccount(mAccount);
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

    /**
     * 获取用户未读信息
     */
    private void getUserUnRead() {
        // Replaces mAccount with the account returned by the server. ivUnread is shown only in
        // send mode when rightUnRead is "1".
        if (mAccount != null) {
            Request request = UserApi.buildGetUserUnReadRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response.status == 1) {
                        // Exceptions from the cast, or from a null rightUnRead in equals, are
                        // caught and printed here, so a malformed response does not escape the
                        // callback.
                        try {
                            if ((IdoAccount) response.data != null) {
                                mAccount = (IdoAccount) response.data;

                                //如果抢单模式为空，默认为发单模式
                                if (TextUtils.isEmpty(mAccount.isDo)) {
                                    mAccount.isDo = "0";
                                }
                                if (mAccount.isDo.equals("0") && mAccount.rightUnRead.equals("1")) {
                                    ivUnread.setVisibility(View.VISIBLE);
                                } else {
                                    ivUnread.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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




    /**
     * 获取附近的人
     */
    private void getAroundUser(double latDouble, double lngDouble) {
        // Fetches members near the given point. On status 1 it replaces mMemberList with the
        // result and redraws the markers; other replies and errors leave the map unchanged.
        Request request = UserApi.getAroundUser(latDouble, lngDouble, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    // data is taken to be a list of Member.
                    List<Member> members = (List<Member>) response.data;
                    mMemberList.clear();
                    mMemberList.addAll(members);
                    drawMarkers();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }

    private void drawMarkers() {
        // clear removes every overlay from the map, including the earlier markers, before the list
        // is drawn again.
        aMap.clear();
        for (int i = 0; i < mMemberList.size(); i++) {
            Member member = mMemberList.get(i);
            // Skips the current user. The member id is turned into a string and compared with the
            // account id.
            if (mAccount != null && mAccount.id.equals("" + member.getId())) {
                continue;
            }
            // A latitude of exactly 0 is treated as having no position.
            if (member.getLat() == 0) {
                continue;
            }
            LatLng point = new LatLng(mMemberList.get(i).getLat(),
                    mMemberList.get(i).getLng());
            MarkerOptions option = new MarkerOptions();
            option.position(point).draggable(true);
            // Sex "1" against any other value and level "2" (VIP) against any other level give
            // four icons. For example, sex "1" with level "2" uses a1_12, and sex "0" with level
            // "1" uses a1_07.
            if (member.getSex().equals("1")) {
                //男性
                if (mMemberList.get(i).getLevel().equals("2")) {
                    //VIP
                    option.icon(BitmapDescriptorFactory.fromResource(R.drawable.a1_12));
                } else {
                    option.icon(BitmapDescriptorFactory.fromResource(R.drawable.a1_08));
                }
            } else {
                if (member.getLevel().equals("2")) {
                    //VIP
                    option.icon(BitmapDescriptorFactory.fromResource(R.drawable.a1_11));
                } else {
                    option.icon(BitmapDescriptorFactory.fromResource(R.drawable.a1_07));
                }
            }
            Marker marker = aMap.addMarker(option);
            // The member is attached to the marker so that the click listener can read it back.
            marker.setObject(member);
        }
        // Registering the listener on every redraw replaces the previous one, so only one listener
        // is active.
        setVipMackerClickListener();
    }

    /**
     * 给vip用户.添加点击事件
     */
    private void setVipMackerClickListener() {
        // Only markers with level "2" open a confirm dialog, and option position 1 starts
        // SendOrderActivity with that member. Returning false lets the map still apply its own
        // default marker handling.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {
                final Member member = (Member) marker.getObject();
                if (member.getLevel().equals("2")) {
                    //VIP
                    DialogTool.showAlertDialogOptionFour(ctx, "向VIP用户指定派单", "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            if (position == 1) {
                                //派送订单
                                Intent intent = new Intent(ctx, SendOrderActivity.class);
                                intent.putExtra("member", member);
                                startActivity(intent);
                            }
                        }
                    });


                }
                return false;
            }
        });
    }

    private void initMap() {
        // aMap is fetched and set up once; the null check keeps setUpMap from running a second
        // time.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        // Both geocoders get their listeners here, before any query can be sent through them.
        geocoderSearch = new GeocodeSearch(this);
        myLocGeoSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Code 0 is success, and only then is address updated. Every other outcome keeps
                // the previous address and shows a toast, with codes 27 and 32 each getting their
                // own message.
                if (rCode == 0) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        address = result.getRegeocodeAddress().getFormatAddress();
                    } else {
                        showToast("未获取到地理位置");
                    }
                } else if (rCode == 27) {
                    showToast("网络故障：27");
                } else if (rCode == 32) {
                    showToast("网络故障:32");
                } else {
                    showToast("获取位置错误");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        myLocGeoSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Non-zero codes are ignored here without a toast.
                if (rCode == 0) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        // These locals shadow the fields, so the camera-centre lat, lng and
                        // address stay untouched. The point is read back from the query that was
                        // sent.
                        double lat = result.getRegeocodeQuery().getPoint().getLatitude();
                        double lng = result.getRegeocodeQuery().getPoint().getLongitude();
                        String address = result.getRegeocodeAddress().getFormatAddress();
                        String city = result.getRegeocodeAddress().getCity();

                        // Ads reload only when nothing is cached or the city has changed. For
                        // example, a cached city A and a new city B reload both banners, while a
                        // second fix in city A skips the reload.
                        if (IdoCache.getLastMyLocation() == null || !IdoCache.getLastMyLocation().city.equals(city)) {
                            initAdsData(city);
                            if (menuFragment != null) {
                                menuFragment.initAdsData(city);
                            }
                        }

                        IDoLocation iDoLocation = new IDoLocation();
                        iDoLocation.address = address;
                        iDoLocation.lat = lat;
                        iDoLocation.lng = lng;
                        iDoLocation.city = city;
                        IdoCache.saveMyLocation(iDoLocation);

                        tvLocation.setText(address);
                    } else {
                        showToast("未获取到地理位置");
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        // A cached location seeds both the camera-centre fields and the my-location fields and
        // loads that city's ads at once, before any new fix arrives.
        IDoLocation location = IdoCache.getLastMyLocation();
        if (location != null) {
            lat = myLat = location.lat;
            lng = myLng = location.lng;
            address = location.address;
            // Starts at zoom 4; the delayed task below zooms to 16 after 2 seconds.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.lat, location.lng), 4));
            tvLocation.setText(address);
            initAdsData(location.city);
        }

        // The Handler is created on the main thread during onCreate, so the zoom runs there 2000
        // ms later whether or not a cached location existed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }
        }, 2000);

    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_circle));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // An alpha of 40 out of 255 gives a fill about 16% opaque around the location icon.
        myLocationStyle.radiusFillColor(Color.argb(40, 75, 62, 159));
        myLocationStyle.strokeWidth(0f);
        aMap.setMyLocationStyle(myLocationStyle);
        // This activity becomes the map's location source, so the map drives activate and
        // deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        // The built-in location button is disabled here; btnReqLoc provides the recentring
        // instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放控制
        aMap.setMyLocationEnabled(true);
        // While the camera moves, the centre pin shows and the set-address button is hidden. When
        // the camera stops, the pin animates, the button slides back once the first animation
        // ends, and the new centre is reverse-geocoded.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                ivCenterIcon.setVisibility(View.VISIBLE);
                ivCenterIcon.setClickable(false);

                ivSetOrderAddr.setClickable(true);
                ivSetOrderAddr.setBackgroundResource(R.drawable.tiaotiaotu_1);
                ivSetOrderAddr.setVisibility(View.GONE);
            }

            @Override
            public void onCameraChangeFinish(final CameraPosition cameraPosition) {
                ivSetOrderAddr.setVisibility(View.GONE);
                ivCenterIcon.setVisibility(View.VISIBLE);
                // Stays unclickable until anim_top0 ends and the button is shown again.
                ivSetOrderAddr.setClickable(false);

                Animation anim_top0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top0);
                Animation anim_top_alpha0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_alpha0);

                //开启创建动画异步监听
                anim_top0.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation anim_top1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top1);
                        ivCenterIcon.startAnimation(anim_top1);
                        Animation anim_top_alpha1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_alpha1);
                        ivCenterIcon.startAnimation(anim_top_alpha1);
                        ivSetOrderAddr.setVisibility(View.VISIBLE);
                        Animation anim_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right);
                        ivSetOrderAddr.startAnimation(anim_right);
                        ivSetOrderAddr.setClickable(true);
                    }
                });

                ivCenterIcon.startAnimation(anim_top0);
                ivShadow.startAnimation(anim_top_alpha0);


                // The target is read after the move has finished and stored as the candidate order
                // position at once. address changes only later, when the geocode callback
                // succeeds.
                LatLng latLng = aMap.getCameraPosition().target;
                lat = latLng.latitude;
                lng = latLng.longitude;
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // Searches within 200 metres of the centre, using AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);

            }
        });
    }

    @OnClick(R.id.iv_set_order_addr)
    public void setOrderAddr(View view) {
        // Saves the current centre and address as the order location and switches the button
        // image. When no address has been resolved yet, it only shows a toast.
        if (!TextUtils.isEmpty(address)) {
            ivSetOrderAddr.setBackgroundResource(R.drawable.tiaotiaotu_2);
            IDoLocation location = new IDoLocation();
            location.lat = lat;
            location.lng = lng;
            location.address = address;
            IdoCache.saveLastOrderLocation(location);
            tvLocation.setText(address);
        } else {
            showToast("设置地址失败，请检查网络链接");
        }
    }

    public void noLoginDialog() {
        DialogTool.showAlertDialogOptionThree(this, "系统提示", "抱歉！您尚未登录，请登录后操作", DialogTool.WENXINTISHI_SURE,
                new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                    }
                });
    }

    @OnClick(R.id.tv_operation_order)
    public void operationOrder(View view) {
        // Logged-out users get the login prompt. Otherwise curType picks SendOrderActivity or
        // ReceiverOrderActivity.
        if (!UserManager.getInstance().isLogin()) {
            noLoginDialog();
            return;
        }
        if (curType == MainActivity.SEND_ORDER_TYPE) {
            startActivity(new Intent(MainActivity.this, SendOrderActivity.class));
        } else if (curType == MainActivity.FIND_ORDER_TYPE) {
            startActivity(new Intent(MainActivity.this, ReceiverOrderActivity.class));
        }
    }

    @OnClick(R.id.btn_req_loc)
    public void reqMyLoc(View view) {
        // A myLat of 0 means there is no fix, so the camera stays put. The nearby query still runs
        // with the current values.
        if (myLat != 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLat, myLng), 16));
        }
        getAroundUser(myLat, myLng);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must get each lifecycle call in step with the activity.
        mapView.onResume();
        getAroundUser(myLat, myLng);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate drops the listener and destroys the location manager, so no fixes are handled
        // while the activity is paused.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is handled only when the map holds an active listener, the fix is non-null and its
        // error code is 0.
        if (mListener != null && amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            myLat = amapLocation.getLatitude();
            myLng = amapLocation.getLongitude();
            String address = amapLocation.getAddress();

            // When the fix carries an address it is used directly. Otherwise myLocGeoSearch
            // resolves one, and that callback saves the location and updates tvLocation.
            if (!TextUtils.isEmpty(address)) {
                IDoLocation iDoLocation = new IDoLocation();
                iDoLocation.address = address;
                iDoLocation.lat = amapLocation.getLatitude();
                iDoLocation.lng = amapLocation.getLongitude();
                iDoLocation.city = amapLocation.getCity();
                // Ads load here only when nothing was cached, because initMap already loaded ads
                // for a cached city.
                if (IdoCache.getLastMyLocation() == null) {
                    initAdsData(iDoLocation.city);
                    if (menuFragment != null) {
                        menuFragment.initAdsData(iDoLocation.city);
                    }
                }
                tvLocation.setText(address);
                IdoCache.saveMyLocation(iDoLocation);
            } else {
                LatLonPoint latLonPoint = new LatLonPoint(myLat, myLng);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                myLocGeoSearch.getFromLocationAsyn(query);
            }

            getAroundUser(myLat, myLng);

            // The saved account gets the new coordinates and address. address is empty or null
            // when the geocode path was taken. The app's version code is sent to the server along
            // with the location.
            IdoAccount account = UserManager.getInstance().getMyAccount();
            if (account != null) {
                account.lat = "" + myLat;
                account.lng = "" + myLng;
                account.address = address;
                UserManager.getInstance().saveMyAccount(account);
                int versionCode = AppUtil.getPackageInfo(MainActivity.this).versionCode;
                startRequest(OtherApi.updateLocationInfo(account.id, myLat, myLng, "" + versionCode, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }));
            }

            mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Location updates are requested once per manager, with a minimum interval of 1200000 ms
        // (20 minutes) and a minimum distance of 10 metres.
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            mAMapLocationManager.requestLocationData(
                    "lbs", 1200000, 10, this);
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

    private SlidingMenu slid;

    private MenuFragment menuFragment;

    private void initSlidingMenu() {
        // menuFragment is created here, before initMap, whose callbacks call its initAdsData.
        menuFragment = new MenuFragment();
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        slid = new SlidingMenu(this);
        // 将slidingMenu确定在activity上
        slid.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 设置左滑菜单
        slid.setMode(SlidingMenu.LEFT);
        // 设置左边滑动菜单视图
        slid.setMenu(R.layout.fragment_geren2);
        // 设置滑动方式
        slid.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // 设置菜单宽度
        int sw = getResources().getDisplayMetrics().widthPixels;
        // The menu takes 80% of the screen width; for example, a 1080 px screen gives 864 px.
        slid.setBehindWidth((int) (sw * 0.8));
        // The menu is opened and then closed, so the content is showing when the activity appears.
        slid.showMenu();
        slid.showContent();
        // 将fragment加载到fragment_content布局中
        fg.replace(R.id.gereninfoid, menuFragment);
        fg.commit();
    }

    public void showContent() {
        slid.showContent();
    }

    /*
     * 滑动效果
	 */
    public void sliding() {
        // toggle closes the menu when it is showing; otherwise showMenu opens it.
        if (slid.isMenuShowing()) {
            slid.toggle();
        } else {
            slid.showMenu();
        }
    }

    /**
     * 2次返回键退出应用
     */
    long time;

    /**
     * Back closes an open menu first; otherwise two presses within 2000 ms finish the activity.
     * For example, a press at t=10000 shows the hint and stores the time. A press at 11500 (gap
     * 1500) then finishes the activity, while one at 12500 (gap 2500) shows the hint again. time
     * starts at 0, so the first press always shows the hint. Back is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOnKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isOnKeyDown = true;
            if (slid != null && slid.isMenuShowing()) {
                slid.toggle();
            } else {
                if (System.currentTimeMillis() - time > 2000) {
                    showToast("再按一次退出");
                    time = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        } else {
            isOnKeyDown = super.onKeyDown(keyCode, event);
        }

        return isOnKeyDown;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
