/*
 * Shows one task order and lets the signed-in user act on it according to their role and the
 * order's server state. onCreate registers a broadcast receiver and fetches the order. setViewData
 * then stores the payment flags, cancels both countdown timers, draws the counterpart header and
 * map through setSendOrReceverInfo, and picks setSendOrderStatus or setReceiveOrderStatus to set
 * texts, buttons and timers. Click handlers send order actions through OrderApi and, on success,
 * broadcast ACTION_OPEARATE_ORDER; this activity's own RefreshReceiver hears that broadcast and
 * refetches, so most actions end in a reload. Payment and review screens report back through
 * onActivityResult, which patches the order locally before the same broadcast refresh.
 */
package com.valtarel.ido.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.core.utils.LogcatHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.base.BaseMapActivity;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.ui.order.JudgeActivity;
import com.valtarel.ido.ui.order.OrderContentDetail;
import com.valtarel.ido.ui.order.OrderOfferActivity;
import com.valtarel.ido.ui.order.TousuActivity;
import com.valtarel.ido.utils.CommonUtils;
import com.valtarel.ido.utils.DatesUtils;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.view.ExpandableTextView;
import com.valtarel.ido.view.IdoMapView;
import com.valtarel.ido.view.XCRoundRectImageView;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.text.NumberFormat;

public class OrderDetailActivity extends BaseMapActivity  {

    /**
     * Action used both by sendOperateOrderBroatCast to send and by RefreshReceiver to listen, so
     * one intent reaches this screen and any other receiver registered for the same action.
     */
    public final static String ACTION_OPEARATE_ORDER = "ido_action_opearate_order";

    /**
     * Request codes matched in onActivityResult. They are static but not final, so reassigning one
     * anywhere changes which result branch a returning screen lands in.
     */
    public static int REQUEST_CODE_PAY = 100;
    public static int REQUEST_CODE_COMMENT = 101;
    public static int REQUEST_CODE_COMPLAINT = 102;

    @InjectView(R.id.headIv) @Optional NetworkImageView headIv;
    @InjectView(R.id.nameTv) @Optional TextView nameTv;
    @InjectView(R.id.vipOrderIv) @Optional ImageView vipOrderIv;
    @InjectView(R.id.iv_vip) @Optional ImageView vipIv;
    @InjectView(R.id.sexIv) @Optional  ImageView sexIv;
    @InjectView(R.id.hasSendCountTv) @Optional TextView hasSendCountTv;
    @InjectView(R.id.xsMoneyTv) @Optional TextView xsMoneyTv;

    @InjectView(R.id.contentLl) @Optional LinearLayout contentLl;
    @InjectView(R.id.ll_order_content) @Optional LinearLayout orderContentLl;
    @InjectView(R.id.lastTimeTv) @Optional TextView lastTimeTv;
    @InjectView(R.id.tousuTv) @Optional TextView tousuTv;
    @InjectView(R.id.cancleTv) @Optional TextView cancleTv;
    @InjectView(R.id.taskTimeTv) @Optional TextView taskTimeTv;
    @InjectView(R.id.taskAddressTv) @Optional TextView taskAddressTv;
    @InjectView(R.id.orderNumTv) @Optional TextView orderNumTv;
    @InjectView(R.id.expandable_text) @Optional TextView orderContentTv;
    @InjectView(R.id.rl_money)@Optional RelativeLayout moneyRl;
    @InjectView(R.id.orderStatusDetailTv) @Optional TextView orderStatusDetailTv;
    @InjectView(R.id.orderStatusBtn) @Optional TextView orderStatusBtn;
    @InjectView(R.id.orderStatusBtn2) @Optional TextView orderStatusBtn2;
    @InjectView(R.id.orderOfferBtn) @Optional TextView orderOfferBtn;
    @InjectView(R.id.phoneIv) @Optional ImageView phoneIv;
    @InjectView(R.id.iv_back) @Optional RelativeLayout ivBack;
    @InjectView(R.id.expand_text_view) @Optional ExpandableTextView expandableTextView;
    @InjectView(R.id.tipsTv) @Optional TextView tipsTv;
    @InjectView(R.id.imIv) @Optional ImageView imIv;
    @InjectView(R.id.iv_tu) @Optional ImageView iv_tu;
    @InjectView(R.id.userInfoLl) @Optional RelativeLayout userInfoLl;
    /**
     * Supplies the MapView that getMapView hands to BaseMapActivity, and draws the route, markers
     * and centring done in setSendOrReceverInfo.
     */
    @InjectView(R.id.map) @Optional IdoMapView map;
    @InjectView(R.id.layout_order_detail_images_container) @Optional LinearLayout layoutImagesContainer;

    /**
     * Cancel-negotiation widgets: the accept/refuse row and a countdown label. Both status methods
     * hide them first and show them again only while a cancel request is pending.
     */
    @InjectView(R.id.ll_order_allow_ornot) @Optional LinearLayout llOrderAllowOrNot;
    @InjectView(R.id.orderCancleDownTimeTv) @Optional TextView orderCancleDownTimeTv;
    @InjectView(R.id.tv_allow_cancel) @Optional TextView tvAllowCancel;
    @InjectView(R.id.tv_refuse_cancel) @Optional TextView tvRefuseCancel;
    @InjectView(R.id.tv_change_status) @Optional ImageView tvChangeStatus;
    @InjectView(R.id.tv_matitle) @Optional TextView tvMatitle;


    /**
     * Order id from the launching intent. It is sent with every OrderApi call and compared with
     * the id in incoming broadcasts in RefreshReceiver, so it must be non-null by the time a
     * broadcast arrives.
     */
    protected String orderid = "";
    /**
     * Either 1 or 2, as passed to startOrderDetailActivity, with 1 as the default. With 2 the
     * viewer is always treated as the sender. With 1 the role is found by comparing the order's
     * sender id with the signed-in account id.
     */
    protected int orderType;
    /**
     * Copies of the last rendered order's haspay, hasconfpay and status. setViewData assigns them
     * before setSendOrReceverInfo reads them to choose where the map route starts, and the cancel
     * dialogs read haspay to choose an endpoint.
     */
    protected int haspay = 0,hasconfpay = 0,status = 0;
    protected int orderRealStatus;
    /**
     * Last order fetched or patched locally. It stays null until the first successful response, so
     * handlers that dereference it assume that fetch has finished. Only shareOrder checks for
     * null.
     */
    protected Order mOrderData;
    /**
     * Counterpart's phone number, written when the header is rendered. phone() dials it when the
     * viewer is not the order's sender.
     */
    protected String phoneNumber = "";
    /**
     * Two independent timers. The first drives lastTimeTv for the grab deadline or the 20-minute
     * payment window. The second drives the 3-day window of a pending cancel request. Both are
     * cancelled in setViewData and onDestroy, so a re-render or close never leaves an old timer
     * writing to views or broadcasting.
     */
    protected CountDownTimer mCountDownTimer;
    protected CountDownTimer mAskCancleDownTimer;
    /**
     * Dialog body chosen in cancleSendOrder from the order status.
     */
    private String content;
    /**
     * Comma-separated image list from the order, saved during header rendering and passed to
     * OrderContentDetail by toContent.
     */
    private String imageUrls;
    /**
     * Member id of the counterpart, as a string, set when the header is rendered. It stays null
     * until then, and tousu sends it to the complaint screen.
     */
    private String tousuId;
    /**
     * Seconds value shared by the status renderers: the grab deadline in status 1, or the time of
     * the cancel request in the receiver's cancel overlay.
     */
    private Long mTime;
    RefreshReceiver mRefreshRecevier;

    private LogcatHelper loghelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the first fetch. onDestroy unregisters it, and that
        // pairing is the only register/unregister in this activity.
        mRefreshRecevier = new RefreshReceiver(); 
        IntentFilter intentFilter = new IntentFilter(ACTION_OPEARATE_ORDER);
        registerReceiver(mRefreshRecevier,intentFilter);
        // Extras written by startOrderDetailActivity. A missing "type" extra falls back to 1,
        // which makes the role depend on the account-id comparison.
        orderid = getIntent().getStringExtra("orderid");
        orderType = getIntent().getIntExtra("type",1);

        // Nothing is rendered until the response arrives. The views stay in their layout defaults
        // while the loading dialog shows.
        getOrderDetailFromServer(orderid);

    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * topbar back click event
     * @param v
     */
    @OnClick(R.id.iv_back)
    @Optional
    public void iMback(View v){
        finish();
    }

    /**
     * share
     * @param v
     */
    @OnClick(R.id.imIv)
    @Optional
    public void isShare(View v) {
        shareOrder();
    }

    /**
     * share order
     */
    private void shareOrder() {
        // No order has loaded yet, so there is no id for the share link.
        if (mOrderData == null) {
            return;
        }
        Intent intent =new Intent(ctx, ShareActivity.class);
        intent.putExtra("title", "我干，一款派活接活神器！");
        // Re-runs the header, map route and distance rendering from the current order. The share
        // intent itself does not use anything that call sets.
        setSendOrReceverInfo(mOrderData);
        // orderType 2 shares with shareType 1 and the sender-side message; every other type uses
        // shareType 0 and the receiver-side message.
        if(orderType == 2){//send order
            intent.putExtra("shareType",1);
            intent.putExtra("content","我给我干打满分！活儿嗖嗖就被活儿宝干完啦！大家快来围观我的订单吧！");
        }else{//receive order
            intent.putExtra("shareType",0);
            intent.putExtra("content","我给我干打满分！轻轻松松赚到钱！大家快来围观我的订单吧！");
        }
        intent.putExtra("imgUrl","http://a.taskapp.example/uploads/u=2640391802,3679448217&fm=58.jpeg");
        IdoAccount idoAccount = UserManager.getInstance().getMyAccount();
        // The share link is the account id followed by the order id, each filled into one %s.
        // getMyAccount's result is dereferenced without a null check.
        intent.putExtra("linkUrl",String.format("http://a.taskapp.example/Api/share/shareOrder/%s/%s",idoAccount.id,mOrderData.getOrderid()));
        startActivity(intent);
    }


    @Override
    protected int getRootViewRes() {
        return R.layout.activity_order_detail1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location requests restart on every resume, not only on first creation.
        IdoLocationManager.getInstance().startLocationRequest();
    }



    @Override
    protected void onDestroy() {
        // Unregisters first, then cancels both timers, so no pending onTick or onFinish updates
        // views or sends a broadcast after the activity is gone.
        unregisterReceiver(mRefreshRecevier);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mAskCancleDownTimer != null) {
            mAskCancleDownTimer.cancel();
            mAskCancleDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected MapView getMapView() {
        return map.getMapView();
    }

    /**
     * start order detail activity
     * @param context
     * @param orderid
     * @param type
     */
    public static void startOrderDetailActivity(Context context, String orderid,int type){
        // type becomes orderType in onCreate: pass 2 when the caller is the sender, 1 when the
        // role should come from the account-id comparison.
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("orderid",orderid);
        context.startActivity(intent);
    }


    /**
     * request order detail from server
     * @param orderid
     */
    private void getOrderDetailFromServer(String orderid) {
        // Every path closes this dialog, whether the response succeeds, fails or the request
        // errors.
        showLoadingDialog("请稍后");       
        // The third argument is 3 minus orderType, as text: type 1 sends "2" and type 2 sends "1".
        // isPay is true only for the first fetch after a successful payment.
        Request request = OrderApi.orderDetailRequest(isPay,orderid, (3-orderType)+"", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // isPay is cleared on any response, so only one request carries it. The error
                // listener does not clear it, so after a network error the next fetch still sends
                // true.
                isPay = false;
                dismissLoadingDialog();
                if(response != null){
                  if(response.status == 1){
                      // Status 1 means success and data holds an Order. Any other status shows the
                      // server's info text and keeps the view from the previous render.
                      mOrderData = (Order) response.data;
                      setViewData(mOrderData);
                  }else{
                      showToast(response.info);
                  }
                }else{
                    showToast("获取数据失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(ctx,OrderDetailActivity.this));
            }
        });
        startRequest(request);
    }


    /**
     * set view data
     */
    private void setViewData(Order order) {
        // Each comma-separated entry becomes one thumbnail, for example "a.jpg,b.jpg" gives two.
        // The container is emptied first so a refetch does not stack duplicates. An empty string
        // leaves the container as it was.
        String imageUrls = order.getImageUrls();
        if(TextUtils.isEmpty(imageUrls)){
            iv_tu.setVisibility(View.GONE);
        }else {
            iv_tu.setVisibility(View.GONE);

          String[] split = imageUrls.split(",");
          layoutImagesContainer.removeAllViews();
          for (int i = 0; i < split.length; i++) {
              String path = split[i];
              addImageView(path);
          }
          layoutImagesContainer.setVisibility(View.VISIBLE);

        }
        // These must be copied before setSendOrReceverInfo runs, because its route choice reads
        // the fields, not the order.
        haspay = order.getHaspay();
        hasconfpay = order.getHasconfpay();
        status = order.getStatus();

        // Cancel any timer from the previous render before the status methods may start new ones;
        // otherwise two timers would write to the same labels.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if(mAskCancleDownTimer != null){
            mAskCancleDownTimer.cancel();
            mAskCancleDownTimer = null;
        }
        setSendOrReceverInfo(order);
        // The role check compares the sender id as text with the account id. A sender id of 42
        // becomes "42", which matches only an account id of exactly "42".
        if(orderType == 1){
            if((order.getFrommemberid()+"").equals(mAccount.id)){//order send by me
                setSendOrderStatus(order);
            }else {
                setReceiveOrderStatus(order);
            }
        }else{
            setSendOrderStatus(order);
        }

    }

    private void addImageView(String path) {
        XCRoundRectImageView imageView = new XCRoundRectImageView(this);
        // Each thumbnail wraps its content, is centred horizontally and gets a 4dp margin on every
        // side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DisplayUtil.dip2px(this,4);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this,4);
        layoutParams.leftMargin = DisplayUtil.dip2px(this,4);
        layoutParams.rightMargin = DisplayUtil.dip2px(this,4);
        imageView.setLayoutParams(layoutParams);
        // R.drawable.empty_qupai_photo is passed as the default image for the loader.
        ImageLoadUtil.displayImage(imageView,path,R.drawable.empty_qupai_photo);
        layoutImagesContainer.addView(imageView);
    }


    /**
     * set sender or receiver info
     */
    private void setSendOrReceverInfo(Order order) {
        final String ordercontent = order.getContent();
        imageUrls = order.getImageUrls();
        final String money = order.getMoney();
        String tasktime = order.getPublishtime();
        String taskaddress = order.getServiceaddress();
        String ordernumber = order.getOrdernumber();
        final double orderlat = order.getLat();
        final double orderlng = order.getLng();
        NumberFormat ddf1=NumberFormat.getNumberInstance();
        ddf1.setMaximumFractionDigits(2);
        xsMoneyTv.setText(CommonUtils.formatMoney(money));
      // Runs after the next layout pass, when moneyRl has a measured width; before layout
      // getWidth() returns 0. Example: a 1080px screen at density 3 gives 61dp as about 183px, so
      // with a 300px money block the content column is about 597px wide.
      xsMoneyTv.post(new Runnable() {
          @Override
          public void run() {
              DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(OrderDetailActivity.this);
              int width = displayMetrics.widthPixels - DisplayUtil.dip2px(ctx, 61) - moneyRl.getWidth();
              orderContentLl.getLayoutParams().width = width;
                    orderContentLl.setLayoutParams(orderContentLl.getLayoutParams());
                      orderContentTv.setText(ordercontent);
              expandableTextView.setText(ordercontent);
          }
      });
        taskTimeTv.setText(tasktime);
        taskAddressTv.setText(taskaddress);
        orderNumTv.setText(ordernumber);
        // A non-zero VIP id shows the VIP order icon; zero hides it.
        if(order.getVipID() != 0){
            vipOrderIv.setVisibility(View.VISIBLE);
        }else{
            vipOrderIv.setVisibility(View.GONE);
        }

        // Sender viewing the order, so the header and route describe whoever took it.
        if(orderType == 2){//发单人查看订单详情
            // A non-zero receiver id means the order has been taken.
            if(order.getTomemberid() != 0){
                Member recevierMember = order.getJiedanren();
                String distance = "";
                // If the receiver object is missing or has id 0, the header keeps its previous
                // state and no route or distance is drawn.
                if(recevierMember != null && recevierMember.getId() != 0){
                    tousuId = recevierMember.getId()+"";
                    // Paid but not yet confirmed, and status is not 2: the route starts at the
                    // receiver member's own coordinates. In every other case it starts at the
                    // order's employee coordinates.
                    if(status != 2 && haspay == 1 && hasconfpay != 1 ) {
                        Log.e("-----------      ","rr  "+recevierMember.getLat()+"            "+recevierMember.getLng());
                           
                    map.showRoute(new LatLng(recevierMember.getLat(), recevierMember.getLng()),
                            map.getBitmapDescriptor(recevierMember.getSex(), recevierMember.getLevel()),
                            new LatLng(orderlat, orderlng),
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));
                              // Straight-line distance in metres. Below 1000 it is truncated to
                              // whole metres, so 850.7 gives 850. Otherwise it is rounded to
                              // tenths of a kilometre: 1234.5 gives 1.2345, times 10 is 12.345,
                              // rounded to 12, divided by 10 is 1.2.
                              float dis = AMapUtils.calculateLineDistance(new LatLng(recevierMember.getLat(), recevierMember.getLng()),
                                      new LatLng(order.getLat(), order.getLng()));
                              if(dis<1000){
                                  distance = ((int)dis)+"米";
                              }else{
                              float  dddd=dis/1000f;
                             int tenths=Math.round(dddd*10);
                             float  p=tenths/10f;
                               distance = p +"公里";
                          }
                        
                    }else {
                        Log.e("===============      ","oo "+order.getLatEmployee()+"            "+order.getLngEmployee());

                           
                            map.showRoute(new LatLng(order.getLatEmployee(), order.getLngEmployee()),
                                    map.getBitmapDescriptor(recevierMember.getSex(), recevierMember.getLevel()),
                                    new LatLng(orderlat, orderlng),
                                    BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));

                              float dis = AMapUtils.calculateLineDistance(new LatLng(order.getLatEmployee(), order.getLngEmployee()),
                                      new LatLng(order.getLat(), order.getLng()));
                              if(dis<1000){
                                  distance = ((int)dis)+"米";
                              }else{
                              float  dddd=dis/1000f;
                             int tenths=Math.round(dddd*10);
                             float  p=tenths/10f;
                               distance = p +"公里";
                          }
                    
                    }
                    // The header is shown only when a receiver exists; its id also becomes tousuId
                    // above.
                    userInfoLl.setVisibility(View.VISIBLE);
                    hasSendCountTv.setText("成功接单"+recevierMember.getJiedannumber()+"笔");
                    hasSendCountTv.append("    距离："+distance);
                    String username = recevierMember.getNikename();
                    String headimgurl = recevierMember.getAvatarUrl();
                    String sex = recevierMember.getSex();
                    //TODO:level  2 vip 用户
                    headIv.setRounded(DisplayUtil.dip2px(ctx,38));
                    if(!TextUtils.isEmpty(headimgurl)){
                        headIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
                    }
                    nameTv.setText(username);
                    // Level "2" shows the VIP badge. Sex "1" and "2" pick the two gender icons.
                    // Any other non-empty value leaves whatever image the icon already had.
                    if("2".equals(recevierMember.getLevel())){
                        vipIv.setVisibility(View.VISIBLE);
                    }else{
                        vipIv.setVisibility(View.GONE);
                    }
                    if(TextUtils.isEmpty(sex)){
                        sexIv.setVisibility(View.GONE);
                    }else{
                        if("1".equals(sex)){
                            sexIv.setImageResource(R.drawable.nan);
                        }
                        if("2".equals(sex)){
                            sexIv.setImageResource(R.drawable.nv);
                        }
                    }
                    phoneNumber = recevierMember.getTel();
                    phoneIv.setVisibility(View.VISIBLE);
                }
            }else{//houweijiedan
                // Not taken yet: hide the counterpart header and centre the map on the order's own
                // location.
                userInfoLl.setVisibility(View.GONE);
                LatLng latlng = new LatLng(Double.valueOf(orderlat), Double.valueOf(orderlng));
                map.moveToPoint(latlng);
            }

        }else{//别人发的单子
            // Receiver or third party viewing, so the header shows the sender. fadanren is
            // preferred and getMember is the fallback, which must then be non-null because its id
            // is read at once.
            IDoLocation myLocation = IdoCache.getLastMyLocation();
            Member sendMemeber;
            if(order.getFadanren() != null){
                sendMemeber = order.getFadanren();
            }else{
                sendMemeber = order.getMember();
            }
            tousuId = sendMemeber.getId()+"";
            // This placeholder stays when no location or account is available, and it is still
            // appended in the first two branches.
            String distance = "未知";

            hasSendCountTv.setText("成功发单"+sendMemeber.getFadannumber()+"笔");
            LatLng latlng = new LatLng(orderlat, orderlng);
            map.moveToPoint(latlng);
            // Both this branch and the status 1 branch start the route at the device's cached
            // location with the account's own marker. Only this branch depends on the payment
            // flags.
            if(status != 2 && haspay == 1 && hasconfpay != 1 ) {
                Log.e("-----","-================--------------");
                // Needs both the account and a cached location. Without them the map is only
                // centred and the distance keeps its placeholder.
                if(mAccount != null && myLocation != null){
                    map.showRoute(new LatLng(myLocation.lat,myLocation.lng),
                            map.getBitmapDescriptor(mAccount.getSex(),mAccount.level),
                            new LatLng(orderlat, orderlng),
                                    BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));

                    float dis = AMapUtils.calculateLineDistance(new LatLng(myLocation.lat, myLocation.lng),
                            new LatLng(order.getLat(), order.getLng()));
                    if(dis<1000){
                        distance = ((int)dis)+"米";
                    }else{
                    float  dddd=dis/1000f;
                   int tenths=Math.round(dddd*10);
                   float  p=tenths/10f;
                     distance = p +"公里";
                }
                }
                hasSendCountTv.append("    距离："+distance);
            }else if(status == 1){
                Log.e("-----","-=====status == 1===========--------------");
                if(mAccount != null && myLocation != null ){
                    map.showRoute(new LatLng(myLocation.lat,myLocation.lng),
                            map.getBitmapDescriptor(mAccount.getSex(),mAccount.level),
                            new LatLng(orderlat, orderlng),
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));

                    float dis = AMapUtils.calculateLineDistance(new LatLng(myLocation.lat, myLocation.lng),
                            new LatLng(order.getLat(), order.getLng()));
                    if(dis<1000){
                        distance = ((int)dis)+"米";
                    }else{
                    float  dddd=dis/1000f;
                   int tenths=Math.round(dddd*10);
                   float  p=tenths/10f;
                     distance = p +"公里";
                }
                }
                hasSendCountTv.append("    距离："+distance);
            }else{
                Log.e("-----","==================");
                // Fallback route from the order's employee coordinates. The distance is appended
                // only when neither coordinate prints as "0.0", which is how String.valueOf
                // renders a plain zero double, so an order with no employee position adds no
                // distance text.
                map.showRoute(new LatLng(order.getLatEmployee(), order.getLngEmployee()),
                        map.getBitmapDescriptor(mAccount.getSex(),mAccount.level),
                        new LatLng(orderlat, orderlng),
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));
                if(!String.valueOf(order.getLatEmployee()).equals("0.0") && !String.valueOf(order.getLngEmployee()).equals("0.0")){
                         float dis = AMapUtils.calculateLineDistance(new LatLng(order.getLatEmployee(), order.getLngEmployee()),
                                    new LatLng(order.getLat(), order.getLng()));
                            if(dis<1000){
                                distance = ((int)dis)+"米";
                            }else{
                            float  dddd=dis/1000f;
                           int tenths=Math.round(dddd*10);
                           float  p=tenths/10f;
                             distance = p +"公里";
                        }
                    
                    
                    hasSendCountTv.append("    距离："+distance);
                }
            }
            String username = sendMemeber.getNikename();
            String headimgurl = sendMemeber.getAvatarUrl();
            String sex = sendMemeber.getSex();
            //TODO:level  2 vip 用户
            headIv.setRounded(DisplayUtil.dip2px(ctx,48));
            if(!TextUtils.isEmpty(headimgurl)){
                headIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
            }
            nameTv.setText(username);
            if(TextUtils.isEmpty(sex)){
                sexIv.setVisibility(View.GONE);
            }else{
                if("1".equals(sex)){
                    sexIv.setImageResource(R.drawable.nan);
                }
                if("2".equals(sex)){
                    sexIv.setImageResource(R.drawable.nv);
                }
            }
            if("2".equals(sendMemeber.getLevel())){
                vipIv.setVisibility(View.VISIBLE);
            }else{
                vipIv.setVisibility(View.GONE);
            }
            phoneNumber = sendMemeber.getTel();
            phoneIv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 根据发布人身份 实际状态 设置 订单按钮显示以及文案
     */
    private void setSendOrderStatus(Order order) {
        // First sets buttons and texts for the order's state, then applies the cancel-negotiation
        // overlay, which may overwrite the status text and hide buttons set above.
        if(order != null){
            tipsTv.setVisibility(View.VISIBLE);
            tipsTv.setText("小提示：保持良好记录有助于快速成交订单");

            // A local of the same name hides the field; the branches below read only this local
            // value.
            int orderRealStatus = order.getOrderRealStatus();
            if(orderRealStatus == 1){//刚发单 未被抢
                tousuTv.setVisibility(View.GONE);
                cancleTv.setVisibility(View.VISIBLE);
                phoneIv.setEnabled(false);
                orderStatusDetailTv.setText("等待活儿宝抢单");
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.VISIBLE);
                // timelength is read as a deadline in epoch seconds and must be numeric. The
                // remaining time is the deadline minus now: a deadline 90 seconds ahead gives a
                // 90000 ms timer, and any value at or before now shows the timeout state at once.
                mTime = Long.parseLong(order.getTimelength());
                long nowTime = System.currentTimeMillis()/1000;
                long divTime = mTime-nowTime;
                if(divTime <= 0){
                    lastTimeTv.setText("已超时");
                    orderStatusDetailTv.setText("已经超时");
                    cancleTv.setVisibility(View.GONE);
                    orderOfferBtn.setVisibility(View.GONE);
                    orderStatusBtn2.setVisibility(View.GONE);
                }else{
                    long downTime = divTime*1000;
                    if(mCountDownTimer != null ){
                        mCountDownTimer.cancel();
                    }
                    // Each one-second tick rewrites the remaining time and keeps the offer-list
                    // button visible. onFinish switches to the timeout texts and broadcasts, which
                    // makes RefreshReceiver refetch the server state.
                    mCountDownTimer = new CountDownTimer(downTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String testTime = DatesUtils.formatTime(millisUntilFinished);
                            lastTimeTv.setText(testTime);
                            orderStatusDetailTv.setText("等待活儿宝抢单");
                            orderOfferBtn.setVisibility(View.VISIBLE);
                            orderOfferBtn.setText("报价列表");
                        }

                        @Override
                        public void onFinish() {
                            lastTimeTv.setText("已超时");
                            orderStatusDetailTv.setText("已经超时");
                            cancleTv.setVisibility(View.GONE);
                            orderOfferBtn.setVisibility(View.GONE);
                            sendOperateOrderBroatCast();
                        }
                    };
                    mCountDownTimer.start();
                }
            }else if(orderRealStatus == 2){//已抢单 待付款
                // Taken and awaiting the sender's payment; complaint, cancel and calling are
                // allowed.
                tousuTv.setVisibility(View.VISIBLE);
                cancleTv.setVisibility(View.VISIBLE);
                phoneIv.setEnabled(true);

                orderStatusBtn.setText("确认付款");
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStatusBtn2.setVisibility(View.VISIBLE);
                orderOfferBtn.setVisibility(View.GONE);
                orderStatusDetailTv.setText("订单已被抢，请您付款");
                String timeInfo = order.getCountdown();
                if(!TextUtils.isEmpty(timeInfo)){
                    long mTime = Long.parseLong(timeInfo);
                    long nowTime = System.currentTimeMillis()/1000;
                    // countdown is the start of a 1200-second payment window, in epoch seconds. If
                    // it was 300 seconds ago, the timer runs for (1200 - 300) * 1000 = 900000 ms.
                    // An empty value starts no timer and leaves lastTimeTv as it was.
                    long divTime = nowTime-mTime;
                    if(divTime > 20*60){//过期未付款
                        lastTimeTv.setText("");
                        orderStatusDetailTv.setText("付款超时，已取消");
                        orderStatusBtn.setVisibility(View.GONE);
                        orderStatusBtn2.setVisibility(View.GONE);
                        orderOfferBtn.setVisibility(View.GONE);
                    }else{
                        long downTime = (20*60-divTime)*1000;
                        if(mCountDownTimer != null ){
                            mCountDownTimer.cancel();
                        }
                        mCountDownTimer = new CountDownTimer(downTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                String testTime = DatesUtils.formatTime(millisUntilFinished);

                                lastTimeTv.setText(testTime);
                            }

                            @Override
                            public void onFinish() {
                                lastTimeTv.setText("");
                                orderStatusDetailTv.setText("付款超时，已取消");
                                orderStatusBtn.setVisibility(View.GONE);
                                orderStatusBtn2.setVisibility(View.GONE);
                                orderOfferBtn.setVisibility(View.GONE);
                                sendOperateOrderBroatCast();
                            }
                        };
                        mCountDownTimer.start();
                    }
                }
            }else if(orderRealStatus == 3){//任务进行中
                tousuTv.setVisibility(View.VISIBLE);
                cancleTv.setVisibility(View.VISIBLE);
                lastTimeTv.setText("");
                phoneIv.setEnabled(true);
                int ask_money_times = order.getAsk_money_times();
                // The receiver's reminder count is shown inside the status text.
                orderStatusDetailTv.setText("如果已完成,请验收（被催单"+ask_money_times+"次）");
                orderOfferBtn.setVisibility(View.GONE);
                orderStatusBtn.setText("验收任务");
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStatusBtn2.setVisibility(View.VISIBLE);
            }else if(orderRealStatus == 4){//已验收,待评价
                tousuTv.setVisibility(View.VISIBLE);
                cancleTv.setVisibility(View.GONE);
                lastTimeTv.setText("");
                phoneIv.setEnabled(false);
                orderStatusDetailTv.setText("已验收，请评价");
                orderStatusBtn.setText("去评价");
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStatusBtn2.setVisibility(View.VISIBLE);
            }else if(orderRealStatus == 5){//评价完成
                tousuTv.setVisibility(View.GONE);
                lastTimeTv.setText("");

                phoneIv.setEnabled(false);
                orderStatusDetailTv.setText("任务完成，订单结束");
                cancleTv.setVisibility(View.GONE);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 100){//无人抢单
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("无人抢单，已取消");
                tousuTv.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                // Status 100 hides the phone icon entirely, while the other ended states only
                // disable it.
                phoneIv.setVisibility(View.GONE);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 101){//超时未付款
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("超时未付款，已取消");
                tousuTv.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 102){//取消纠纷
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("订单因纠纷，已取消");
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 103){
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("您已取消该任务");
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 6){//议价单待付款
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("您已选择议价单，请您付款");
                // The extra to pay is the order money minus the original money, both read from
                // mOrderData rather than the parameter: "120" and "100" give 20.0. Both strings
                // must parse as floats.
                float originaMoney = Float.parseFloat(mOrderData.getMoney())-Float.parseFloat(mOrderData.getOriginalMoney());
                orderStatusBtn.setText("付款议价("+originaMoney+"元)");
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStatusBtn2.setVisibility(View.GONE);
                orderOfferBtn.setVisibility(View.GONE);
                tousuTv.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);

            }
            // Reset the overlay before deciding from the two cancel-request flags below.
            orderCancleDownTimeTv.setVisibility(View.GONE);
            llOrderAllowOrNot.setVisibility(View.GONE);
            // The sender asked to cancel. If the receiver already agreed, only the text changes;
            // otherwise the 3-day wait is shown.
            if (order.getFromMemberAskCancel() == 1) {
                if (order.getToMemberAllowCancel() == 1) {
                    orderStatusDetailTv.setText("对方同意取消订单");
                    tvAllowCancel.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.GONE);
                } else {

                    tipsTv.setText("小提示:订单如有纠纷，可在7日后申请客服介入");
                    orderStatusDetailTv.setText("您已取消订单，等待对方确认");
                    orderStatusBtn.setVisibility(View.GONE);
                    orderStatusBtn2.setVisibility(View.VISIBLE);
                    tvAllowCancel.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.GONE);
                    orderCancleDownTimeTv.setVisibility(View.VISIBLE);
                    String askCancleTime = order.getFromMemberAskCancelTime();
                    if (!TextUtils.isEmpty(askCancleTime)) {
                        // The request time is stored in milliseconds, so it is divided by 1000
                        // before comparing with seconds. The window is 3 * 24 * 60 * 60 = 259200
                        // s: a request made 59200 s ago leaves 200000 s, a 200000000 ms timer.
                        long mTime = Long.parseLong(askCancleTime) / 1000;
                        long nowTime = System.currentTimeMillis() / 1000;
                        long divTime = nowTime - mTime;
                        long overTime = 3 * 24 * 60 * 60;
                        if (divTime > overTime) {//过期取消
                            orderCancleDownTimeTv.setVisibility(View.GONE);
                            orderStatusDetailTv.setText("订单因纠纷，已取消");
                            orderStatusBtn.setVisibility(View.GONE);
                            orderStatusBtn2.setVisibility(View.GONE);
                        } else {
                            long downTime = (overTime - divTime) * 1000;
                            if (mAskCancleDownTimer != null) {
                                mAskCancleDownTimer.cancel();
                            }
                            mAskCancleDownTimer = new CountDownTimer(downTime, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String time = DatesUtils.formatAskCancleDownTime(millisUntilFinished);

                                    orderCancleDownTimeTv.setText("还剩 " + time + " 超时订单将自动取消");
                                }

                                @Override
                                public void onFinish() {
                                    orderCancleDownTimeTv.setVisibility(View.GONE);
                                    orderStatusDetailTv.setText("订单因纠纷，已取消");
                                    orderStatusBtn.setVisibility(View.GONE);
                                    orderStatusBtn2.setVisibility(View.GONE);
                                    sendOperateOrderBroatCast();
                                }
                            };
                            mAskCancleDownTimer.start();
                        }
                    }
                }
            }
            // The receiver asked to cancel. This check runs after the sender's, so when both flags
            // are set its status text is the one left showing.
            if(order.getTomemberAskCancel() == 1){
                if (order.getFromMemberAllowCancel() == 1) {
                    orderStatusDetailTv.setText("同意取消订单");
                    tvAllowCancel.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.GONE);
                } else {
                    orderStatusDetailTv.setText("对方请求取消订单");
                    llOrderAllowOrNot.setVisibility(View.VISIBLE);
                    tvAllowCancel.setVisibility(View.VISIBLE);
                    cancleTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据抢单人身份 实际状态 设置 订单按钮显示以及文案
     */
    private void setReceiveOrderStatus(Order order) {
        if(order != null){
            tipsTv.setVisibility(View.VISIBLE);
            // Receiver-side renderer. It reuses the status codes of setSendOrderStatus with a
            // different text for each state, and ends with a check for viewers who are not the
            // order's receiver.
            tipsTv.setText("小提示:所示金额系统已自动扣除8%佣金");
            int orderRealStatus = order.getOrderRealStatus();
            if(orderRealStatus == 1){//刚发单 未被抢
                tousuTv.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
                orderStatusDetailTv.setText("等待活儿宝抢单");
                // Same deadline rule as on the sender side: timelength is epoch seconds and must
                // be numeric.
                mTime = Long.parseLong(order.getTimelength());
                long nowTime = System.currentTimeMillis()/1000;
                long divTime = mTime-nowTime;
                if(divTime <= 0){
                    orderStatusDetailTv.setText("已经超时");
                    orderStatusBtn.setVisibility(View.GONE);
                    orderStatusBtn2.setVisibility(View.GONE);
                    orderOfferBtn.setVisibility(View.GONE);
                }else{
                    long downTime = divTime*1000;
                    if(mCountDownTimer != null ){
                        mCountDownTimer.cancel();
                    }
                    // The button labels and visibility for status 1 are set only inside onTick, so
                    // they keep their previous state until the first tick. The offer button
                    // appears only when the order's haspay is non-zero.
                    mCountDownTimer = new CountDownTimer(downTime, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            String testTime = DatesUtils.formatTime(millisUntilFinished);

                            lastTimeTv.setText(testTime);
                            if((order.getFrommemberid()+"").equals(mAccount.id)){
                                orderOfferBtn.setText("报价列表");
                                orderStatusBtn.setVisibility(View.GONE);
                                orderStatusBtn2.setVisibility(View.GONE);
                            }else{
                                orderOfferBtn.setText("多给点(议价)");
                                orderStatusBtn.setText("直接抢单");
                                orderStatusBtn.setVisibility(View.VISIBLE);
                                orderStatusBtn2.setVisibility(View.VISIBLE);
                            }
                            if(order.getHaspay() == 0){
                                orderOfferBtn.setVisibility(View.GONE);
                            }else{
                                orderOfferBtn.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFinish() {
                            lastTimeTv.setText("");
                            orderStatusDetailTv.setText("已经超时");
                            orderStatusBtn.setVisibility(View.GONE);
                            orderStatusBtn2.setVisibility(View.GONE);
                            orderOfferBtn.setVisibility(View.GONE);
                            sendOperateOrderBroatCast();
                        }
                    };
                    mCountDownTimer.start();
                }
            }else if(orderRealStatus == 2){//已抢单 待付款
                tousuTv.setVisibility(View.VISIBLE);
                cancleTv.setVisibility(View.VISIBLE);
                phoneIv.setEnabled(true);

                orderStatusDetailTv.setText("已抢单,等待对方付款");
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
                orderOfferBtn.setVisibility(View.GONE);
                lastTimeTv.setText("");
                String countdown = order.getCountdown();
                // Here countdown must hold a number, because it is parsed without an empty check.
                // The same 1200-second window applies as on the sender side.
                long stime = Long.parseLong(countdown);
                long nowTime = System.currentTimeMillis()/1000;
                long divTime = nowTime-stime;
                if(divTime > 20*60){
                    // Past the window only the text changes; the buttons were already hidden
                    // above.
                    orderStatusDetailTv.setText("对方付款超时");
                }else{
                    long downTime = (20*60-divTime)*1000;
                    if(mCountDownTimer != null ){
                        mCountDownTimer.cancel();
                    }
                    mCountDownTimer = new CountDownTimer(downTime, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            String testTime = DatesUtils.formatTime(millisUntilFinished);

                            lastTimeTv.setText(testTime);
                        }

                        @Override
                        public void onFinish() {
                            lastTimeTv.setText("");
                            orderStatusDetailTv.setText("对方付款超时");
                            sendOperateOrderBroatCast();
                        }
                    };
                    mCountDownTimer.start();
                }
            }else if(orderRealStatus == 3){//任务进行中
                lastTimeTv.setText("");
                cancleTv.setVisibility(View.VISIBLE);
                phoneIv.setEnabled(true);
                int ask_money_times = order.getAsk_money_times();

                tousuTv.setVisibility(View.VISIBLE);
                orderStatusDetailTv.setText("任务进行中");
                // The button shows the reminder count; tapping it in this state sends another
                // reminder through operationReveiveOrder.
                orderStatusBtn.setText("请派单人验收任务("+ask_money_times+"次)");
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStatusBtn2.setVisibility(View.VISIBLE);
                orderOfferBtn.setVisibility(View.GONE);
            }else if(orderRealStatus == 4){//已验收,待评价
                cancleTv.setVisibility(View.GONE);
                tousuTv.setVisibility(View.VISIBLE);
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("已验收，请评价");
                phoneIv.setEnabled(false);
                orderStatusBtn.setText("去评价");
                orderStatusBtn.setVisibility(View.VISIBLE);
                orderStatusBtn2.setVisibility(View.VISIBLE);
            }else if(orderRealStatus == 5){//评价完成
                tousuTv.setVisibility(View.GONE);
                lastTimeTv.setText("");
                phoneIv.setEnabled(false);
                orderStatusDetailTv.setText("任务完成，订单结束");
                cancleTv.setVisibility(View.GONE);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 100){//无人抢单
                lastTimeTv.setText("");
                phoneIv.setEnabled(false);
                tousuTv.setVisibility(View.GONE);
                orderStatusDetailTv.setText("无人抢单，已取消");
                cancleTv.setVisibility(View.GONE);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
                orderOfferBtn.setVisibility(View.GONE);
            }else if(orderRealStatus == 101){//超时未付款
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("超时未付款，已取消");
                phoneIv.setEnabled(false);
                cancleTv.setVisibility(View.GONE);
                tousuTv.setVisibility(View.GONE);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 102){//取消纠纷
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("订单因纠纷，已取消");
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
                tousuTv.setVisibility(View.GONE);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 103){//发单人取消订单
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("发单人已取消任务");
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
            }else if(orderRealStatus == 6){//等待对方付款议价
                lastTimeTv.setText("");
                orderStatusDetailTv.setText("等待对方付款议价");
                //抢单人无法操作
                orderStatusBtn.setVisibility(View.GONE);
                orderStatusBtn2.setVisibility(View.GONE);
                orderOfferBtn.setVisibility(View.GONE);
                tousuTv.setVisibility(View.GONE);
                cancleTv.setVisibility(View.GONE);
                phoneIv.setEnabled(false);
            }
            // The final pass runs only with a signed-in account and overrides the per-status
            // result above.
            if (mAccount != null) {
                // Taken by someone other than this account, so the viewer is a third party and
                // every action is hidden. Example: receiver id 7 against account "9" shows the
                // order as taken. This relies on getJiedanren being non-null whenever the receiver
                // id is non-zero.
                if (order.getTomemberid() != 0 && !(order.getJiedanren().getId() + "").equals(mAccount.id)) {//不是抢单人看到的单
                    phoneIv.setEnabled(false);
                    tousuTv.setVisibility(View.GONE);
                    lastTimeTv.setText("");
                    orderStatusDetailTv.setText("订单已被抢");
                    orderStatusBtn.setVisibility(View.GONE);
                    orderStatusBtn2.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.GONE);
                } else {//抢单人看到的单
                    // The viewer is the receiver, or the order is untaken. Because of the else-if
                    // below, only one side's cancel request is handled per render, and the
                    // sender's request is checked first.
                    orderCancleDownTimeTv.setVisibility(View.GONE);
                    llOrderAllowOrNot.setVisibility(View.GONE);
                    if (order.getFromMemberAskCancel() == 1) {//对方请求取消订单
                        if (order.getToMemberAllowCancel() == 1) {//已同意取消
                            llOrderAllowOrNot.setVisibility(View.GONE);
                            orderStatusBtn.setVisibility(View.GONE);
                            orderStatusBtn2.setVisibility(View.GONE);
                            orderStatusDetailTv.setVisibility(View.VISIBLE);
                            orderStatusDetailTv.setText("同意取消订单");
                            tvAllowCancel.setVisibility(View.GONE);
                            cancleTv.setVisibility(View.GONE);
                            orderCancleDownTimeTv.setVisibility(View.GONE);
                        } else {
                            orderStatusDetailTv.setText("对方请求取消订单");
                            orderStatusBtn.setVisibility(View.GONE);
                            orderStatusBtn2.setVisibility(View.VISIBLE);
                            llOrderAllowOrNot.setVisibility(View.VISIBLE);
                            cancleTv.setVisibility(View.GONE);
                            tipsTv.setVisibility(View.GONE);
                            String askCancleTime = order.getFromMemberAskCancelTime();
                            if (!TextUtils.isEmpty(askCancleTime)) {
                                orderCancleDownTimeTv.setVisibility(View.VISIBLE);
                                // Same milliseconds-to-seconds conversion and 259200-second window
                                // as on the sender side, but the result is also written to the
                                // mTime field.
                                mTime = Long.parseLong(askCancleTime) / 1000;
                                long nowTime = System.currentTimeMillis() / 1000;
                                long divTime = nowTime - mTime;
                                long overTime = 3 * 24 * 60 * 60;
                                if (divTime > overTime) {//过期取消
                                    tipsTv.setVisibility(View.VISIBLE);
                                    orderCancleDownTimeTv.setVisibility(View.GONE);
                                    orderStatusDetailTv.setText("订单因纠纷，已取消");
                                    llOrderAllowOrNot.setVisibility(View.GONE);
                                    orderStatusBtn.setVisibility(View.GONE);
                                    orderStatusBtn2.setVisibility(View.GONE);
                                } else {
                                    long downTime = (overTime - divTime) * 1000;
                                    if (mAskCancleDownTimer != null) {
                                        mAskCancleDownTimer.cancel();
                                    }
                                    mAskCancleDownTimer = new CountDownTimer(downTime, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            String time = DatesUtils.formatAskCancleDownTime(millisUntilFinished);

                                            // The countdown label is made visible again on every
                                            // tick, so it shows even after another branch hid it.
                                            orderCancleDownTimeTv.setVisibility(View.VISIBLE);
                                            orderCancleDownTimeTv.setText("还剩 " + time + " 超时订单将自动取消");
                                        }

                                        @Override
                                        public void onFinish() {
                                            orderCancleDownTimeTv.setVisibility(View.GONE);
                                            orderStatusDetailTv.setText("订单因纠纷，已取消");
                                            orderCancleDownTimeTv.setVisibility(View.GONE);
                                            llOrderAllowOrNot.setVisibility(View.GONE);
                                            orderStatusBtn.setVisibility(View.GONE);
                                            orderStatusBtn2.setVisibility(View.GONE);
                                            sendOperateOrderBroatCast();
                                        }
                                    };
                                    mAskCancleDownTimer.start();
                                }
                            }
                        }
                    } else if (order.getTomemberAskCancel() == 1) {//自己请求取消订单
                        if (order.getFromMemberAllowCancel() == 1) {//对方同意 取消订单
                            orderStatusDetailTv.setText("对方同意取消订单");
                            orderCancleDownTimeTv.setVisibility(View.GONE);
                            tvAllowCancel.setVisibility(View.GONE);
                            cancleTv.setVisibility(View.GONE);
                        } else {

                            tipsTv.setText("小提示:订单如有纠纷，可在7日后申请客服介入");
                            orderStatusDetailTv.setText("您已取消订单，等待对方确认");
                            tvAllowCancel.setVisibility(View.GONE);
                            orderCancleDownTimeTv.setVisibility(View.GONE);
                            cancleTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }



    /**
     * 抢单人 取消订单
     */
    private void cancleReceiveOrder() {
        // The confirm button is the fourth argument and reports position 1; any other position
        // does nothing.
        DialogTool.showAlertDialogOptionFour(this, "确定要取消订单吗？", "取消订单将影响您的信誉", DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE
                , new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                        switch (position) {
                            case 1:
                                    showLoadingDialog("正在取消");
                                    // Unpaid orders go to the direct-delete endpoint and close the
                                    // screen. Paid orders go to the ask-cancel endpoint and show
                                    // an info dialog while the screen stays open, refreshed by the
                                    // broadcast.
                                    if (haspay == 0) {//未支付订单
                                        startRequest(OrderApi.cancleOrder("http://api.taskapp.example/?action=tomemberDelorder", String.valueOf(orderid),
                                                new Response.Listener<BaseResultBean>() {
                                                    @Override
                                                    public void onResponse(BaseResultBean response) {
                                                        dismissLoadingDialog();
                                                        // A null response only closes the loading dialog,
                                                        // with no toast.
                                                        if (response != null) {
                                                            if (response.status == 1) {
                                                                sendOperateOrderBroatCast();
                                                                showToast("取消成功...");
                                                                finish();
                                                            } else {
                                                                showToast(response.info);
                                                            }
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                dismissLoadingDialog();
                                                showToast("取消失败...");
                                            }
                                        }));
                                    } else {
                                        startRequest(OrderApi.cancleOrder("http://api.taskapp.example/?action=tomemberAskCancelOrder", String.valueOf(orderid),
                                                new Response.Listener<BaseResultBean>() {
                                                    @Override
                                                    public void onResponse(BaseResultBean response) {
                                                        dismissLoadingDialog();
                                                        if (response != null) {
                                                            if (response.status == 1) {
                                                                sendOperateOrderBroatCast();
                                                                showApplyCancleComplateDialog();
                                                            } else {
                                                                showToast(response.info);
                                                            }
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                dismissLoadingDialog();
                                                showToast("取消失败...");
                                            }
                                        }));
                                    }
                                break;
                        }
                    }
                });
    }
    /**
     * 抢单人 申请取消订单成功弹窗
     */
    private void showApplyCancleComplateDialog() {
        // Info dialog with a single button; its listener only delegates to the default handling.
        DialogTool.showAlertDialogOptionThree(this, "取消订单申请已发送活儿宝", "3天内活儿宝未确认，订单会自动取消", "知道啦", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);
            }
        });
    }
/*
    发单人 取消订单 ，发单人只能在订单未被抢的情况下 自己取消改订单，订单被抢后只能由抢单人确认取消
     */
    private void cancleSendOrder() {
        // Requires mOrderData to be loaded; only mAccount is checked here. Status 3 picks the
        // apology text, and any other status picks the refund text.
        if (mAccount != null) {
            if (mOrderData.getStatus() == 3) {
                content = "很抱歉，我们的活儿宝未能向您提供完善的服务。";
            } else {
                content = "取消订单,单子金额将返回您的账户";
            }
            DialogTool.showAlertDialogOptionFour(this, "确定要取消订单吗？", content, DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE
                    , new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                case 1:
                                    showLoadingDialog("正在取消");
                                    String url;
                                    // Status 1 deletes the order outright; every other status only
                                    // files a cancel request the receiver must answer.
                                    if (mOrderData.getStatus() == 1) {
                                        url = "http://api.taskapp.example/?action=delorder";
                                    } else {
                                        url = "http://api.taskapp.example/?action=askCancelOrder";
                                    }
                                    final String cancleUrl = url;
                                    startRequest(OrderApi.cancleOrder(url, String.valueOf(orderid), mAccount.id, new Response.Listener<BaseResultBean>() {
                                        @Override
                                        public void onResponse(BaseResultBean response) {
                                            dismissLoadingDialog();
                                            if (response != null && response.status != 1) {
                                                showToast(response.info);
                                            } else if (response != null) {
                                                // url was assigned from this same string literal,
                                                // and identical literals are one interned object, so
                                                // this reference comparison is true exactly when the
                                                // direct-delete endpoint was chosen.
                                                if (cancleUrl == "http://api.taskapp.example/?action=delorder") {//发单人直接取消
                                                    sendOperateOrderBroatCast();
                                                    showToast("取消成功...");
                                                    finish();
                                                } else {
                                                    sendOperateOrderBroatCast();
                                                    showApplyCancleComplateDialog();
                                                }
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            dismissLoadingDialog();
                                            showToast("取消失败...");
                                        }
                                    }));
                                    break;
                            }
                        }
                    });
        }
    }



    @OnClick(R.id.tousuTv)
    @Optional
    public void tousu(View view) {
        // tousuId stays null until the header has been rendered once.
        Intent intent = new Intent(this, TousuActivity.class);
        intent.putExtra("id", tousuId);
        intent.putExtra("orderId", orderid);
        startActivity(intent);
    }

    @OnClick(R.id.cancleTv)
    @Optional
    public void cancle(View view) {
        // Routes with the same role test as operationOrder: type 2 is always the sender, and type
        // 1 compares the sender id with the account id.
        if(orderType == 1){
            if((mOrderData.getFrommemberid()+"").equals(mAccount.id)){
                cancleSendOrder();
            }else {
                cancleReceiveOrder();
            }
        }else{
            cancleSendOrder();
        }
    }

    /**
     * 操作接单人订单 btn
     */
    private void operationReveiveOrder() {
        // Receiver actions by status: 1 grabs the order, 2 has none, 3 sends a payment reminder, 4
        // opens the review screen. Other statuses do nothing.
        int orderRealStatus = mOrderData.getOrderRealStatus();
        if (orderRealStatus == 1) {
            if (mAccount != null) {
                showLoadingDialog("正在加载,请稍等...");
                Request request = OrderApi.robOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        // The broadcast is sent before the status check, so the screen refetches
                        // whether the grab succeeded or not. response is dereferenced without a
                        // null check here.
                        sendOperateOrderBroatCast();
                        dismissLoadingDialog();
                        if (response.status == 1) {
                            DialogTool.showAlertDialogOptionFour(OrderDetailActivity.this, "恭喜抢单成功！", "抢单成功，请完成任务等待发单人确认", "继续抢单", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    // Position 0 closes the screen; any other position keeps it
                                    // open for the refetch.
                                    switch (position) {
                                        case 0:
                                            finish();
                                            break;


                                    }
                                }
                            });

                        } else {
                            DialogTool.showAlertDialogOptionThree(OrderDetailActivity.this, "对不起，抢单失败！", "保持良好记录，发现订单快速猛戳按钮，祝您好运！"
                                    , "确定", new DialogTool.OnAlertDialogOptionListener() {
                                        @Override
                                        protected void onClickOption(int position) {
                                            super.onClickOption(position);
                                            switch (position) {
                                                case 0:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                            showToast(response.info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        showToast(VolleyErrorHelper.getErrorType(error, ctx));
                    }
                });
                startRequest(request);
            }

        } else if (orderRealStatus == 2) {//待付款状态下抢单人无操作

        } else if (orderRealStatus == 3) {//催款
            showLoadingDialog("正在加载,请稍等...");
            // Status 3 reminder request. On success the returned Order's count updates the button
            // label at once, ahead of the broadcast refetch.
            startRequest(OrderApi.cuikuanRequest(String.valueOf(mOrderData.getOrderid()), new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response != null) {
                        if(response.status == 1){
                            sendOperateOrderBroatCast();
                            Order orderDta = (Order) response.data;
                            int ask_money_times = orderDta.getAsk_money_times();
                            orderStatusBtn.setText("请派单人验收任务("+ask_money_times+"次)");
                            orderOfferBtn.setVisibility(View.GONE);
                            showToast("已成功提醒派单人结账，请耐心等待");
                        }else{
                            showToast(response.info);
                        }

                    } else {
                        showToast("催款失败...");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    showToast("催款失败...");
                }
            }));
        } else if (orderRealStatus == 4) {//待评价
            Intent intent = new Intent(this, JudgeActivity.class);
            intent.putExtra("order", mOrderData);
            // The review result comes back through onActivityResult as REQUEST_CODE_COMMENT.
            startActivityForResult(intent,REQUEST_CODE_COMMENT);
        }

    }

    /**
     * 操作发单人订单 btn
     */
    private void operationSendOrder() {
        // Sender actions by status: 2 pays the full order, 3 confirms the task is done and
        // releases payment, 4 opens the review screen, 6 pays the bargained extra. Other statuses
        // do nothing.
        int orderRealStatus = mOrderData.getOrderRealStatus();
        if (orderRealStatus == 2) {//待付款
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("order", mOrderData);
            startActivityForResult(intent,REQUEST_CODE_PAY);
        }else if(orderRealStatus == 3){//任务完成验收
          DialogTool.showAlertDialogOptionFour(this, "任务验收", "确定后订单金额将向抢单人实时支付", DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE
              , new DialogTool.OnAlertDialogOptionListener() {
                  @Override
                  protected void onClickOption(int position) {
                      super.onClickOption(position);
                      switch (position) {
                          case 1:
                              showLoadingDialog("加载中，请稍等...");
                              startRequest(OrderApi.confirmPayRequest(String.valueOf(orderid), new Response.Listener<BaseResultBean>() {
                                  @Override
                                  public void onResponse(BaseResultBean response) {
                                      dismissLoadingDialog();
                                      if(response != null){
                                          if(response.status == 1){
                                              sendOperateOrderBroatCast();
                                              DialogTool.showAlertDialogOptionThree(OrderDetailActivity.this,
                                                  "恭喜，任务验收成功！","订单金额已向抢单人实时支付！您可以对抢单人的服务进行评价。","去评价",new DialogTool.OnAlertDialogOptionListener(){
                                                      @Override
                                                      protected void onClickOption(int position) {
                                                          super.onClickOption(position);
                                                          switch(position){
                                                              case 0:
                                                                  // After a confirmed receipt, position 0 opens the
                                                                  // review and position 1 reloads the order.
                                                                  startActivityForResult(new Intent(getApplicationContext(),JudgeActivity.class)
                                                                          .putExtra("order",mOrderData),REQUEST_CODE_COMMENT);
                                                                  break;
                                                              case 1:
                                                                  getOrderDetailFromServer(orderid);
                                                                  break;
                                                          }
                                                      }
                                                  });
                                          }else{
                                              showToast(response.info);
                                          }
                                      }
                                  }
                              }, new Response.ErrorListener() {
                                  @Override
                                  public void onErrorResponse(VolleyError error) {
                                      dismissLoadingDialog();
                                      showToast("验收失败...");
                                  }
                              }));
                              break;
                      }
                  }
              });
        }else if(orderRealStatus ==4){//待评价
            Intent intent = new Intent(this, JudgeActivity.class);
            intent.putExtra("order", mOrderData);
            startActivityForResult(intent,REQUEST_CODE_COMMENT);
        }else if(orderRealStatus == 6){//议价待付款
            Intent intent = new Intent(this,PayActivity.class);
            // Only the difference is sent to PayActivity, as text: money "120" and original "100"
            // send "20.0", with the order id instead of the whole order.
            float originaMoney = Float.parseFloat(mOrderData.getMoney())-Float.parseFloat(mOrderData.getOriginalMoney());
            intent.putExtra("money",originaMoney+"");
            intent.putExtra("orderId",mOrderData.getOrderid());
            startActivityForResult(intent,REQUEST_CODE_PAY);
        }
    }

    @OnClick(R.id.userInfoLl)
    @Optional
    public void gotoPersonInfo(View view) {

        // Picks the same member the header shows: the receiver for type 2, otherwise fadanren with
        // getMember as the fallback.
        Member member;
        if(orderType == 2){//发单人
            member = mOrderData.getJiedanren();
        }else{
            if(mOrderData.getFadanren() != null){
                member = mOrderData.getFadanren();
            }else{
                member = mOrderData.getMember();
            }
        }
        Intent intent = new Intent(this,AssessRecordActivity.class);
        intent.putExtra("type",orderType);
        intent.putExtra("receverMember",member);
        startActivity(intent);
    }

    @OnClick(R.id.orderStatusBtn)
    @Optional
    public void operationOrder(View view) {
        //判断当前 登录的用户与order  sender reveiver 对比 看是操作发单人 还是接单人
        if(orderType == 1){
            // Same role test as cancle; both depend on mOrderData and mAccount being loaded.
            if((mOrderData.getFrommemberid()+"").equals(mAccount.id)){
                operationSendOrder();
            }else {
                operationReveiveOrder();
            }
        }else{//发单人
            operationSendOrder();
        }
    }

    @OnClick(R.id.orderOfferBtn)
    @Optional
    public void operationOfferOrder(View view) {


        // The button label chooses the action. It must equal the offer-list text set in the status
        // renderers exactly; any other label opens the bargaining dialog.
        String text = orderOfferBtn.getText().toString();
        if("报价列表".equals(text)){
            Intent intent = new Intent(this, OrderOfferActivity.class);
            intent.putExtra("orderid",orderid);
            startActivity(intent);
        }else{
            //显示输入议价金额的dialog
            orderOfferMoney();

        }
    }
    /**
     * 显示议价金额对话框
     */
    private void orderOfferMoney() {
        // Custom-styled dialog whose hint shows the currently displayed money as the lower bound.
        final Dialog editDialog = new Dialog(this, R.style.custom_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialg_reward_money, null);
        TextView view = (TextView) v.findViewById(R.id.tv_dialog_title);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        final EditText editDialogMsgt = (EditText) v.findViewById(R.id.edit_dialog_msg);
        editDialogMsgt.setHint("请输入金额,"+xsMoneyTv.getText().toString()+"元~9999元");        Button btnAffirm = (Button) v.findViewById(R.id.btn_affirm);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String offerMoney = editDialogMsgt.getText().toString();
                // Checks in order: network available, input not empty, then the amount. Example:
                // order money "50.00" with input "50" is rejected because 50.0 >= 50; "51" is
                // sent.
                if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
                    showToast("网络异常，请稍微再试");
                } else if( offerMoney.length() <= 0 ){
                    showToast("请输入议价金额");
                } else {
                    // Integer.parseInt accepts only whole numbers, so the bargained amount is an
                    // integer while the order money is compared as a float.
                    int nNey = Integer.parseInt(offerMoney);
                    Float oNey = Float.parseFloat(mOrderData.getMoney());
                    if( oNey >= nNey ){
                        showToast("议价不能低于悬赏金额");
                    }else{
                        // Sends the raw text; the dialog is closed only after the server accepts
                        // the bargain.
                        orderOfferServer(editDialogMsgt.getText().toString(), editDialog);

                    }
                }

            }
        });

        editDialog.setContentView(v);
        editDialog.show();
    }
    /**
     * 议价
     * @param money 议价金额
     * @param editDialog 议价成功后关闭的对话框
     */
    public void orderOfferServer(String money, final Dialog editDialog) {
        // Checks only the account id; mAccount itself is dereferenced without a check.
        if (mAccount.id != null) {
            Request request = OrderApi.OrderOfferRequest(mAccount.id, orderid + "", money, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response != null) {
                        if (response.status == 1) {
                            showToast("议价成功");
                            editDialog.dismiss();
                            // Close the dialog, then broadcast so RefreshReceiver reloads the
                            // order with its new state.
                            sendOperateOrderBroatCast();
                        } else {
                            showToast(response.info);
                        }
                    } else {
                        showToast("response is null...");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(VolleyErrorHelper.getErrorType(error, OrderDetailActivity.this));
                }
            });
            startRequest(request);
        }
    }
    /**
     * 同意对方的取消请求
     * @param view
     */
    @OnClick(R.id.tv_allow_cancel)
    @Optional
    public void allowCancle(View view) {
        if (mAccount != null) {
            // Type 2 uses the sender's accept endpoint; every other type uses the receiver's.
            if (orderType == 2) {
                showLoadingDialog("请稍后");
                // Disabled while the request runs so repeated taps cannot send duplicates. It is
                // enabled again on failure.
                tvAllowCancel.setEnabled(false);
                //允许取消
                Request request = OrderApi.fromMemberAllowCancelOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        if (response.status == 1) {
                            // Patch the order locally and re-render so the screen changes at once,
                            // then broadcast for the authoritative refetch.
                            mOrderData.setFromMemberAllowCancel(1);
                            setViewData(mOrderData);
                            sendOperateOrderBroatCast();
                        } else {
                            showToast(response.info);
                            tvAllowCancel.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        tvAllowCancel.setEnabled(true);
                        showToast(VolleyErrorHelper.getErrorType(error, ctx));
                    }
                });
                startRequest(request);
            } else if (mAccount != null) {//接单人确认取消
                showLoadingDialog("请稍后");
                tvAllowCancel.setEnabled(false);
                Request request = OrderApi.toMemberAllowCancelOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        if (response.status == 1) {
                            mOrderData.setToMemberAllowCancel(1);
                            setViewData(mOrderData);
                            tvAllowCancel.setEnabled(true);
                            sendOperateOrderBroatCast();
                        } else {
                            showToast(response.info);
                            tvAllowCancel.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        tvAllowCancel.setEnabled(true);
                        dismissLoadingDialog();
                        showToast(VolleyErrorHelper.getErrorType(error, ctx));
                    }
                });
                startRequest(request);
            }
        }
    }
	
	     /**
     * 拒绝取消
     *
     * @param view
     */
    @OnClick(R.id.tv_refuse_cancel)
    @Optional
    public void refuseCancle(View view) {
        if (mAccount != null) {
            showLoadingDialog("请稍后");
            Request request = OrderApi.refuseCancelOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response.status == 1) {
                        // Refusing clears the sender's request flag locally. The re-render then
                        // hides the accept/refuse row until the refetch arrives.
                        mOrderData.setFromMemberAskCancel(0);
                        setViewData(mOrderData);
                        sendOperateOrderBroatCast();
                    } else {
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(error, ctx));
                }
            });
            startRequest(request);
        }
    }

    /**
     * 跳转到 任务内容详情页
     * @param view
     */
    @OnClick(R.id.orderContentTv)
    @Optional
    public void toContent(View view) {
        // Passes the content text as shown, plus the image list saved during header rendering.
        OrderContentDetail.startOrderDetailActivity(this,orderContentTv.getText().toString(),imageUrls);

    }

    /**
     * 打电话
     * @param view
     */
    @OnClick(R.id.phoneIv)
    @Optional
    public void phone(View view) {
        // If the viewer sent the order, dial the receiver's number straight from the order, which
        // requires getJiedanren to be non-null. Otherwise dial the number cached when the header
        // was rendered.
        if((mOrderData.getFrommemberid()+"").equals(mAccount.id)){//order send by me
            if (!TextUtils.isEmpty(mOrderData.getJiedanren().getTel())) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderData.getJiedanren().getTel()));
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast("没有电话号码");
            }
        }else {
            if (!TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast("没有电话号码");
            }
        }
    } 
    

    /**
     * Reloads this order when a matching broadcast arrives, including the ones this activity sends
     * itself after each action.
     */
    class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String orderId = intent.getStringExtra("orderid");
            // A broadcast with no id refreshes every listener; otherwise the ids must match
            // exactly, so "15" matches only when orderid is "15". The id passed on is the
            // broadcast's own.
            if(TextUtils.isEmpty(orderId) || orderid.equals(orderId)){
                getOrderDetailFromServer(orderId);
                
            }
        }
    }

    //刷新orderlist 页面 订单状态
    private void sendOperateOrderBroatCast() {
        // Tagged with this order's id so listeners for other orders can ignore it.
        Intent intent = new Intent();
        intent.putExtra("orderid",orderid);
        intent.setAction(ACTION_OPEARATE_ORDER);
        sendBroadcast(intent);
    }


    /**
     * Sent without an order id, so RefreshReceiver's empty-id check accepts it on any order
     * screen.
     */
    private void sendRefreshListBroatCast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_OPEARATE_ORDER);
        sendBroadcast(intent);
    }
/**
 * Marks that the next detail request follows a completed payment. It is set in onActivityResult
 * and cleared when that request's response arrives.
 */
private boolean isPay = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens return other codes and change nothing here.
        if (resultCode == RESULT_OK) {
            // After payment: set haspay to 1, set isPay, re-render locally, then broadcast.
            // RefreshReceiver then fetches with isPay true, and that response clears it again.
            if (requestCode == REQUEST_CODE_PAY) {//支付成功刷新订单
                if(mOrderData != null){
                    mOrderData.setHaspay(1);
                    isPay = true;
                    setViewData(mOrderData);
                }
                sendOperateOrderBroatCast();
            }else if(requestCode == REQUEST_CODE_COMMENT){//评价成功
                // A review that asks to share opens the share screen; any other result closes this
                // screen.
                if(data != null && data.getBooleanExtra("is_share",false)){
                    shareOrder();
                }else{
                    finish();
                }

            }else if(requestCode == REQUEST_CODE_COMPLAINT){//申请客服介入成功

            }
        }
    }
}
