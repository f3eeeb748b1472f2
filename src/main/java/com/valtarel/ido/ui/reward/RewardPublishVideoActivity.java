/*
 * Lets the user publish a recorded video as an entry for a reward order. It plays the local video
 * and shows the reward's author, text and money, fetched through RewardApi. The user picks a cover
 * frame from the thumbnails and attaches topics, then the video is uploaded with the Qupai
 * UploadService. On completion, pulishVideo posts the resulting video and image URLs back through
 * RewardApi. The launch extras supply the local video path, the thumbnail paths and the media
 * order id, and they must be read before the views are built. Control runs from the send button or
 * the keyboard's done action into startUpload, whose listener drives the progress HUD and, on
 * success, calls pulishVideo, which broadcasts locally and finishes.
 */
package com.valtarel.ido.ui.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.duanqu.qupai.bean.QupaiUploadTask;
import com.duanqu.qupai.upload.QupaiUploadListener;
import com.duanqu.qupai.upload.UploadService;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.reward.adapter.RewardVideoImageAdapter;
import com.valtarel.ido.ui.reward.view.WoGanVideoPlayer;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.SharedPreferencesHelper;
import com.valtarel.ido.utils.StringUtil;
import com.valtarel.ido.view.TwoButtonDialog;
import com.valtarel.ido.view.circleprogress.CircleProgressBar;
import com.valtarel.ido.view.fancycoverflow.FancyCoverFlow;
import com.valtarel.ido.view.qupai.common.Contant;
import com.valtarel.ido.view.svprogresshud.SVProgressHUD;
import com.valtarel.ido.view.svprogresshud.listener.OnDismissListener;
import com.valtarel.ido.view.tagview.OnTagClickListener;
import com.valtarel.ido.view.tagview.OnTagDeleteListener;
import com.valtarel.ido.view.tagview.Tag;
import com.valtarel.ido.view.tagview.TagView;
import com.litesuits.android.log.Log;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 发布视频界面
 */
public class RewardPublishVideoActivity extends IdoBaseActivity implements View.OnClickListener {
    private static final String TAG = RewardPublishActivity.class.getSimpleName();

    /**
     * Action of the local broadcast sent after a successful publish; the intent carries the
     * uploaded image URL under the extra key "ImageUrl".
     */
    public static final String ACTION_FEWARD_PUBLISHED = "RewardPublihsed";

    private ImageView ivBack;
    private SVProgressHUD mSVProgressHUD;
    private WoGanVideoPlayer woganVideoPlayer;
    private EditText etRewardContent;
    private TextView tvContentLength;
    private NetworkImageView tvRewardAuthorIcon;
    private TextView tvRewardAuthorName;
    private TextView tvRewardContentInfo;
    private TextView tvRewardMoney;
    private FancyCoverFlow fancyCoverFlow;
    private TagView rewardTagview;
    private TagView rewardTopicTag;
    private CircleProgressBar circleProgressBar;
    private View flayoutProgress;

    private View rlayoutGoPulish;//发送
    private View llayoutRewardDetail;

    private Bundle bundle;
    /**
     * Remote video and image URLs built from the upload's response message in onUploadComplte,
     * before pulishVideo reads them.
     */
    private String videoUrl;
    private String imageUrl;
    private String mediaOrderId;
    private String rewardVideoUrl;
    /**
     * Local path of the thumbnail chosen as cover; set only by the cover flow's selection callback
     * and passed as the upload thumbnail.
     */
    private String rewardVideoImage;
    /**
     * Local thumbnail paths from the launch extras; initViews reads the first seven, so at least
     * seven entries are required.
     */
    private String[] videolist;
    int progress = 0;

    /**
     * Extra keys the launching Intent supplies: the local video path, a String array of thumbnail
     * paths and the media order id.
     */
    public static final String REWARD_VIDEO_URL = "rewardVideoUrl";
    public static final String VIDEO_THUM = "videoThum";
    public static final String MEDIA_ORDER_ID = "mediaOrderId";

    /**
     * Area code of the last known location, sent with the publish request; stays null when no
     * location is cached.
     */
    private String adcode;
    /**
     * Formats the publish time sent to the server as year-month-day and 24-hour
     * hours:minutes:seconds.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_publish_video);
        // Extras are read before initViews because the player, the poster image and the cover flow
        // setup all use rewardVideoUrl and videolist.
        bundle = getIntent().getExtras();
        rewardVideoUrl = bundle.getString(REWARD_VIDEO_URL);
        videolist = bundle.getStringArray(VIDEO_THUM);
        mediaOrderId = bundle.getString(MEDIA_ORDER_ID);
        initViews();
        initLocation();
        setActionListener();
        // The detail request runs last, once mediaOrderId and the views it fills are ready.
        initDatas();
    }

    private void initLocation(){
        // Prefers the location stored for the last order and falls back to the user's own last
        // location.
        IDoLocation lastLocation = IdoCache.getLastOrderLocation();
        if (lastLocation == null){
            lastLocation = IdoCache.getLastMyLocation();
        }
        if (lastLocation != null){
            adcode = lastLocation.adCode;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the reward detail for the current account and media order; status 1 fills the header
     * through setDetail, while any other status or a network error only shows a toast.
     */
    public void initDatas() {
        Request request = RewardApi.getRewardDetail(mAccount.id, mediaOrderId, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    // The cast relies on the response for this request carrying a RewardDetail in
                    // data.
                    RewardDetail data = (RewardDetail) response.data;
                    setDetail(data);
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error, RewardPublishVideoActivity.this));
            }
        });
        startRequest(request);
    }

    /**
     * 设置悬赏详情界面数据
     *
     * @param data
     */
    private void setDetail(RewardDetail data) {
        // Rounds the avatar with a 30dp radius converted to pixels.
        tvRewardAuthorIcon.setRounded(DisplayUtil.dip2px(RewardPublishVideoActivity.this, 30));
        tvRewardAuthorIcon.setImageUrl(data.getPortrait(), AgileVolley.getImageLoader());
        tvRewardAuthorName.setText(data.getNickname());
        tvRewardContentInfo.setText(data.getWords());
        // Money is shown with the yuan unit appended, e.g. a value of 5 becomes 5元.
        tvRewardMoney.setText(data.getMoney() + "元");
    }

    /**
     * Must run after initViews, which assigns these three views.
     */
    private void setActionListener() {
        ivBack.setOnClickListener(this);
        rlayoutGoPulish.setOnClickListener(this);
        llayoutRewardDetail.setOnClickListener(this);
    }


    private void initViews() {
        mSVProgressHUD = new SVProgressHUD(this);
        mSVProgressHUD.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD hud) {
            }
        });

        circleProgressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
        circleProgressBar.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        flayoutProgress = findViewById(R.id.flayout_progress);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        llayoutRewardDetail = findViewById(R.id.llayout_reward_detail);
        woganVideoPlayer = (WoGanVideoPlayer) findViewById(R.id.reward_video_player);
        // Plays the local recording through a file URI; the first thumbnail, with the same prefix,
        // becomes the player's poster.
        woganVideoPlayer.setUp("file:///" + rewardVideoUrl, "标题");
        ImageLoadUtil.displayImage(woganVideoPlayer.thumbImageView, "file:///" + videolist[0], R.drawable.default_photo);
        etRewardContent = (EditText) findViewById(R.id.et_reward_content);
        // Done on the keyboard publishes directly: with non-empty content it disables back, send
        // and the text field, then starts the upload; the upload error callback turns them back
        // on.
        etRewardContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (StringUtil.isEmpty(content)) {
                        showToast("内容不能为空");
                        return false;
                    }
                    ivBack.setEnabled(false);
                    rlayoutGoPulish.setEnabled(false);
                    etRewardContent.setEnabled(false);
                    startUpload();
                    return true;
                }
                return false;
            }
        });
        tvContentLength = (TextView) findViewById(R.id.tv_contentLength);
        tvRewardAuthorIcon = (NetworkImageView) findViewById(R.id.iv_reward_author_icon);
        tvRewardAuthorName = (TextView) findViewById(R.id.tv_reward_author_name);
        tvRewardContentInfo = (TextView) findViewById(R.id.tv_reward_content_info);
        tvRewardMoney = (TextView) findViewById(R.id.tv_reward_money);
        rewardTagview = (TagView) findViewById(R.id.reward_tagview);
        // A single fixed tag is the entry point for choosing topics.
        Tag t1 = new Tag("#话题");
        t1.tagTextColor = Color.parseColor("#555555");
        t1.tagTextSize = 13;
        t1.layoutColor = Color.parseColor("#EFEFF4");
        rewardTagview.addTag(t1);
        rewardTagview.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(int position, Tag tag) {
                // Caps topics at three; below that the topic picker opens and its result arrives
                // in onActivityResult under CODE_TAG.
                if (topicList.size() == 3) {
                    showToast("最多只能添加3个话题哦");
                    return;
                }
                Intent i = new Intent(RewardPublishVideoActivity.this, RewardTopicActivity.class);
                startActivityForResult(i, CODE_TAG);
            }
        });
        rewardTopicTag = (TagView) findViewById(R.id.reward_topic_tag);
        rewardTopicTag.setOnTagDeleteListener(new OnTagDeleteListener() {
            @Override
            public void onTagDeleted(int position, Tag tag) {
                // Removing by position keeps topicList aligned with the tags, since both are
                // appended in the same order.
                topicList.remove(position);
            }
        });
        rlayoutGoPulish = findViewById(R.id.rlayout_go_pulish);
        etRewardContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes content and the remaining-character counter.
                editListener();
            }
        });

        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
        fancyCoverFlow.setSpacing(20);
        TextView tvZhiying = (TextView) findViewById(R.id.tv_zhiying);
        tvZhiying.setText("<- 设为封面 ->");
        ViewGroup.LayoutParams param = tvZhiying.getLayoutParams();
        // Sizes the cover hint from half the screen minus 8dp at a 1.6 ratio: with a 1080px screen
        // and 4dp equal to 12px, nw = 540 - 24 = 516 and the width becomes 516 / 1.6 = 322px.
        double scale = 1.6;
        int w = DisplayUtil.getScreenSize(this)[0];
        int nw = w / 2 - DisplayUtil.dip2px(this, 4) * 2;
        int nh = new Double((nw / scale)).intValue();
        param.width = nh;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvZhiying.setLayoutParams(param);
        RewardVideoImageAdapter rewardVideoImageAdapter = new RewardVideoImageAdapter(this);
        ArrayList<String> videoImageList = new ArrayList<String>();
        // Only the first seven thumbnails feed the cover flow.
        for (int i = 0; i < 7; i++) {
            videoImageList.add(videolist[i]);
        }
        rewardVideoImageAdapter.setData(videoImageList);
        // Starting near the middle of the int range lets the flow scroll far in both directions;
        // positions are folded back by the modulo below.
        fancyCoverFlow.setSelection(Integer.MAX_VALUE / 2);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the large flow position onto a thumbnail path, e.g. position 13 with ten
                // paths picks index 3.
                rewardVideoImage = videolist[position % videolist.length];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fancyCoverFlow.setAdapter(rewardVideoImageAdapter);
    }

    private void editListener() {
        content = etRewardContent.getText().toString();
        // Shows how many of 100 characters remain, e.g. 30 typed gives 70.
        tvContentLength.setText(100 - content.length() + "");
    }

    //话题列表
    private ArrayList<String> topicList = new ArrayList<String>();
    private String strTopic;
    private static final int CODE_TAG = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is RESULT_CANCELED, so a closed picker adds nothing.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case CODE_TAG:
                strTopic = data.getStringExtra("topic");
                // A topic already in the list is ignored, so no duplicate tag is created.
                if (!topicList.contains(strTopic)) {
                    topicList.add(strTopic);
                } else {
                    return;
                }
                // Chosen topics show as deletable tags wrapped in # signs, e.g. topic abc becomes
                // #abc#.
                Tag t = new Tag("#" + strTopic + "#");
                t.tagTextColor = Color.parseColor("#555555");
                t.tagTextSize = 16;
                t.radius = 10f;
                t.layoutBorderSize = 1;
                t.layoutBorderColor = Color.parseColor("#555555");
                t.isDeletable = true;
                rewardTopicTag.addTag(t);
                break;
        }
    }

    /**
     * Latest text of the input field, updated by editListener; null until the first edit.
     */
    String content;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rlayout_go_pulish:

                // The send button checks the same non-empty rule, then resets the HUD to 0% and
                // shows it before uploading.
                if (StringUtil.isEmpty(content)) {
                    showToast("内容不能为空");
                    break;
                }
                progress = 0;
                mSVProgressHUD.getProgressBar().setProgress(progress);
                mSVProgressHUD.showWithProgress("进度 " + progress + "%", SVProgressHUD.SVProgressHUDMaskType.Black);
                startUpload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(this);
        builder.setMessage("还未上传视频，确定要退出吗？");
        builder.setPositiveButton(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RewardPublishVideoActivity.this.finish();
            }
        });
        TwoButtonDialog dialog = builder.create();
        dialog.show();
    }

    /*********************************************************************************
     * 趣拍上传视频
     ***********************************************************************************/

    private void startUpload() {
        // Each call sets a new listener on the shared singleton service, so progress, error and
        // completion come to the listener from the latest call.
        UploadService uploadService = UploadService.getInstance();
        uploadService.setQupaiUploadListener(new QupaiUploadListener() {

            @Override
            public void onUploadProgress(String uuid, long uploadedBytes, long totalBytes) {
                // The percentage is computed in long arithmetic before the cast, e.g. 512 of 2048
                // bytes gives 25.
                int percentsProgress = (int) (100 * uploadedBytes / totalBytes);
                Log.e(TAG, "uuid:" + uuid + "data:onUploadProgress" + percentsProgress);
                mSVProgressHUD.getProgressBar().setProgress(percentsProgress);
                mSVProgressHUD.setText("进度 " + percentsProgress + "%");
            }


            @Override
            public void onUploadError(String uuid, int errorCode, String message) {
                Log.e(TAG, "uuid:" + uuid + "onUploadError" + errorCode + message);
                // The error closes the HUD and turns back on the controls disabled by the IME
                // action.
                mSVProgressHUD.dismiss();
                ivBack.setEnabled(true);
                rlayoutGoPulish.setEnabled(true);
                etRewardContent.setEnabled(true);
            }

            @Override
            public void onUploadComplte(String uuid, int responseCode, String responseMessage) {
                mSVProgressHUD.dismiss();
                videoUrl = "videos.example/v/" + responseMessage + ".mp4";
                imageUrl = "videos.example/v/" + responseMessage + ".jpg";
                pulishVideo();
            }

        });

        // A fresh random UUID names each upload task; the access token comes from shared
        // preferences and the account id is passed as the space.
        String uuid = UUID.randomUUID().toString();
        String qupaiAccessToken = SharedPreferencesHelper.getInstance().getString(Contant.accessToken);
        Log.e("QupaiAuth", "space" + mAccount.id);
        // The cover file comes from rewardVideoImage, which the cover flow's selection callback
        // sets.
        startUpload(createUploadTask(this, uuid, new File(rewardVideoUrl),
                new File(rewardVideoImage), qupaiAccessToken,
                mAccount.id, Contant.shareType, Contant.tags, Contant.description));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private QupaiUploadTask createUploadTask(Context context,
                                             String _RandomString, File _VideoFile, File _Thumbnail, String _AccessToken,
                                             String _Space, int _Shared, String _Tags, String _Description) {
        UploadService uploadService = UploadService.getInstance();
        QupaiUploadTask uploadTask = uploadService.createTask(context, _RandomString,
                _VideoFile, _Thumbnail, _AccessToken, _Space, _Shared, _Tags, _Description);
        return uploadTask;
    }


    /**
     * An IllegalArgumentException from the service is logged and not rethrown.
     */
    private void startUpload(QupaiUploadTask data) {
        try {
            UploadService uploadService = UploadService.getInstance();
            uploadService.startUpload(data);
        } catch (IllegalArgumentException exc) {
            Log.d("upload", "Missing some arguments. " + exc.getMessage());
            return;
        }
    }

    String rewardContent;

    /**
     * Posts the entry with its text, the current time, the remote URLs and the area code, and is
     * skipped when the account id is null; status 1 broadcasts and closes the screen, while other
     * outcomes only show a toast.
     */
    private void pulishVideo() {
        rewardContent = etRewardContent.getText().toString();
        String formatTime = df.format(System.currentTimeMillis());
        if (mAccount.id != null) {
            Request request = RewardApi.getRewardPulishVideo(mAccount.id, mediaOrderId, formatTime,
                    rewardContent, videoUrl, imageUrl, adcode,new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            if (response.status == 1) {
                                showToast("发布成功!");
                                boardcastPublishRewardSuccess();
                                finish();
                            } else {
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast(VolleyErrorHelper.getErrorType(error, RewardPublishVideoActivity.this));
                        }
                    });
            startRequest(request);
        }

    }

    /**
     * Sends through LocalBroadcastManager, so only receivers inside this app's process get the
     * published image URL.
     */
    private void boardcastPublishRewardSuccess() {
        Intent intent = new Intent(RewardPublishVideoActivity.ACTION_FEWARD_PUBLISHED);
        intent.putExtra("ImageUrl",imageUrl);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
