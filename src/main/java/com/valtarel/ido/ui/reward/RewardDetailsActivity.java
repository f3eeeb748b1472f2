/*
 * Shows one reward order, loaded by the id passed in the MEDIA_ORDER_ID extra. It shows a cover
 * carousel, the amount, the author, a countdown to the deadline, tags, the collect state, and two
 * tabbed list fragments inside a scrollable layout. onCreate binds views, starts the detail
 * request, measures the banner, toggles the no-network view, wires listeners and registers a local
 * receiver. Each successful response goes through setData: with flag true it builds the fragments,
 * otherwise it sends the ACTION_FEWARD_VEDIO local broadcast. Collect taps keep a server state and
 * a local state, and send at most one request at a time.
 */
package com.valtarel.ido.ui.reward;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.duanqu.qupai.utils.AppGlobalSetting;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.base.IdoBaseFragment;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.ui.reward.adapter.BannerCarouselsAdapter;
import com.valtarel.ido.ui.reward.fragment.RewardAllFragment;
import com.valtarel.ido.ui.reward.fragment.RewardOrderFragment;
import com.valtarel.ido.ui.reward.popup.PopMenu;
import com.valtarel.ido.ui.reward.popup.PopMenuItem;
import com.valtarel.ido.ui.reward.popup.PopMenuItemListener;
import com.valtarel.ido.utils.AnalyticsTools;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.Formater;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.view.CommonPopWinMenu;
import com.valtarel.ido.view.countdownview.CountdownView;
import com.valtarel.ido.view.pageindicator.RoundCornerIndicaor;
import com.valtarel.ido.view.qupai.result.RecordResult;
import com.valtarel.ido.view.scrollablelayout.ScrollableLayout;
import com.valtarel.ido.view.smarttablayout.SmartTabLayout;
import com.valtarel.ido.view.tagview.Tag;
import com.valtarel.ido.view.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so share, collect, record and refresh taps all go through the
 * single onClick switch on view id.
 */
public class RewardDetailsActivity extends IdoBaseActivity implements OnClickListener {
    /**
     * Request code passed to showRecordPage in qupaiGo and matched in onActivityResult to
     * recognise a finished recording.
     */
    public static final int RECORDE_SHOW = 10001;
    /**
     * Action of the local broadcast sent by boardcastPublishRewardSuccess. It is sent on reloads
     * with flag false and on taps of the back-to-top button.
     */
    public static final String ACTION_FEWARD_VEDIO = "RewardVedio";
    private AutoScrollViewPager pagerBannerCarousels;
    private RoundCornerIndicaor carouselsIndicates;
    private BannerCarouselsAdapter carouselsAdapter;
    private ImageView ivShare,ivShare2;

    private View rlayoutCollect,rlayoutChooseVideo,titleBar;
    private View layoutTop;
    private ImageView ivCollect;
    private TextView tvCollect;
    private TextView ivRewardMomey,tvRewardEnd;
    private TextView tvRewardDetailContent;
    private TextView tvRewardDetailAuthorName,tvLine1,tvLine2;
    private NetworkImageView ivRewardDetailAuthorIcon;
    private TextView tvRewardDetailTime;
    private View llRoot,llRoots;
    private ScrollableLayout slRoot;
    private PopMenu mPopMenu;

    /**
     * True while a collect or uncollect request is in flight; collectRerward sends no new request
     * while it is set.
     */
    private boolean isCollecting;
    private TagView tagView;
    /**
     * Last collect state confirmed by a request: 1 means collected, any other value not collected.
     */
    private int collectServer;
    /**
     * Collect state currently shown in the icon and label; when it differs from collectServer,
     * taps only flip the display.
     */
    private int collectOnLocal;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View viewNoNetwork;
    private Button btnRefresh;
    /**
     * Banner height in pixels, filled once after the first layout by resetCoverSize; it stays 0
     * until then.
     */
    private int coverHieght;
    /**
     * Holds at most one detail, because each successful load clears it before adding the new one.
     */
    private List<RewardDetail> rewardDetailList=new ArrayList<>();
    private RewardDetail rewardDetail;
    private String mediaOrderId;
    private String content;
    private String nickname;
    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    private RewardFragementPagerAdapter rewardFragementPagerAdapter;
    /**
     * Order here is tab order: index 0 is the order fragment and index 1 the all fragment. The
     * pager adapter and the tab listener both index into it.
     */
    private final List<IdoBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Receives message 0 from pull-to-refresh. It stops the spinner at once and reloads with flag
     * false, so the existing fragments are kept; the loading dialog shows progress instead.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    initDatas(false);
                    break;
            }
        }
    };
    /**
     * Path and thumbnails of the last recording, copied from RecordResult in onActivityResult
     * before being forwarded.
     */
    String videoFile;
    String[] thum;
    public static final String MEDIA_ORDER_ID="mediaOrderId";
    /**
     * Set from the detail in setData; when true, the record button opens a dialog instead of the
     * shoot/upload menu.
     */
    private Boolean hasPublished=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order id must be read before initDatas, which sends it with the request, and before
        // the fragments are built from it.
        mediaOrderId=getIntent().getStringExtra(MEDIA_ORDER_ID);
        setContentView(R.layout.activity_reward_details);
        // Views must be bound first, since every later step in onCreate dereferences them.
        initViews();
        // setData fills carouselsAdapter, which only setActionListener creates, so this relies on
        // the response being handled after onCreate returns.
        initDatas(true);
        resetCoverSize();
        diagnoseNetworkIsAvailable();
        setActionListener();
        //注册广播接收者
        registerBroadcastReceiver();

    }

    /**
     * Left empty; view setup happens in initViews, called directly from onCreate.
     */
    @Override
    protected void initView() {

    }

    /**
     * Left empty; loading happens in initDatas, called from onCreate, refresh, the retry button
     * and the broadcast receiver.
     */
    @Override
    protected void initData() {

    }

    /**
     * Checks connectivity once at creation: offline shows the no-network page and hides the
     * content and record button, online does the reverse.
     */
    private void diagnoseNetworkIsAvailable() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            viewNoNetwork.setVisibility(View.VISIBLE);
            slRoot.setVisibility(View.GONE);
            rlayoutChooseVideo.setVisibility(View.GONE);
        } else {
            viewNoNetwork.setVisibility(View.GONE);
            slRoot.setVisibility(View.VISIBLE);
            rlayoutChooseVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds every view field and installs the refresh, back, back-to-top, scroll and tab
     * listeners. It also creates the fragment pager adapter, which is attached to the pager later
     * in initFragment.
     */
    public void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts message 0 rather than reloading inline, so the spinner is stopped and the
                // reload runs from the handler.
                handler.sendEmptyMessage(0);
            }
        });
        //断网的页面
        viewNoNetwork = findViewById(R.id.no_network);
        //刷新按钮
        btnRefresh=(Button) findViewById(R.id.btn_refresh);


        pagerBannerCarousels = (AutoScrollViewPager) findViewById(R.id.pager_home_index_banner_carousels);
        carouselsIndicates = (RoundCornerIndicaor) findViewById(R.id.layout_home_index_carousels_indicates);
        layoutTop=findViewById(R.id.layout_top);
        titleBar=findViewById(R.id.rlayout_title);
        // Title bar starts fully transparent; the scroll listener fades it in as the layout
        // scrolls.
        titleBar.setAlpha(0);
        ImageView ivBack=(ImageView)findViewById(R.id.iv_back);
        ImageView ivBack1=(ImageView)findViewById(R.id.iv_title_back);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBack1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llRoot= findViewById(R.id.ll_root);
        ivShare=(ImageView)findViewById(R.id.iv_share);
        ivShare2=(ImageView)findViewById(R.id.iv_share2);
        rlayoutCollect=findViewById(R.id.rlayout_collect);
        ivCollect=(ImageView)findViewById(R.id.iv_collect);
        tvCollect=(TextView)findViewById(R.id.tv_collect);
        tvRewardEnd=(TextView)findViewById(R.id.tv_reward_end);
        tvLine1=(TextView)findViewById(R.id.tv_line1);
        tvLine2=(TextView)findViewById(R.id.tv_line2);

        tvRewardDetailAuthorName=(TextView)findViewById(R.id.tv_reward_detail_author_name);
        tvRewardDetailTime=(TextView)findViewById(R.id.tv_reward_detail_time);
        ivRewardMomey = (TextView) findViewById(R.id.iv_reward_momey);
        ivRewardDetailAuthorIcon = (NetworkImageView) findViewById(R.id.iv_reward_detail_author_icon);
        tvRewardDetailContent=(TextView) findViewById(R.id.tv_Reward_detail_content);
        mViewPager = (ViewPager) findViewById(R.id.smartLayoutPager);
        slRoot= (ScrollableLayout) findViewById(R.id.sl_root);
        mSmartTabLayout = (SmartTabLayout) findViewById(R.id.smarttabLayout);
        mSmartTabLayout.setCustomTabView(R.layout.smarttablayout_custom_item_layout, R.id.textView, -1);
        rlayoutChooseVideo=findViewById(R.id.rlayout_choose_video);
        llRoots=findViewById(R.id.llRoot);
        rewardFragementPagerAdapter = new RewardFragementPagerAdapter(getSupportFragmentManager());
        final TextView btnTop = (TextView) this.findViewById(R.id.btn_top);
        // Scrolls the layout back to the top, hides the button, and sends the same local broadcast
        // a flag-false reload sends.
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slRoot.scrollTo(0, 0);
                btnTop.setVisibility(View.GONE);
                boardcastPublishRewardSuccess();
            }
        });
        //设置不同状态的监听
        slRoot.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Height of the layout's first child, compared with scrollY below only to log
                // reaching the bottom.
                int scrollViewMeasuredHeight = slRoot.getChildAt(0).getMeasuredHeight();
                int scrollY=slRoot.getScrollY();
                // The button appears 50 px past the banner: with a 600 px banner it shows from
                // scrollY 650 and hides below that.
                if(scrollY>=coverHieght+50){
                    btnTop.setVisibility(View.VISIBLE);
                }else{
                    btnTop.setVisibility(View.GONE);
                }
                // Multiplying by 1f makes the division floating point, so the fade is gradual:
                // currentY 300 of maxY 600 gives alpha 0.5 instead of 0.
                float alpha=1f*currentY/maxY;
                titleBar.setAlpha(alpha);
                // Pull-to-refresh is only enabled at the very top, so a downward drag inside
                // scrolled content scrolls instead of refreshing.
                if(scrollY==0){
                    swipeRefreshLayout.setEnabled(true);
                }else{
                    swipeRefreshLayout.setEnabled(false);
                }
                if(scrollY==scrollViewMeasuredHeight){
                    System.out.println("滑动到了底部 scrollY=");
                    System.out.println("滑动到了底部 height=");
                    System.out.println("滑动到了底部 scrollViewMeasuredHeight=" +scrollViewMeasuredHeight);
                }
            }
        });

        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Hands the scrollable layout the newly visible fragment as its inner scroll
                // container, so scrolling continues into the list the user is looking at.
                slRoot.getHelper().setCurrentScrollableContainer(fragmentList.get(position));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Adds the order fragment, built with the order id and nickname, then the all fragment, then
     * attaches the pager and tabs. Each call appends two more fragments to fragmentList.
     */
    private void initFragment(String nickname){
        RewardOrderFragment rewardOrderFragment=RewardOrderFragment.newInstance(mediaOrderId, nickname);
        // No-data callback is registered but does nothing when called.
        rewardOrderFragment.setNoDataListener(new RewardOrderFragment.OnNoDataListener() {
            @Override
            public void onNoData() {

            }
        });
        fragmentList.add(rewardOrderFragment);
        fragmentList.add(RewardAllFragment.newInstance(mediaOrderId));
        mViewPager.setAdapter(rewardFragementPagerAdapter);
        // onPageSelected does not fire for the initial page, so tab 0 is set as the scroll
        // container here.
        slRoot.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
        mSmartTabLayout.setViewPager(mViewPager);
    }

    /**
     * The banner's height is 0 before layout, so it is read on the first global layout; the
     * listener removes itself so the read happens once.
     */
    private void resetCoverSize() {
        ViewTreeObserver vto2 = pagerBannerCarousels.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pagerBannerCarousels.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                coverHieght = pagerBannerCarousels.getHeight();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto scrolling runs only while the screen is in the foreground and is stopped again in
        // onPause.
        pagerBannerCarousels.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        pagerBannerCarousels.stopAutoScroll();
    }

    /**
     * Creates the banner adapter, keeps the dot indicator in step with banner pages, starts auto
     * scrolling, attaches this activity's click handler to the buttons, and builds the record
     * menu.
     */
    private void setActionListener() {
        carouselsAdapter = new BannerCarouselsAdapter(this);
        pagerBannerCarousels.setAdapter(carouselsAdapter);
        pagerBannerCarousels.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                carouselsIndicates.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Interval between automatic banner pages, in milliseconds.
        pagerBannerCarousels.setInterval(3600L);
        pagerBannerCarousels.startAutoScroll();
        pagerBannerCarousels.setCurrentItem(0);
        rlayoutCollect.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivShare2.setOnClickListener(this);
        rlayoutChooseVideo.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);

        // Record menu with two items: position 0 opens the Qupai recorder, any other position
        // opens the local video list with the order id.
        mPopMenu = new PopMenu.Builder().attachToActivity(RewardDetailsActivity.this).addMenuItem(
                new PopMenuItem("拍摄", getResources().getDrawable(R.drawable.icon_shoot))).addMenuItem(
                new PopMenuItem("上传", getResources().getDrawable(R.drawable.icon_upload_video))).setOnItemClickListener(new PopMenuItemListener() {
            @Override
            public void onItemClick(PopMenu popMenu, int position) {
                if (position == 0) {
                    qupaiGo();
                } else {
                    Intent intent=new Intent(RewardDetailsActivity.this,LocalVedioListActivity.class);
                    startActivity(intent.putExtra(MEDIA_ORDER_ID, mediaOrderId));
                }
            }
        }).build();
    }
    /**
     * Logs an analytics event, then opens the recorder. If no Qupai service is returned, it shows
     * a toast and returns.
     */
    private void qupaiGo(){
        AnalyticsTools.onEvent(IdoApplication.getInstance(), "btn_edit_qupai");
        QupaiService qupaiService = QupaiManager.getQupaiService(RewardDetailsActivity.this);
        if(null == qupaiService){
            showToast("插件没有初始化，无法获取 QupaiService");
            return;
        }
        AppGlobalSetting sp = new AppGlobalSetting(getApplicationContext());
        //启动录制界面。在onActivityResult中返回录制的数据
        qupaiService.showRecordPage(RewardDetailsActivity.this,RECORDE_SHOW, Boolean.valueOf(sp.getBooleanGlobalItem("Qupai_has_video_exist_in_user_list_pref", true)));
        //保存标志
        sp.saveGlobalConfigItem("Qupai_has_video_exist_in_user_list_pref", false);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before the switch, so the case 0 toast runs only for a
        // non-cancelled result with request code 0.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case RECORDE_SHOW:
                // Wraps the returned intent to read the recording's path and thumbnails. They go
                // to the publish screen under rewardVideoUrl and videoThum, with the order id.
                RecordResult result = new RecordResult(data);
                videoFile=result.getPath();
                thum=result.getThumbnail();
                result.getDuration();//获取录制视频断点时长
                Intent intent=new Intent(this,RewardPublishVideoActivity.class);
                Bundle b=new Bundle();
                b.putString("rewardVideoUrl", videoFile);
                b.putStringArray("videoThum", thum);
                b.putString(MEDIA_ORDER_ID,mediaOrderId);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case 0:
                showToast("取消视频拍摄");
                break;
            default:
                break;
        }
    }
    /**
     * Does nothing at all, not even the dialog, when the account id is null. Status 1 replaces the
     * stored detail and passes it to setData with the caller's flag; any other status shows the
     * server's info text. Every callback path dismisses the loading dialog.
     */
    public void initDatas(final boolean flag) {
        if(mAccount.id!=null){
            showLoadingDialog("正在加载");
            Request request = RewardApi.getRewardDetail(mAccount.id,mediaOrderId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean baseResultBean) {
                    if(baseResultBean.status==1){
                        // A successful load hides the no-network page even if
                        // diagnoseNetworkIsAvailable showed it at creation.
                        viewNoNetwork.setVisibility(View.GONE);
                        rewardDetailList.clear();
                        rewardDetail = (RewardDetail)baseResultBean.data;
                        rewardDetailList.add(rewardDetail);
                        setData(rewardDetail,flag);
                        dismissLoadingDialog();
                    }else{
                        dismissLoadingDialog();
                        showToast(baseResultBean.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(volleyError, RewardDetailsActivity.this));
                }
            });
            startRequest(request);
        }
    }
    /**
     * Renders a loaded detail. Flag true builds the tab fragments; false instead broadcasts
     * ACTION_FEWARD_VEDIO. The collect state is always reset from the server value, and the
     * countdown, tags and published flag are recomputed.
     */
    public void setData(RewardDetail rewardDetail,boolean flag){
        viewNoNetwork.setVisibility(View.GONE);
        slRoot.setVisibility(View.VISIBLE);
        rlayoutChooseVideo.setVisibility(View.VISIBLE);
        // Cover URLs come as one comma-separated string: "a.jpg,b.jpg" gives two banner pages, and
        // the indicator is told that count.
        String[] s=rewardDetail.getImgs().split(",");
        ArrayList<String> coverList=new ArrayList<String>();
        for(int i=0;i<s.length;i++){
            coverList.add(s[i]);
        }
        carouselsAdapter.add(coverList);
        carouselsIndicates.setViewPager(pagerBannerCarousels, coverList.size());
        ivRewardMomey.setText(rewardDetail.getMoney() + "元");
        nickname=rewardDetail.getNickname();
        if(flag){
            initFragment(nickname);
        }else{
            boardcastPublishRewardSuccess();
        }
        tvLine1.setText(rewardDetail.getNickname() + "/发起人");
        tvLine2.setText(rewardDetail.getNickname() + "/发起人");

        tvRewardDetailAuthorName.setText(rewardDetail.getNickname());
        // Corner radius of 32 dp converted to pixels for the author avatar.
        ivRewardDetailAuthorIcon.setRounded(DisplayUtil.dip2px(ivRewardDetailAuthorIcon.getContext(), 32));
        ivRewardDetailAuthorIcon.setImageUrl(rewardDetail.getPortrait(), AgileVolley.getImageLoader());
        tvRewardDetailTime.setText(Formater.formatDate(rewardDetail.getCreateTime()));
        tvRewardDetailContent.setText(rewardDetail.getWords());
        CountdownView mCvCountdownViewTest4 = (CountdownView) this.findViewById(R.id.cv_countdownViewTest4);
        // Deadline and current time are epoch milliseconds. A past deadline shows the end label,
        // hides the countdown, and greys out and disables the record button. Otherwise the
        // countdown starts from the remaining time, e.g. 90000 ms left counts down 90 s.
        if(System.currentTimeMillis()>= rewardDetail.getDeadline()){
            tvRewardEnd.setVisibility(View.VISIBLE);
            mCvCountdownViewTest4.setVisibility(View.GONE);
            rlayoutChooseVideo.setBackgroundColor(getResources().getColor(R.color.hintColor));
            rlayoutChooseVideo.setEnabled(false);
        }else{
            mCvCountdownViewTest4.start(rewardDetail.getDeadline() - System.currentTimeMillis());
        }
        // Local and server collect states are made equal here, so the next tap takes the request
        // branch in collectRerward.
        collectServer = rewardDetail.getHasFocused();
        collectOnLocal = collectServer;
        if(collectServer==1){
            ivCollect.setImageDrawable(getCollectdIcon(true));
            tvCollect.setText("已收藏");
        }else{
            ivCollect.setImageDrawable(getCollectdIcon(false));
            tvCollect.setText("未收藏");
        }
        // An empty or blank label string adds no tags; otherwise each comma-separated label is
        // wrapped as #label#. Earlier tags are cleared first, as every load adds them again.
        ((TagView) findViewById(R.id.tagview)).removeAllViews();
        if(!rewardDetail.getLabels().trim().equals("")){
            String[] str=rewardDetail.getLabels().split(",");
            for (int i=0;i<str.length;i++){
                Tag tag = new Tag("#"+str[i]+"#");
                tagView = (TagView) findViewById(R.id.tagview);
                tag.layoutBorderColor =Color.parseColor("#ff6801");
                tag.tagTextColor = Color.parseColor("#ff6801");//设置标签文字颜色
                tag.tagTextSize = 12f;//设置标签文字大小
                tag.background = getResources().getDrawable(R.drawable.bg_tag);
                tagView.addTag(tag);
            }
        }
        // A published value of 0 means false; any other number means true.
        if(rewardDetail.getHasPublished()==0){
            hasPublished=false;
        }else{
            hasPublished=true;
        }
    }
    /**
     * 发送悬赏视频广播
     */
    private void boardcastPublishRewardSuccess() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app's process
        // get it.
        Intent intent=new Intent(ACTION_FEWARD_VEDIO);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
            case R.id.iv_share2:
                // Share from the icons passes false, so the popup is opened without an image URL.
                showPopwin(false,"");
                break;
            case R.id.rlayout_collect:
                // Without a connection only a toast is shown, and the collect state is left
                // unchanged.
                if(!NetworkUtils.isNetworkAvailable(this)){
                    showToast("网络异常，请稍微再试");
                }else{
                    collectRerward();
                }
                break;
            case R.id.rlayout_choose_video:
                    // Before publishing, the shoot/upload menu opens; afterwards a dialog shows
                    // instead, and both its close icon and its confirm button just dismiss it.
                    if(!hasPublished){
                        mPopMenu.show();
                    }else{
                        final Dialog hindDialog=new Dialog(this,R.style.custom_dialog);
                        View layout = LayoutInflater.from(this).inflate(R.layout.dialg_reward_hind, null);
                        ImageView ivClose=(ImageView)layout.findViewById(R.id.iv_close);
                        ivClose.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hindDialog.dismiss();
                            }
                        });
                        Button btnAffirm=(Button)layout.findViewById(R.id.btn_affirm);
                        btnAffirm.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hindDialog.dismiss();
                            }
                        });
                        hindDialog.setContentView(layout);
                        hindDialog.show();
                    }
                break;
            case R.id.btn_refresh:
                // Retry from the no-network page reloads with flag true, which runs initFragment
                // again.
                initDatas(true);
                break;
        }
    }
    /**
     * Passes imageUrl on only when flag is true; otherwise the URL is empty. The window is dimmed
     * to half alpha while the popup shows and restored to full on dismiss.
     */
    private void showPopwin(Boolean flag,String imageUrl){
        String url="";
        if(flag){
            url=imageUrl;
        }
        CommonPopWinMenu popWindow = new CommonPopWinMenu(RewardDetailsActivity.this, flag,
                RewardDetailsActivity.this, url, rewardDetail, nickname, true, mediaOrderId, mAccount.id, "");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popWindow.show(llRoot);
    }
    /**
     * Flips the shown state on every tap, but sends a request only when the shown state equals the
     * server state and none is in flight. Trace: both 0, tap gives local 1 and setFocused. A
     * second tap before the reply sees 0 versus 1, so local goes back to 0 with no request. After
     * the reply sets server to 1, local 0 still differs.
     */
    private void collectRerward() {//点击收藏的时候 执行对应方法
        if(collectServer!= collectOnLocal){
            if (collectOnLocal == 1) {
                collectOnLocal = 0;
                ivCollect.setImageDrawable(getCollectdIcon(false));
                tvCollect.setText("未收藏");
            } else {
                collectOnLocal = 1;
                ivCollect.setImageDrawable(getCollectdIcon(true));
                tvCollect.setText("已收藏");
            }
        }else{
            if (collectOnLocal == 1) {
                collectOnLocal = 0;
                ivCollect.setImageDrawable(getCollectdIcon(false));
                tvCollect.setText("未收藏");
                if (!isCollecting) pressed();
            } else {
                collectOnLocal = 1;
                ivCollect.setImageDrawable(getCollectdIcon(true));
                tvCollect.setText("已收藏");
                if (!isCollecting) setFocused();
            }
        }

    }
    /**
     * Skipped when no account id. The server state becomes 1 after any response, whether status is
     * 1 or not; on a network error it keeps its old value and only the in-flight flag is cleared.
     */
    private void setFocused(){
        if(mAccount.id!=null) {

            isCollecting = true;
            Request request = RewardApi.getRewardCollect(mAccount.id, mediaOrderId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean baseResultBean) {
                    if(baseResultBean.status==1){
                        showToast("收藏成功");
                    }else{
                        showToast(baseResultBean.info);
                    }
                    isCollecting = false;
                    collectServer = 1;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    isCollecting = false;
                    showToast(VolleyErrorHelper.getErrorType(volleyError, RewardDetailsActivity.this));
                }
            });
            startRequest(request);
        }
    }
    /**
     * Mirror of setFocused for uncollecting: any response sets the server state to 0, and an error
     * leaves it unchanged.
     */
    private void pressed(){
        if(mAccount.id!=null) {
            isCollecting = true;
            Request request = RewardApi.getRewardUnCollect(mAccount.id, mediaOrderId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean baseResultBean) {

                    if(baseResultBean.status==1){
                        showToast("取消收藏");
                    }else{
                        showToast(baseResultBean.info);
                    }
                    isCollecting = false;

                    collectServer = 0;

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    isCollecting = false;
                    showToast(VolleyErrorHelper.getErrorType(volleyError, RewardDetailsActivity.this));
                }
            });
            startRequest(request);
        }

    }
    /**
     * Returns the collected or not-collected icon, with bounds set to its minimum size so it draws
     * at that size wherever bounds are needed.
     */
    private Drawable getCollectdIcon(boolean liked){
        Drawable icon;
        if(liked){
            icon=getResources().getDrawable(R.drawable.icon_yes_like);
        }else {
            icon=getResources().getDrawable(R.drawable.icon_no_like);
        }
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        return icon;
    }

    /**
     * Listens, through the local broadcast manager, only for the RewardPublihsed action, which the
     * receiver below checks again.
     */
    private void registerBroadcastReceiver() {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("RewardPublihsed");
        LocalBroadcastManager.getInstance(this).registerReceiver(fewardcastReceiver, actionFilter);
    }

    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fewardcastReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so the receiver cannot fire into a destroyed
        // activity.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
    /**
     * On RewardPublihsed, reads the share flag (default false) and ImageUrl. When share is false,
     * it opens the share popup with that image. Then it shows the tabs and pager and reloads with
     * flag false, so no fragments are added.
     */
    private BroadcastReceiver fewardcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("RewardPublihsed".equals(action)) {
                boolean share=intent.getBooleanExtra("share", false);
                String imageUrl=intent.getStringExtra("ImageUrl");
                if(!share)
                showPopwin(true,imageUrl);
                mSmartTabLayout.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                initDatas(false);
            }
        }
    };

    /**
     * Serves fragments straight from fragmentList, so the page count follows the list's size.
     */
    public class RewardFragementPagerAdapter extends FragmentPagerAdapter {
        public RewardFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Positions at or past the count return null rather than indexing out of the list.
            return getCount() > position ? fragmentList.get(position) : null;
        }
        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled 排行, 1 is 全部, and any other position gets 标题 plus its number,
            // e.g. 2 gives 标题2.
            return position == 0 ? "排行" :(position == 1)?"全部":"标题" + position;
        }
    }
}
