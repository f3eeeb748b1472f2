/*
 * Builds and publishes a reward task, then takes payment for it. The user enters text, picks up to
 * five images, up to three topics, a location, a visibility setting, an amount and an end date.
 * The pay button checks the input and calls uploadingImg, which compresses and uploads the images.
 * It then calls sendRewardPulish, which posts the task with the returned image URLs and stores the
 * resulting mediaOrderId. rewardPay then offers payment by Alipay, WeChat or wallet balance. The
 * chosen images live in the static list Bimp.tempSelectBitmap, which initLocation and finish
 * clear, and the local broadcasts PAY_FINSH and PAY_ABNORMAL either close the screen or reopen the
 * payment chooser.
 */
package com.valtarel.ido.ui.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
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
import com.google.gson.Gson;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.api.WalletApi;
import com.valtarel.ido.base.BaseMapActivity;
import com.valtarel.ido.bean.AlipayInfo;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.ImageItem;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.WXPayInfo;
import com.valtarel.ido.bean.WalletInfoBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewadPulishSucceed;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.ImagesSelectActivity;
import com.valtarel.ido.ui.common.AddressSearchActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.updateImage.Bimp;
import com.valtarel.ido.ui.updateImage.ImageFileUtils;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.FileUtil;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.StringUtil;
import com.valtarel.ido.utils.ViewUtil;
import com.valtarel.ido.utils.alipay.AlipayUtils;
import com.valtarel.ido.utils.alipay.PayResult;
import com.valtarel.ido.utils.alipay.PayResultCallback;
import com.valtarel.ido.view.IdoMapView;
import com.valtarel.ido.view.LoopView.CommonDatePopWin;
import com.valtarel.ido.view.TwoButtonDialog;
import com.valtarel.ido.view.tagview.OnTagClickListener;
import com.valtarel.ido.view.tagview.OnTagDeleteListener;
import com.valtarel.ido.view.tagview.Tag;
import com.valtarel.ido.view.tagview.TagView;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;
import com.nostra13.universalimageloader.ImageLoadUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏任务发布
 */
public class RewardPublishActivity extends BaseMapActivity implements LocationSource, AMapLocationListener,OnClickListener{
    private static final String TAG = RewardPublishActivity.class.getSimpleName();
    /**
     * Offset for the request codes of child screens: CODE_ADDRESS becomes 101 and CODE_TAG 102, so
     * neither collides with TAKE_PICTURE (1) or TAKE_PIC (2) in the single switch of
     * onActivityResult.
     */
    private static final int BASE = 100;
    /**
     * Request code for the camera capture started by photo(); TAKE_PIC below is the request code
     * for the image picker started by gallery().
     */
    private static final int TAKE_PICTURE = 1;
    private static final int TAKE_PIC = 2;
    private ImageView ivBack;//返回键
    private EditText etRewardContent;//悬赏文字
    private View llayoutFb;
    private TextView tvFb2;
    private TextView tvContentLength;//剩余悬赏字数
    private View orderAddressLl;
    private TextView orderAddressTv;
    private TagView rewardTagview;
    private View llayoutTopicTag;
    private TagView rewardTopicTag;//选中的话题

    private View rlayoutJurisdiction;//权限
    private TextView tvJurisdiction;//权限
    private View llyoutRewardMoney;//赏金设置
    private TextView tvRewardMoney;//赏金
    private TextView tvEndData;//结束日期
    private TextView blanceTv;
    private TextView tvDate;
    private View llayoutEndDate;//任务结束日期
    private View rlayoutGoPay;//去支付
    /**
     * Order id that the publish response returns; it stays 0 until the success callback of
     * sendRewardPulish sets it, and the Alipay, WeChat and wallet requests all send it as a
     * string.
     */
    private int mediaOrderId;
    /**
     * Balance row of the payment dialog that rewardPay built last; the asynchronous callback of
     * getWalletInfo shows it or disables it, so it always refers to the most recently built
     * dialog.
     */
    private View editDialogBaleance;

    /**
     * The location fields are kept as strings and come from three places: the cache in
     * initLocation, the result of AddressSearchActivity, and each location fix. An empty lat or
     * lng means the map is not moved.
     */
    private String address = "";
    private String lng = "";
    private String lat = "";
    private String adcode = "";
    private ImageView itemCamera; //拍摄
    /**
     * Bottom popup offering camera, gallery and cancel; it is built once in initViews and shown
     * from the grid's add cell or from the camera icon.
     */
    private PopupWindow pop = null;
    private View rlayoutRewardPublish;
    private LinearLayout ll_popup;
    private GridAdapter adapter;
    private GridView noScrollgridview;
    private RelativeLayout rl_wenzi;
    /**
     * Output file of the camera capture; photo() sets it, and the TAKE_PICTURE branch of
     * onActivityResult reads it back.
     */
    private File tempFile;
    private TextView tvImageNum;
    public static Bitmap bimap;
    private LocationManagerProxy mAMapLocationManager;
    private OnLocationChangedListener mListener;
    /**
     * Raw text last typed in the amount dialog; it is copied into money only when it passes the
     * range check.
     */
    private String rewardMoney;
    private TextView ivHelp; //说明

    /**
     * Selected topic names, kept in the same order as the tags in rewardTopicTag so that
     * onTagDeleted can remove by index; sendRewardPulish joins them with commas.
     */
    private ArrayList<String> topicList = new ArrayList<>();
    private ArrayList<String> mResults = new ArrayList<String>();
    /**
     * Image URL string returned by the upload request; it stays empty until an upload succeeds and
     * is then sent with the publish request.
     */
    private String imageUrls = "";
    /**
     * Visibility sent with the task: 0 when the first option of the visibility dialog is picked, 1
     * for the nearby-only option.
     */
    private int jurisdiction = 0;
    /**
     * endTime is in the server format of df and endTime2 is the display text of df2; both are
     * always computed from the same current time plus a number of days.
     */
    private String endTime;
    private String endTime2;
    /**
     * Amount in whole units; the default of 10 equals the lowest value the amount dialog accepts,
     * and getWalletInfo parses it with Integer.valueOf.
     */
    private String money = "10";
    private SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );//设置日期格式
    private SimpleDateFormat df2 = new SimpleDateFormat( "yyyy年MM月dd日 HH时mm分" );//设置日期格式
    private IWXAPI api;
    /**
     * Set to true once Alipay reports the success code; after that, alipay() returns at once
     * without starting another request.
     */
    private boolean hasPay;
     /**
      * Local broadcast actions handled by fewardcastReceiver: PAY_ABNORMAL reopens the payment
      * chooser in error mode, and PAY_FINSH leaves for the home screen.
      */
     public static final String PAY_ABNORMAL = "RewardPayAbnormal";//支付异常
     public static final String PAY_FINSH = "RewardPayFinsh";    //支付完成
    /**
     * One day in milliseconds: 1000*60*60*24 = 86,400,000. The product fits in an int before it is
     * widened to long, and the end-date picker multiplies it by the chosen number of days.
     */
    private final long extraTime = 1000 * 60 * 60 * 24;//额外增加的的时间

    @Optional
    @InjectView(R.id.map)
    IdoMapView map;

    /**
     * initLocation runs before initViews, so address, lat and lng are already filled when
     * initViews sets the address label and moves the map. setActionListener comes last because it
     * uses views that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
        initViews();
        initPhoto();
        setActionListener();
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
    }

    /**
     * Registers fewardcastReceiver with the local broadcast manager; initViews calls it, and
     * onDestroy undoes it with the unregister method below.
     */
    private void registerBroadcastReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PAY_FINSH);
        intentFilter.addAction(PAY_ABNORMAL);
        LocalBroadcastManager.getInstance(this).registerReceiver(fewardcastReceiver, intentFilter);
    }
    private void unregisterBroadcastReceiver(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fewardcastReceiver);
    }
    @Override
    public void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
    /**
     * A PAY_ABNORMAL broadcast reopens the payment dialog with its error title. A PAY_FINSH
     * broadcast drops the loading dialog, opens the home screen, deletes the temporary images in
     * the background and finishes this activity.
     */
    private BroadcastReceiver fewardcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(PAY_ABNORMAL.equals(action)){
                rewardPay(false);
            }else if(PAY_FINSH.equals(action)){
                dismissLoadingDialog();
                HomeActivity.gotoMainActivity(RewardPublishActivity.this);
                // 删除文件缓存
                deleteTempImagesFiles();
                RewardPublishActivity.this.finish();
            }
        }
    };
    @Override
    protected void initData() {

    }
    /**
     * Decodes the add-image drawable into the static bimap and creates the image directory, so
     * that the camera output and the files written by saveBitmap have a place to go.
     */
    private void initPhoto() {
        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_add_img);
        File file=new File(ImageFileUtils.SDPATH);
        if (!file.exists()){
            file.mkdirs();
        }
    }

    /**
     * Every listener set here is this activity, so all these clicks go to onClick(View), which
     * branches on the view id.
     */
    private void setActionListener() {
        orderAddressLl.setOnClickListener(this);
        itemCamera.setOnClickListener(this);
        rlayoutGoPay.setOnClickListener(this);
        rewardTagview.setOnClickListener(this);
        rlayoutJurisdiction.setOnClickListener(this);
        llyoutRewardMoney.setOnClickListener(this);
        llayoutEndDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
    }

    /**
     * Prefers the last order location and falls back to the user's last location; if both are
     * null, the location fields stay empty and the map is not moved. It then sets up the
     * my-location layer with this class as its LocationSource and starts a location request.
     */
    private void initLocation() {
        IDoLocation iDoLocation = IdoCache.getLastOrderLocation();
        if (iDoLocation == null) {
            iDoLocation = IdoCache.getLastMyLocation();
        }
        if (iDoLocation != null) {
            lng = "" + iDoLocation.lng;
            lat = "" + iDoLocation.lat;
            address = iDoLocation.address;
            adcode = iDoLocation.adCode;
            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng );
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_circle));//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        // An alpha of 40 out of 255 gives the accuracy circle a fill of about 16% opacity.
        myLocationStyle.radiusFillColor(Color.argb(40, 75, 62, 159));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0f);//设置圆形的边框粗细

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

            }
        });
        aMap.setMyLocationStyle(myLocationStyle);
        // With this activity as the location source, the map calls activate() and deactivate()
        // here, and location fixes come back through onLocationChanged(AMapLocation).
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        // Bimp keeps its data in static fields, so they are reset here to start the new task with
        // no text and no images.
        Bimp.content = "";
        Bimp.tempSelectBitmap.clear();
        IdoLocationManager.getInstance().startLocationRequest();
    }

    public void initViews() {
        registerBroadcastReceiver();
        // The WeChat API object is created and registered once here; wechat() registers it again
        // and creates a new instance before it sends a payment request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivHelp = (TextView) findViewById(R.id.iv_help);
        etRewardContent = (EditText) findViewById(R.id.et_reward_content);
        llayoutFb = findViewById(R.id.llayout_fb);
        tvFb2 = (TextView) findViewById(R.id.tv_fb2);
        tvContentLength = (TextView) findViewById(R.id.tv_contentLength);
        etRewardContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editListener();
            }
        });
        orderAddressLl = findViewById(R.id.orderAddressLl);
        orderAddressTv = (TextView) findViewById(R.id.orderAddressTv);
        orderAddressTv.setText(address);
        rewardTagview = (TagView) findViewById(R.id.reward_tagview);
        // Fixed placeholder tag that works as the add-topic button; tapping it opens
        // RewardTopicActivity for CODE_TAG, unless three topics are already chosen.
        Tag tag = new Tag("#话题");
        tag.tagTextColor = Color.parseColor("#555555");
        tag.tagTextSize = 13;
        tag.layoutColor = Color.parseColor("#EFEFF4");
        rewardTagview.addTag(tag);
        rewardTagview.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(int i, Tag tag) {
                // Both ways of adding a topic stop at exactly three, and each RewardTopicActivity
                // result adds at most one topic.
                if(topicList.size()==3){
                    showToast("最多只能添加3个话题哦");
                }else{
                    Intent intent = new Intent(RewardPublishActivity.this, RewardTopicActivity.class);
                    startActivityForResult(intent, CODE_TAG);
                }
            }
        });
        llayoutTopicTag = findViewById(R.id.llayout_topic_tag);
        rewardTopicTag = (TagView) findViewById(R.id.reward_topic_tag);
        rewardTopicTag.setOnTagDeleteListener(new OnTagDeleteListener() {
            @Override
            public void onTagDeleted(int i, Tag tag) {
                // Removes by position; this works because onActivityResult appends to topicList
                // and to rewardTopicTag together, so indexes match.
                topicList.remove(i);
            }
        });

        itemCamera = (ImageView) findViewById(R.id.item_camera) ;
        rlayoutGoPay = findViewById(R.id.rlayout_go_pay);

        // Parses the strings that initLocation filled; if no cached location was found they stay
        // empty, and the map keeps its default position.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(latlng);
        }

        rlayoutJurisdiction = findViewById(R.id.rlayout_jurisdiction);
        tvJurisdiction = (TextView) findViewById(R.id.tv_jurisdiction);
        llyoutRewardMoney = findViewById(R.id.llyout_reward_money);
        tvRewardMoney = (TextView) findViewById(R.id.tv_reward_money);
        tvEndData = (TextView) findViewById(R.id.tv_end_date);
        tvDate = (TextView) findViewById(R.id.tv_date);
        // The default end is the current time plus one day; the date picker in onClick recomputes
        // both strings in the same way for other day counts.
        endTime=df.format(System.currentTimeMillis()+extraTime);
        endTime2=df2.format(System.currentTimeMillis()+extraTime);//默认一天
        tvDate.setText("1天");

        tvEndData.setText(endTime2+"结束");
        rlayoutRewardPublish = findViewById(R.id.rlayout_reward_publish);
        rl_wenzi = (RelativeLayout) findViewById(R.id.rl_wenzi);//文字操作提示
        llayoutEndDate = findViewById(R.id.llayout_end_date);

        pop = new PopupWindow(this); //弹出拍照选择界面
        View view = getLayoutInflater().inflate(R.layout.item_pop_camera, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it; setFocusable lets it take key input and the back press.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout parent = (RelativeLayout) view
                .findViewById(R.id.parent);
        tvImageNum = (TextView) view.findViewById(R.id.tv_ImageNum);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the surrounding parent area, or any of the three buttons, dismisses the popup
        // and clears the slide-in animation that was started when it was shown.
        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gallery();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview = (GridView) findViewById(R.id.mGridView);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // update() picks between the grid and the text hint from the current image count before
        // the grid gets its adapter.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, final int arg2, long arg3) {
                // The cell at index size is the trailing add cell. getCount returns size+1 only
                // while fewer than five images are chosen, so at five images no tap reaches this
                // branch.
                if (arg2 == Bimp.tempSelectBitmap.size()) {
                    InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(RewardPublishActivity.this,R.anim.activity_translate_in) );
                    pop.showAtLocation(rlayoutRewardPublish, Gravity.BOTTOM, 0, 0);
                    // Shows how many images can still be added: with 2 chosen it shows 3.
                    tvImageNum.setText(""+(5 - Bimp.tempSelectBitmap.size()));
                } else {
                    Intent intent = new Intent(RewardPublishActivity.this,ImagePagerActivity.class);
                    // Any other cell opens the image pager at the tapped index.
                    intent.putExtra("image_index", arg2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Counts the trimmed text against a 15-character minimum. With 9 characters the hint shows 6
     * characters still needed; from 15 characters on it switches to a counter such as "20/140".
     */
    private void editListener() {
        String content = etRewardContent.getText().toString().trim();
        if (content.length() >= 15) {
            llayoutFb.setVisibility(View.GONE);
            tvFb2.setVisibility(View.VISIBLE);
            tvFb2.setText(content.length() + "/140");
        } else {
            llayoutFb.setVisibility(View.VISIBLE);
            tvFb2.setVisibility(View.GONE);
            tvContentLength.setText("" + (15 - content.length()));
        }
    }

    /**
     * The camera writes to a new file named by timestamp in SDPATH, passed as EXTRA_OUTPUT; the
     * TAKE_PICTURE branch of onActivityResult then reads that same file.
     */
    public void photo() {
        tempFile = new File(ImageFileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPG");
        Log.e("-------", "" + tempFile);
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        startActivityForResult(intent, TAKE_PICTURE);
    }
    private void gallery() {
        Intent intent = new Intent(ctx, ImagesSelectActivity.class);
        // The picker may return at most the remaining slots: with 3 images already chosen,
        // maxCount is 2.
        int maxCount = 5 - Bimp.tempSelectBitmap.size();//最大数量
        int minSize = 1000;//最小尺寸
        intent.putExtra("selector_max_image_number", maxCount);
        intent.putExtra("selector_min_image_size", minSize);
        intent.putExtra("selector_show_camera", false);
        intent.putStringArrayListExtra("selector_initial_selected_list", new ArrayList<String>());
        startActivityForResult(intent, TAKE_PIC);
    }

    private static final int CODE_TAG = BASE + 2;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is skipped; every other result code goes through the switch on the
        // request code.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CODE_ADDRESS:
                    // A chosen address replaces address, lat, lng and adcode together and moves
                    // the map to it.
                    IDoLocation location = (IDoLocation) data.getSerializableExtra("location");
                    address = location.address;
                    lat = "" + location.lat;
                    lng = "" + location.lng;
                    adcode = location.adCode;
                    orderAddressTv.setText(address);
                    map.moveToPoint(new LatLng(location.lat, location.lng));
                    break;
                case CODE_TAG:
                    String StrTopic = data.getStringExtra("topic");
                    // A topic already in the list is ignored, so the same topic is never added
                    // twice. New tags are wrapped in # on both sides and made deletable, so
                    // onTagDeleted is called for them.
                    if(!topicList.contains(StrTopic)){
                        topicList.add(StrTopic);
                        Tag tag = new Tag("#"+StrTopic+"#");
                        tag.tagTextColor = Color.parseColor("#555555");
                        tag.tagTextSize = 16;
                        tag.radius = 10f;
                        tag.layoutBorderSize = 1f;
                        tag.layoutBorderColor = Color.parseColor("#555555");
                        tag.isDeletable = true;
                        rewardTopicTag.addTag(tag);
                    }
                    break;
                case TAKE_PICTURE:
                    // -1 is Activity.RESULT_OK. The image is added only while fewer than five are
                    // chosen and only if the camera file exists.
                    if (Bimp.tempSelectBitmap.size() < 5 && resultCode == -1) {
                        if (new File(String.valueOf(tempFile)).exists() == true) {
                            String fileName = String.valueOf(System.currentTimeMillis());
                            // The capture is decoded and saved again under a new timestamped .JPEG
                            // name, and the list holds this copy's path. Both files stay in SDPATH
                            // until deleteTempImagesFiles clears the directory.
                            Bitmap bm = ImageFileUtils.getBitMapByPath("" + tempFile);
                            ImageFileUtils.saveBitmap(bm, fileName);
                            String imagePath = ImageFileUtils.SDPATH + fileName + ".JPEG";
                            ImageItem takePhoto = new ImageItem();
                            takePhoto.setImagePath(imagePath);
                            Bimp.tempSelectBitmap.add(takePhoto);
                            adapter.update();
                        }
                    }
                    break;
                case TAKE_PIC:
                    // The picker returns only the new picks, which are appended to tempSelectBitmap.
                    mResults = data.getStringArrayListExtra("selector_results");
                    for (int i = 0; i < mResults.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(mResults.get(i));
                        Bimp.tempSelectBitmap.add(takePhoto);
                    }
                    // Redraws the grid and switches from the text hint to the grid now that images
                    // were appended.
                    adapter.update();
                    break;
                default:
                    break;
            }
        }
    }

    private static final int CODE_ADDRESS = BASE + 1;

    /**
     * Shows either the image grid or the text hint, never both at once.
     */
    private void setVis(boolean vis) {
        noScrollgridview.setVisibility(vis ? View.VISIBLE : View.GONE);
        rl_wenzi.setVisibility(!vis ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.activity_reward_publish;
    }

    /**
     * When coordinates are known, moves the map to them and loads nearby users before returning
     * the map view held by the injected IdoMapView.
     */
    @Override
    protected MapView getMapView() {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(latlng);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }
        return map.getMapView();
    }

    /**
     * On status 1 the response data is cast to a list of members and drawn as markers, and the map
     * is centered again on the given point. The marker click listener returns false, so the map's
     * default marker handling still runs. Error responses are not reported to the user.
     */
    private void getAroundUser(final double lat, final double lng) {
        Request request = UserApi.getAroundUser(lat, lng, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    List<Member> members = (List<Member>) response.data;
                    map.drawMarkers(members, new AMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            Member object = (Member) marker.getObject();
                            return false;
                        }
                    });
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
     * These four callbacks only satisfy the listener interface; all location handling is in the
     * AMapLocation overload below.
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
     * Keeps the map's listener so that fixes can be forwarded to it. The location manager is
     * created only when none exists, so repeated activations reuse the running request.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            mAMapLocationManager.requestLocationData(
                    LocationProviderProxy.AMapNetwork, -1, 10, this);
        }
    }

    @Override
    public void deactivate() {
        // Clearing mListener makes onLocationChanged ignore any fix that arrives later. Setting
        // the manager to null lets the next activate() create a new one.
        mListener = null;
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }

    @Override
    protected void onRestart() {
        // Redraws the grid from the shared static list when the activity returns to the
        // foreground.
        adapter.update();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates while the screen is paused.
        deactivate();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are used only while the map's location layer is active and the error code is 0.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getAMapException().getErrorCode() == 0) {
                // Each fix overwrites lat, lng and address, including an address chosen earlier in
                // AddressSearchActivity. The fix is cached, and the label updated, only when it
                // carries a non-empty address.
                lat = "" + amapLocation.getLatitude();
                lng = "" + amapLocation.getLongitude();
                address = amapLocation.getAddress();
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
                map.moveToPoint(new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
                getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
                // The new position is also written into the stored account and sent to the server
                // together with the app's version code; the response of that update is not read.
                IdoAccount account = UserManager.getInstance().getMyAccount();
                if (account != null) {
                    account.lat = lat;
                    account.lng = lng;
                    account.address = address;
                    UserManager.getInstance().saveMyAccount(account);

                    int versionCode = AppUtil.getPackageInfo(this).versionCode;
                    Request request = OtherApi.updateLocationInfo(account.id, amapLocation.getLatitude(), amapLocation.getLongitude(), versionCode + "", new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                    startRequest(request);
                }
                // Forwarding the fix to the map's listener is what moves the blue location dot.
                mListener.onLocationChanged(amapLocation);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when the trimmed text is not empty; images alone do not
        // trigger the dialog.
        String content = etRewardContent.getText().toString().trim();
        if (content.length() > 0) {
            TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(this);
            builder.setMessage("还未发布悬赏，确定要退出吗？");
            builder.setPositiveButton(null,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RewardPublishActivity.this.finish();
                        }
                    });
            TwoButtonDialog dialog = builder.create();
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.orderAddressLl:
                Intent intent = new Intent(this, AddressSearchActivity.class);
                intent.putExtra("address", orderAddressTv.getText().toString());
                startActivityForResult(intent, CODE_ADDRESS);
                break;
            case R.id.iv_help: //悬赏规则
                Intent intent2=new Intent(this,RewardRuleActivity.class);
                startActivity(intent2);
                break;
            case R.id.reward_tagview:
                if (topicList.size() == 3) {
                    showToast("最多只能添加3个话题哦");
                } else {
                    Intent intent1 = new Intent(this, RewardTopicActivity.class);
                    startActivityForResult(intent1, CODE_TAG);
                }
                break;
            case R.id.item_camera:
                // The camera icon opens the popup only while no image is chosen; after the first
                // image, more are added through the grid's add cell.
                if (Bimp.tempSelectBitmap.size()==0) {
                    InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(RewardPublishActivity.this,R.anim.activity_translate_in) );
                    pop.showAtLocation(rlayoutRewardPublish, Gravity.BOTTOM, 0, 0);
                    tvImageNum.setText(""+(5 - Bimp.tempSelectBitmap.size()));
                }
                break;
            case R.id.rlayout_jurisdiction:
                rewardJurisdiction();
                break;
            case R.id.llyout_reward_money:
                rewardMoney();
                break;
            case R.id.llayout_end_date:
                CommonDatePopWin commonDatePopWin= new CommonDatePopWin(this,this);
                commonDatePopWin.setOnOptionPickListener(new CommonDatePopWin.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position) {
                        // 至少一天
                        if(position==0){
                            position=1;
                        }
                        endTime=df.format(System.currentTimeMillis()+extraTime*position);
                        endTime2=df2.format(System.currentTimeMillis()+extraTime*position);
                        tvDate.setText(position+"天");
                        tvEndData.setText(endTime2+"结束");
                    }

                });
                commonDatePopWin.show(rlayoutRewardPublish);
                break;
            case R.id.rlayout_go_pay:
                String rewardContent = etRewardContent.getText().toString();
                String rewardMoney = tvRewardMoney.getText().toString();
                // The checks run in this order: network, empty text, fewer than 15 characters
                // (untrimmed length here), no images, and an amount label of "0元". Only when all
                // pass does the upload start, behind a loading dialog.
                if(!NetworkUtils.isNetworkAvailable(this)){
                    showToast("网络异常，请稍微再试");
                    return;
                }else if (StringUtil.isEmpty(rewardContent)) {
                    showToast("请填写任务说明");
                } else  if (rewardContent.length() < 15) {
                    showToast("悬赏任务不能小于15个字");
                } else if (Bimp.tempSelectBitmap.size() == 0) {
                    showToast("请设置活动封页");
                } else if (rewardMoney.equals("0元")) {
                    showToast("请填写悬赏金额");
                } else {
                    showLoadingDialog("正在提交");
                    uploadingImg();
                }
                break;
        }
    }

    /**
     * Dialog with two choices: the first sets jurisdiction to 0 and the everyone-can-see label,
     * the second sets 1 and the nearby-only label; either one closes the dialog.
     */
    private void rewardJurisdiction() {
        final Dialog editDialog;
        editDialog = new Dialog(this, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialg_reward_privilege, null);

        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jurisdiction = 0;
                tvJurisdiction.setText("所有人可见");
                editDialog.dismiss();
            }
        });
        TextView tvContent1 = (TextView) layout.findViewById(R.id.tv_content1);
        tvContent1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jurisdiction = 1;
                tvJurisdiction.setText("仅周边人可见");
                editDialog.dismiss();
            }
        });
        editDialog.setContentView(layout);
        editDialog.show();
    }

    private void rewardMoney() {
        final Dialog editDialog;
        editDialog = new Dialog(this, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialg_reward_money, null);

        final  TextView title=(TextView) layout.findViewById(R.id.tv_dialog_title);
        ImageView ivClose=(ImageView) layout.findViewById(R.id.iv_close);
        final EditText editDialogMsgt =(EditText) layout.findViewById(R.id.edit_dialog_msg);
        Button btnAffirm=(Button)layout.findViewById(R.id.btn_affirm);
        editDialogMsgt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtil.showSoftInput(editDialogMsgt);

            }
        });
        // The listener set here is replaced by the one set further down, because a View keeps only
        // one OnClickListener.
        btnAffirm.setOnClickListener(this);
        btnAffirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                  if(editDialogMsgt.toString().equals("0")||s.toString().startsWith("0")||
                          editDialogMsgt.toString().equals("")||s.toString().trim().length()==0){
                      editDialogMsgt.setText("");
                  }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        btnAffirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an amount from 10 to 9999 is stored in money and shown on the label.
                // Integer.parseInt throws on non-integer input.
                rewardMoney = editDialogMsgt.getText().toString();
                if (!StringUtil.isEmpty(rewardMoney)) {
                    int mNey=Integer.parseInt(rewardMoney);
                    // For example, "5" shows the range hint, "10000" shows the limit message, and
                    // "250" stores money as "250" and sets the label to "250元".
                    if(mNey<10){
                        title.setVisibility(View.VISIBLE);
                        title.setText("请输入金额，10~9999元");
                    }else if(mNey>9999){
                        title.setVisibility(View.VISIBLE);
                        title.setText("奖金不能超过10000元!");
                    }else{
                        money = rewardMoney;
                        tvRewardMoney.setText(rewardMoney + "元");
                        editDialog.dismiss();
                    }
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText("请输入金额!");
                }
            }
        });
        editDialog.setContentView(layout);
        editDialog.show();
    }

    /**
     * Builds a new payment dialog on every call. With flag false, the normal title is hidden and
     * the error title and text are shown, which is how failed or abnormal payments reopen it. The
     * dialog cannot be cancelled with back and closes only through its close icon or a payment
     * choice.
     */
    private void rewardPay(Boolean flag) {
        final Dialog editDialog;
        editDialog = new Dialog(this, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialg_reward_pay, null);
        if (editDialog.isShowing()) {
            editDialog.dismiss();
        }
        View editDialogAlipay = layout.findViewById(R.id.rlayout_alipay);
        View editDialogWechat = layout.findViewById(R.id.rlayout_wechat);
        editDialogBaleance = layout.findViewById(R.id.rlayout_balance);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvPayErrorTitle = (TextView) layout.findViewById(R.id.tv_pay_error_title);
        TextView tvPayError = (TextView) layout.findViewById(R.id.tv_pay_error);
        if(!flag){
            tvTitle.setVisibility(View.GONE);
            tvPayError.setVisibility(View.VISIBLE);
            tvPayErrorTitle.setVisibility(View.VISIBLE);
        }
        blanceTv = (TextView) layout.findViewById(R.id.tv_balance);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialog.setCancelable(false);
        // Starts an asynchronous balance lookup that later fills blanceTv and editDialogBaleance
        // of this dialog.
        getWalletInfo();
        editDialogAlipay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetworkUtils.isNetworkAvailable(RewardPublishActivity.this)){
                    showToast("网络异常，请稍微再试");
                }else {
                    editDialog.dismiss();
                    alipay();
                }

            }
        });
        editDialogWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                if(!NetworkUtils.isNetworkAvailable(RewardPublishActivity.this)){
                    showToast("网络异常，请稍微再试");
                }else {
                    editDialog.dismiss();
                    wechat();
                }
            }
        });
        editDialogBaleance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetworkUtils.isNetworkAvailable(RewardPublishActivity.this)){
                    showToast("网络异常，请稍微再试");
                }else {
                    editDialog.dismiss();
                    showLoadingDialog("请稍后");
                    // Pays the order from the wallet balance. On status 1 it deletes the temporary
                    // images, broadcasts the publish and finishes; otherwise it shows the server
                    // message, and the payment dialog stays closed.
                    Request request = WalletApi.payByWalletRequest(null, mediaOrderId + "", false, false, new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            dismissLoadingDialog();
                            if (response.status == 1) {
                                showToast("支付成功");
                                deleteTempImagesFiles();
                                boardcastPublishHomeSuccess();
                                RewardPublishActivity.this.finish();
                            } else {
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissLoadingDialog();
                            showToast(VolleyErrorHelper.getErrorType(error, RewardPublishActivity.this));
                        }
                    });
                    startRequest(request);
                }
            }
        });
        editDialog.setContentView(layout);
        editDialog.show();
    }

    /**
     * 支付宝
     */
    private void alipay(){
        // The hasPay guard stops a second Alipay request once the success code has been seen.
        if (!hasPay) {
            showLoadingDialog("请稍后");
            final Request request = OrderApi.getAlipayInfo(null, mediaOrderId + "", false, false
                    , new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response.status == 1) {
                        final AlipayInfo alipayInfo = (AlipayInfo) response.data;
                        //支付宝sdk支付
                        AlipayUtils.pay(RewardPublishActivity.this, alipayInfo.aliPayParam, new PayResultCallback() {
                            @Override
                            public void onPayResult(String resultStatus, PayResult payResult) {
                                dismissLoadingDialog();
                                // "9000" is handled as paid: it cleans up, broadcasts and
                                // finishes. "8000" only shows a toast. Any other code shows the
                                // failure toast and reopens the chooser in error mode, as do a
                                // non-1 status and a network error.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    hasPay = true;
                                    showLoadingDialog("支付确认中");
                                    deleteTempImagesFiles();
                                    boardcastPublishHomeSuccess();
                                    RewardPublishActivity.this.finish();
                                } else if (TextUtils.equals(resultStatus, "8000")) {
                                    showToast("支付结果确认中");

                                } else {
                                    showToast("支付失败");
                                    rewardPay(false);
                                }
                            }
                        });

                    } else {
                        dismissLoadingDialog();
                        showToast(response.info);
                        rewardPay(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    rewardPay(false);
                    showToast(VolleyErrorHelper.getErrorType(error, RewardPublishActivity.this));
                }
            });
            startRequest(request);
        }
    }

    /**
     * 微信
     */
    private void wechat(){
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app installed, only a toast is shown and no request is made.
        if(api.isWXAppInstalled()) {
            final Request request = OrderApi.getWX_AlipayInfo(null, mediaOrderId + "", false, false
                    , new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response.status == 1) {
                        try {
                            // The PayReq fields come straight from the server's WXPayInfo. The
                            // broadcast right after sendReq fires before any payment outcome is
                            // known; the outcome itself is handled by fewardcastReceiver through
                            // PAY_FINSH and PAY_ABNORMAL.
                            final WXPayInfo wxpayInfo = (WXPayInfo) response.data;
                            PayReq req = new PayReq();
                            req.appId = wxpayInfo.appid;
                            req.partnerId = wxpayInfo.partnerid;
                            req.prepayId = wxpayInfo.prepayid;
                            req.nonceStr = wxpayInfo.noncestr;
                            req.timeStamp = wxpayInfo.timestamp;
                            req.packageValue = wxpayInfo.package_alia;
                            req.sign = wxpayInfo.sign;
                            req.extData = "app data";
                            api = WXAPIFactory.createWXAPI(RewardPublishActivity.this,"YOUR_WECHAT_APP_ID",false);
                            api.sendReq(req);
                            boardcastPublishHomeSuccess();
                        } catch (Exception e) {
                            Log.e("--------", "异常：" + e.getMessage());
                        }
                    } else {
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("--------", "异常：" + VolleyErrorHelper.getErrorType(error, RewardPublishActivity.this));
                }
            });
            startRequest(request);
        }else{
            showToast("您没有安装微信，请选择其他支付方式");
        }
    }

    private void boardcastPublishHomeSuccess() {
        // Sends the local broadcast action "HomePublihsed", spelled as it stands, with no extras.
        Intent i = new Intent("HomePublihsed");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * Does nothing when no account is stored. On status 1 it shows the balance row and compares
     * the amount with the balance: money "50" against yue "30.5" gives 50 > 30.5, so the row shows
     * "余额不足" and is disabled, while yue "80" shows the available balance.
     */
    public void getWalletInfo() {
        final IdoAccount account = UserManager.getInstance().getMyAccount();
        if (account != null) {
            Request request = WalletApi.buildWalletInfoRequest(account.id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response.status == 1) {
                        WalletInfoBean walletInfoBean = (WalletInfoBean) response.data;

                        editDialogBaleance.setVisibility(View.VISIBLE);
                        if(Integer.valueOf(money)>Float.parseFloat(walletInfoBean.yue)){
                            blanceTv.setText("余额不足");
                            editDialogBaleance.setEnabled(false);
                        }else{
                            blanceTv.setText("可用余额：" + walletInfoBean.yue + "元");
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

    private void uploadingImg() {
        // With no images it publishes directly. With one image it compresses it, saves it under a
        // new timestamped name and uploads that one file. With more images it compresses each one
        // into the file list and uploads the whole list in one request.
        if (Bimp.tempSelectBitmap.size() == 0) {
            sendRewardPulish();
        } else if (Bimp.tempSelectBitmap.size() == 1) {
            String fileName = String.valueOf(System.currentTimeMillis());
            Bitmap bm = ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(0).imagePath);
            ImageFileUtils.saveBitmap(bm, fileName);
            String imagePath = ImageFileUtils.SDPATH + fileName + ".JPEG";
            final File file = new File(imagePath);
            Request request = OrderApi.sendOrderRequest_file(file ,new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // The listener gets a raw string, so Gson parses it into BaseResultBean. On
                    // status 1 the data's toString() becomes imageUrls and publishing continues;
                    // otherwise the loading dialog is dropped and the server message is shown.
                    if (s != null) {
                        Gson gson = new Gson();
                        BaseResultBean baseResultBean = gson.fromJson(s, BaseResultBean.class);
                        if (1 == baseResultBean.status) {
                            imageUrls = baseResultBean.data.toString();
                            sendRewardPulish();
                        } else {
                            dismissLoadingDialog();
                            showToast(baseResultBean.info);
                        }
                    }
                }
            } ,new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(volleyError, RewardPublishActivity.this));
                }
            });
            startRequest(request);
        } else {
            List<File> mFileParts = new ArrayList<>();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                String fileName = String.valueOf(System.currentTimeMillis());
                Bitmap bm = ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(i).imagePath);
                ImageFileUtils.saveBitmap(bm, fileName);
                String imagePath = ImageFileUtils.SDPATH + fileName + ".JPEG";
                final File file = new File(imagePath);
                mFileParts.add(file);
            }
            Request request = OrderApi.sendOrderRequest_files(mFileParts, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    if (s != null) {
                        Gson gson = new Gson();
                        BaseResultBean baseResultBean = gson.fromJson(s, BaseResultBean.class);
                        if (1 == baseResultBean.status) {
                            imageUrls = baseResultBean.data.toString();
                            sendRewardPulish();
                        } else {
                            dismissLoadingDialog();
                            showToast(baseResultBean.info);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(volleyError, RewardPublishActivity.this));
                }
            });
            startRequest(request);
        }
    }

    private void sendRewardPulish() {
        if (mAccount.id != null) {
            // Joins the topics with commas and no trailing comma, for example ["a","b","c"]
            // becomes "a,b,c", and an empty list gives "".
            StringBuilder tagIds = new StringBuilder();
            for(int i=0; i<topicList.size(); i++){
                tagIds.append(topicList.get(i));
                if(i < topicList.size() - 1){
                    tagIds.append(",");
                }
            }
            Request request = RewardApi.getRewardPublished(mAccount.id, jurisdiction + "", etRewardContent.getText().toString(),
                    imageUrls, tagIds.toString(), address, lat, lng, adcode, money, endTime, "",
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            if (response.status == 1) {
                                RewadPulishSucceed rewardDetail=(RewadPulishSucceed) response.data;
                                // A successful publish gives the order id that all payment paths
                                // need, and then opens the payment dialog in its normal mode.
                                mediaOrderId=rewardDetail.getMediaOrderId();
                                dismissLoadingDialog();
                                rewardPay(true);
                            } else {
                                dismissLoadingDialog();
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            dismissLoadingDialog();
                            showToast(VolleyErrorHelper.getErrorType(volleyError, RewardPublishActivity.this));

                        }
                    });
            startRequest(request);

        }
    }

    /**
     * 删除发布悬赏时留存的临时图片文件
     */
    private void deleteTempImagesFiles() {
        // Deletes everything under SDPATH on a background thread, which covers both the camera
        // originals and the compressed copies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFiles(new File(ImageFileUtils.SDPATH));
            }
        }).start();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the static image list after finishing, so the next publish screen starts empty.
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * Grid of the chosen images read from Bimp.tempSelectBitmap, plus a trailing add cell while
     * fewer than five are chosen.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            // With no images it hides the grid, shows the text hint and refreshes at once;
            // otherwise it shows the grid and refreshes through loading(), which posts a message
            // to the handler.
            if(Bimp.tempSelectBitmap.size() ==0){
                noScrollgridview.setVisibility(View.GONE);
                rl_wenzi.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }else{
                rl_wenzi.setVisibility(View.GONE);
                noScrollgridview.setVisibility(View.VISIBLE);
                loading();
            }
        }
        @Override
        public int getCount() {
            // The count is size+1 until five images are chosen, which removes the add cell at the
            // limit: 2 images give 3 cells, and 5 images give 5.
            if (Bimp.tempSelectBitmap.size() == 5) {
                return 5;
            }
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_grid_view, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.item_grida_image);
            ImageView im_delete = (ImageView) view.findViewById(R.id.im_delete);
            if (position == Bimp.tempSelectBitmap.size()) {
                image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_add_img));
                im_delete.setVisibility(View.GONE);
                if (position == 5) {
                    image.setVisibility(View.GONE);
                }
            } else {
                image.setVisibility(View.VISIBLE);
                // Builds a file URI for the image loader from the stored path, with an empty-photo
                // drawable as the placeholder.
                String imagePath = "file:///"+Bimp.tempSelectBitmap.get(position).getImagePath();
                ImageLoadUtil.displayImage(image,imagePath,R.drawable.empty_qupai_photo);
                im_delete.setVisibility(View.VISIBLE);
            }
            im_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTool.showAlertDialogOptionFour(RewardPublishActivity.this, "删除图片", "是否删除图片", "确定", "取消", new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int p) {
                            super.onClickOption(p);
                            // Option 0 is the confirm button; the image at this cell's position is
                            // removed and the grid redrawn, which brings the add cell back when
                            // the count drops below five.
                            if (p == 0) {
                                Bimp.tempSelectBitmap.remove(position);
                                adapter.update();
                            }

                        }
                    });

                }
            });
            return view;
        }

        public void loading() {
            // Both branches post the same refresh message; Bimp.max is only moved one step toward
            // the list size when they differ.
            if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            } else {
                Bimp.max += 1;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }

        /**
         * The handler belongs to the main thread that built the adapter in initViews, so
         * notifyDataSetChanged runs on the UI thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
}
