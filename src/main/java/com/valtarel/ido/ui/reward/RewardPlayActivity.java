/*
 * Shows one reward video post. It reads a media id and a reward-order id from the launching
 * Intent, then sends two separate Volley requests: one for the post, which setData renders, and
 * one for the reward order, which setDetail renders. The results are kept in fields that onClick
 * uses later. The share menu takes the image, nickname, order ids and detail, and the like button
 * works through two int flags, likeOnLocal and liekServer. It sends a praise or cancel request and
 * broadcasts a local intent on success. onCreate must inflate the layout and run initViews before
 * setActionLisener, which dereferences the views.
 */
package com.valtarel.ido.ui.reward;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.bean.reward.RewardPlay;
import com.valtarel.ido.ui.reward.view.WoGanVideoPlayer;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.Formater;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.StringUtil;
import com.valtarel.ido.view.CommonPopWinMenu;
import com.valtarel.ido.view.videoplayer.JCVideoPlayer;
import com.nostra13.universalimageloader.ImageLoadUtil;

/**
 * 用来播发 悬赏
 *
 */

public class RewardPlayActivity extends IdoBaseActivity implements View.OnClickListener {

    // 内存暂存变量 MEDIAID 视频id
    public static final String MEDIAID = "mediaId";
    // 内存暂存变量 MEDIAORDERID 悬赏id
    public static final String MEDIA_ORDER_ID = "mediaOrderId";
    /**
     * Action of the local broadcast sent after a praise or cancel succeeds; the intent carries a
     * boolean extra "share" set to true.
     */
    public static final String ACTION_FEWARD_PUBLISHED = "RewardPublihsed";
    private ImageView ivBack;

    private ImageView ivShare, ivLove;
    private TextView tvLoveNumber;
    private NetworkImageView ivRewardPlayAuthorIcon;
    private TextView tvRewardPlayAuthorName;
    private TextView tvRewardPlayCreatTime;
    private TextView tvRewardContent;
    private NetworkImageView tvRewardAuthorIcon;
    private TextView tvRewardAuthorName, tvRewardContentInfo, tvRewardMoney,
            tvRewardLikeAnimation;
    private ScrollView scView;
    private View llayoutReward;
    private View llRoot;
    /**
     * Null until the detail response arrives; the share menu receives whatever this holds at click
     * time.
     */
    private RewardDetail rewardDetail;
    private RewardPlay rewardPlay;
    private String img;
    /**
     * Name handed to the share menu; setData replaces this default with the post author's
     * nickname.
     */
    private String nickname = "我干";
    private int praiseCount;
    private String mediaId;
    /**
     * Set in setData as the decimal text of the post's order id; the detail request and the jump
     * to RewardDetailsActivity use mediaOrderid from the Intent instead.
     */
    private String mediaOrderId;
    // 用来存储发起页面的悬赏id，提供页面初始化使用
    private String mediaOrderid;
    /**
     * Post id from setData, sent as text to the praise and cancel requests; it stays 0 until the
     * post loads.
     */
    private int id;
    private int likeOnLocal; // 本地显示是否喜欢
    private int liekServer; // 缓存数据是否是喜欢
    /**
     * Checked before each praise or cancel request is sent; both handlers of each request set it
     * back to false.
     */
    private boolean isLiking;
    private WoGanVideoPlayer woganVideoPlayer;
    /**
     * Loaded in initViews and played on tvRewardLikeAnimation by startLikeAnimation.
     */
    private Animation plusAnimation;

    /**
     * Left empty; setup here runs through initViews, setActionLisener and initDatas, called in
     * that order from onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, and that null is passed unchanged into
        // the requests.
        mediaId = this.getIntent().getStringExtra(MEDIAID);
        mediaOrderid = this.getIntent().getStringExtra(MEDIA_ORDER_ID);
        // The layout must be set before initViews, because findViewById searches the content view.
        setContentView(R.layout.activity_reward_play);
        initViews();
        setActionLisener();
        initDatas();
    }

    private void setActionLisener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivLove.setOnClickListener(this);
        tvLoveNumber.setOnClickListener(this);
        llayoutReward.setOnClickListener(this);

    }

    /**
     * 加载页面数据
     */
    public void initDatas() {
        // Nothing is requested while the account id is null, so the page keeps its layout
        // defaults. The two requests are independent and may complete in either order.
        if (mAccount.id != null) {
            Request request = RewardApi.getRewardDynamicView(mAccount.id, mediaId, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    // Status 1 is success, and data is cast to RewardPlay; any other status only
                    // shows the server's info text.
                    if (response.status == 1) {
                        rewardPlay = (RewardPlay) response.data;
                        setData(rewardPlay);
                    } else {
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport or parse failures show the text VolleyErrorHelper picks for the
                    // error type.
                    showToast(VolleyErrorHelper.getErrorType(error, RewardPlayActivity.this));
                }
            });
            startRequest(request);
            // Uses mediaOrderid from the Intent, not mediaOrderId, which is only set once the post
            // response arrives.
            Request request2 = RewardApi.getRewardDetail(mAccount.id, mediaOrderid, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    if (response.status == 1) {
                        rewardDetail = (RewardDetail) response.data;
                        setDetail(rewardDetail);
                    } else {
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(VolleyErrorHelper.getErrorType(error, RewardPlayActivity.this));
                }
            });
            startRequest(request2);
        }
    }

    private void setDetail(RewardDetail rewardDetail) {
        tvRewardAuthorIcon.setRounded(DisplayUtil.dip2px(RewardPlayActivity.this, 30));
        tvRewardAuthorIcon.setImageUrl(rewardDetail.getPortrait(), AgileVolley.getImageLoader());
        tvRewardAuthorName.setText(rewardDetail.getNickname());
        tvRewardContentInfo.setText(rewardDetail.getWords());
        // Amount followed by the yuan sign; a money value of 50 shows "50元".
        tvRewardMoney.setText(rewardDetail.getMoney() + "元");
    }

    /**
     * 将数据设置到ui界面
     *
     * @param rewardPlay
     */
    private void setData(RewardPlay rewardPlay) {
        ivRewardPlayAuthorIcon
                .setRounded(DisplayUtil.dip2px(RewardPlayActivity.this, 38));
        ivRewardPlayAuthorIcon.setImageUrl(rewardPlay.getPortrait(),
                AgileVolley.getImageLoader());

        // Kept in a field so the share menu uses the loaded name instead of the default.
        nickname = rewardPlay.getNickname();
        tvRewardPlayAuthorName.setText(rewardPlay.getNickname());
        tvRewardPlayCreatTime.setText(Formater.formatDate(rewardPlay.getCreateTime()));
        // Local counter; it is later stepped up or down by one on each successful praise or cancel
        // response.
        praiseCount = rewardPlay.getPraise();
        tvLoveNumber.setText(praiseCount + "赞过");
        tvRewardContent.setText(rewardPlay.getWords());
        // Concatenating with "" turns the numeric order id into its decimal string, e.g. 42
        // becomes "42".
        mediaOrderId = rewardPlay.getMediaOrderId()+"";
        id = rewardPlay.getId();
        liekServer = rewardPlay.getHasPaied();
        // Both flags start equal, so the first tap on the like button takes the toggle branch of
        // likeRerward.
        likeOnLocal = liekServer;
        // Only 1 counts as liked; any other value shows the unliked icon.
        if (liekServer == 1) {
            ivLove.setImageDrawable(getLikedIcon(true));
        } else {
            ivLove.setImageDrawable(getLikedIcon(false));
        }
        img = rewardPlay.getVideoPictureUrl();
        woganVideoPlayer.setUp("http://"+rewardPlay.getVideoUrl(), "标题");
        ImageLoadUtil.displayImage(woganVideoPlayer.thumbImageView, "http://"+rewardPlay.getVideoPictureUrl(), R.drawable.default_photo);

    }

    /**
     * 初始化控件
     */
    public void initViews() {
        llayoutReward = findViewById(R.id.llayout_reward);// 悬赏发布的跳转
        plusAnimation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);
        tvRewardLikeAnimation = (TextView)findViewById(R.id.tv_reward_love_animation);
        woganVideoPlayer = (WoGanVideoPlayer) findViewById(R.id.reward_video_player);
        // Index 0 of the returned array is used as the screen width.
        int[] screenSize = DisplayUtil.getScreenSize(this);
        int screenWidth = screenSize[0]; // 宽度
        // 播放器区域为正方形，高度等于屏幕宽度
        ViewGroup.LayoutParams lp = woganVideoPlayer.getLayoutParams();
        lp.height = screenWidth;
        // Setting the params back makes the view lay out again; changing lp.height alone would
        // not.
        woganVideoPlayer.setLayoutParams(lp);
        llRoot = findViewById(R.id.ll_root);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivRewardPlayAuthorIcon = (NetworkImageView) findViewById(R.id.iv_reward_play_author_icon);
        tvRewardPlayAuthorName = (TextView) findViewById(R.id.tv_reward_play_author_name);
        tvRewardPlayCreatTime = (TextView) findViewById(R.id.tv_reward_play_creat_time);
        tvRewardContent = (TextView) findViewById(R.id.tv_reward_content);
        ivLove = (ImageView) findViewById(R.id.iv_love);
        tvLoveNumber = (TextView) findViewById(R.id.tv_love_number);
        tvRewardAuthorIcon = (NetworkImageView) findViewById(R.id.iv_reward_author_icon);
        tvRewardAuthorName = (TextView) findViewById(R.id.tv_reward_author_name);
        tvRewardContentInfo = (TextView) findViewById(R.id.tv_reward_content_info);
        tvRewardMoney = (TextView) findViewById(R.id.tv_reward_money);
        // Kept only so TouchListenerImpl can read the measured height of its first child.
        scView = (ScrollView) findViewById(R.id.scView);


    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onClick(View v) {
        // Dispatch by view id; the heart icon and the count text share the same like path.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:

                CommonPopWinMenu popWindow;
                // Built from current field values; tapped before the responses arrive, img,
                // rewardDetail and mediaOrderId are still null and nickname is the default.
                popWindow = new CommonPopWinMenu(this, false,
                        RewardPlayActivity.this, img, rewardDetail,
                        nickname, false, mediaOrderId, mAccount.id, mediaId);
                // 弹出分享菜单时调暗背景
                final WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                // Half opacity dims the window behind the popup.
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);

                // Restores full opacity when the popup closes; without this the window would stay
                // dimmed.
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow()
                                .getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                popWindow.show(llRoot);

                break;
            case R.id.iv_love:
            case R.id.tv_love_number:
                // Checked before any flag changes, so an offline tap leaves the like state
                // untouched.
                if (!NetworkUtils.isNetworkAvailable(RewardPlayActivity.this)) {
                    showToast("网络异常，请稍微再试");
                    return;
                }
                likeRerward();
                break;
            case R.id.llayout_reward:
                // Opens the detail page for the Intent's order id and finishes this activity, so
                // Back does not return here.
                Intent intent = new Intent(this,RewardDetailsActivity.class);
                intent.putExtra(MEDIA_ORDER_ID, mediaOrderid);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * When both flags agree, the tap toggles likeOnLocal, swaps the icon and sends a praise or
     * cancel request. When they differ, an earlier change is still unconfirmed by the server: the
     * tap only flips likeOnLocal and shows a message, with no request. Trace: server 0, local 0,
     * tap gives local 1, animation, liked icon and likeReward; success sets liekServer to 1 and
     * the flags agree again.
     */
    private void likeRerward() {
        if (liekServer != likeOnLocal) {
            if (likeOnLocal == 1) {
                likeOnLocal = 0;
                showToast("悬赏活动已经结束");

            } else {
                showToast("悬赏活动已经结束");
                likeOnLocal = 1;

            }
        } else {
            if (likeOnLocal == 1) {
                likeOnLocal = 0;
                ivLove.setImageDrawable(getLikedIcon(false));// 取消喜欢
                // A request is sent only while isLiking is false.
                if (!isLiking) {
                    noLikeReward();
                }

            } else {

                likeOnLocal = 1;
                startLikeAnimation();
                ivLove.setImageDrawable(getLikedIcon(true));// 喜欢
                if (!isLiking) {
                    likeReward();
                }
            }
        }


    }

    /**
     * 悬赏点赞
     */

    private void likeReward() {
        // Skipped when StringUtil.isEmpty reports the account id as empty; the icon has already
        // changed by then.
        if (!StringUtil.isEmpty(mAccount.id)) {
            Request request = RewardApi.getRewardDynamicPraise(mAccount.id, id + "",
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            if (response.status == 1) {
                                String data = (String) response.data;
                                showToast("点赞成功!");
                                // Pre-increment shows the new value: 12 becomes "13赞过".
                                tvLoveNumber.setText(++praiseCount + "赞过");
                                boardcastPublishRewardSuccess();
                                isLiking = false;
                                // Brings the server flag in line with likeOnLocal, which
                                // likeRerward already set to 1.
                                liekServer = 1;
                            } else {
                                // liekServer keeps its old value here, so the flags differ and the
                                // next tap takes the mismatch branch of likeRerward.
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // As with a non-success status, liekServer is left unchanged, so the
                            // flags stay apart.
                            isLiking = false;
                            showToast(VolleyErrorHelper.getErrorType(error, RewardPlayActivity.this));
                        }
                    });
            startRequest(request);
        }
    }

    /**
     * 悬赏取消点赞
     */
    public void noLikeReward() {
        if (!StringUtil.isEmpty(mAccount.id)) {
            Request request = RewardApi.getRewardDynamicPraiseCancel(mAccount.id, id + "",
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            if (response.status == 1) {
                                String data = (String) response.data;
                                // Pre-decrement shows the new value: 13 becomes "12赞过".
                                tvLoveNumber.setText(--praiseCount + "赞过");
                                showToast("取消点赞!");
                                boardcastPublishRewardSuccess();
                                isLiking = false;
                                // Matches the 0 that likeRerward already stored in likeOnLocal.
                                liekServer = 0;
                            } else {
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            isLiking = false;
                            showToast(VolleyErrorHelper.getErrorType(error, RewardPlayActivity.this));
                        }
                    });
            startRequest(request);
        }
    }

    private void boardcastPublishRewardSuccess() {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app get
        // the ACTION_FEWARD_PUBLISHED intent.
        Intent intent = new Intent(ACTION_FEWARD_PUBLISHED);
        intent.putExtra("share", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Returns the liked or unliked drawable with bounds set to its own minimum width and height.
     */
    private Drawable getLikedIcon(boolean isLiked) {
        Drawable likedIcon;
        if (isLiked) {
            likedIcon = getResources().getDrawable(
                    R.drawable.icon_yes_like);
        } else {
            likedIcon = getResources().getDrawable(
                    R.drawable.icon_no_like);
        }
        likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(),
                likedIcon.getMinimumHeight());
        return likedIcon;
    }
    /**
     * Shows the animation view, plays plusAnimation if it loaded, then hides the view after 500
     * ms. The Handler is created on the calling thread, the UI thread for clicks, so the hide also
     * runs there.
     */
    private void startLikeAnimation() {
        tvRewardLikeAnimation.setVisibility(View.VISIBLE);
        if (plusAnimation != null) {
            tvRewardLikeAnimation.startAnimation(plusAnimation);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvRewardLikeAnimation.setVisibility(View.GONE);
            }
        },500);
    }
    /**
     * On ACTION_MOVE, shrinks the player as the touched view scrolls: with width 1080 and scrollY
     * 300, the height becomes 780. At scrollY 540 or more, the last height is kept; at 0 or below,
     * it resets to 1080.
     */
    private class TouchListenerImpl implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_MOVE:
                    int[] screenSize = DisplayUtil.getScreenSize(RewardPlayActivity.this);
                    int screenWidth = screenSize[0]; // 宽度
                    int scrollY = v.getScrollY();
                    int height = v.getHeight();
                    // Measured height of the scroll content; the bottom is reached when scrollY
                    // plus the visible height equals it.
                    int scrollViewMeasuredHeight =scView.getChildAt(0).getMeasuredHeight();
                    System.out.println("坐标。。。。。"+scrollY);
                    // 随滚动缩小播放器高度，最多缩小到屏幕宽度的一半
                    if(scrollY > 0){
                        if(scrollY <screenWidth/2){
                            ViewGroup.LayoutParams lp = woganVideoPlayer.getLayoutParams();
                            lp.height = screenWidth-scrollY;
                            woganVideoPlayer.setLayoutParams(lp);
                        }
                    }else {
                        ViewGroup.LayoutParams lp = woganVideoPlayer.getLayoutParams();
                        lp.height = screenWidth;
                        woganVideoPlayer.setLayoutParams(lp);
                    }
                    if(scrollY==0){
                        System.out.println("滑动到了顶端 view.getScrollY()="+scrollY);
                    }
                    if((scrollY+height)==scrollViewMeasuredHeight){
                        System.out.println("滑动到了底部 scrollY="+scrollY);
                        System.out.println("滑动到了底部 height="+height);
                        System.out.println("滑动到了底部 scrollViewMeasuredHeight="+scrollViewMeasuredHeight);
                    }
                    break;
                default:
                    break;
            }
             // Returning false leaves the event unconsumed, so the view still scrolls.
             return false;
        }
    }

}
