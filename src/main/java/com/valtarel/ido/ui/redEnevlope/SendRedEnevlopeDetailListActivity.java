/*
 * Shows the detail screen for one red envelope: a header with the sender's avatar, name, message
 * and a summary line, above a pull-to-refresh list of rows from the server. initView inflates the
 * layout and injects the views before calling initData, because initData uses those fields at
 * once. initData reads the "redId" and optional "money" extras, sets up the SuperRecyclerView with
 * a ReceiveRedEnevlopeAdapter and starts the first load. onRefresh and uploadData both go through
 * loadData. Its success callback hands the NearRedEvenlopeListBean to resumeView, which fills the
 * header and swaps the adapter's rows.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RedEvenlopeApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.base.listener.IUploadDataListener;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.ReceiveRedEnevlopeAdapter;
import com.valtarel.ido.utils.CommonUtils;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class SendRedEnevlopeDetailListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener,IUploadDataListener {
    @Override
    protected void initView() {
        setcolor(R.color.color_bd4e3e);
        setContentView(R.layout.activity_sendedenevlopedetaillist);
        ButterKnife.inject(this);
        initData();
    }

    /**
     * Stores the new intent so that later getIntent calls return it. The extras that initData
     * already copied into redEvenlopeId and YEMoney stay as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void initData() {

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendRedEnevlopeDetailListActivity.this.finish();
            }
        });
        // Both extras are optional; without one, the field keeps its initial empty string.
        if(getIntent().hasExtra("redId")){
            redEvenlopeId=getIntent().getStringExtra("redId");
        }

        if(getIntent().hasExtra("money")){
            YEMoney=getIntent().getStringExtra("money");
        }

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        mAdapter = new ReceiveRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);
        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);

        // The empty view gets a 60dp square drawable above its text. setBounds is needed because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds
        // already set on the drawable.
        TextView textView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        drawable.setBounds(0, 0,
                DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无接收数据");
        // The progress indicator stays up until one of the request callbacks calls showRecycler.
        orderRecyclerView.showProgress();

        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }
    /**
     * Identifier sent with the detail request; it is set only from the "redId" extra.
     */
    private String redEvenlopeId="";
    /**
     * Non-empty only when the launcher passed "money". In that case resumeView shows this amount
     * as the refunded remainder of an expired envelope instead of computing it.
     */
    private String YEMoney="";
    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.backIv)
    LinearLayout backIv;
    @InjectView(R.id.miaoshuTv)
    TextView miaoshuTv;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;

    private ReceiveRedEnevlopeAdapter mAdapter;
    /**
     * startSendRedDetailListActivity and startSendRedDetailListActivity2 build the same intent.
     * Only startSendRedDetailListActivity3 adds the "money" extra that YEMoney reads.
     */
    public static void startSendRedDetailListActivity(Context mActivity,String redId) {
        Intent intent = new Intent(mActivity, SendRedEnevlopeDetailListActivity.class);
        intent.putExtra("redId",redId);
        mActivity.startActivity(intent);
    }

    public static final void startSendRedDetailListActivity2(Context mActivity,String redId) {
        Intent intent = new Intent(mActivity, SendRedEnevlopeDetailListActivity.class);
        intent.putExtra("redId",redId);
        mActivity.startActivity(intent);
    }

    public static final void startSendRedDetailListActivity3(Context mActivity,String redId,String money) {
        Intent intent = new Intent(mActivity, SendRedEnevlopeDetailListActivity.class);
        intent.putExtra("redId",redId);
        intent.putExtra("money",money);
        mActivity.startActivity(intent);
    }
    @Override
    public void uploadData() {
            loadData();
    }
    private void loadData() {
            showLoadingDialog("请稍后");
        // The request carries only redEvenlopeId, so every load fetches the whole detail and list
        // again.
        startRequest(RedEvenlopeApi.GetREDRGABDETAILRequest(redEvenlopeId, new Response.Listener<BaseResultBean>() {

                @Override
                public void onResponse(BaseResultBean result) {
                    // Hides the progress indicator whichever way the server answered.
                    orderRecyclerView.showRecycler();
                    // A status of 1 means the payload is a NearRedEvenlopeListBean. Any other
                    // status toasts the server's info text and leaves the header and rows as they
                    // were.
                    if(result.status==1){
                        NearRedEvenlopeListBean data = (NearRedEvenlopeListBean) result.data;
                        resumeView(data);
                       }else{
                        showToast(result.info);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request the previous rows stay in the adapter;
                    // notifyDataSetChanged only redraws them.
                    showToast(VolleyErrorHelper.getErrorType(error,SendRedEnevlopeDetailListActivity.this));
                    orderRecyclerView.showRecycler();
                    mAdapter.notifyDataSetChanged();
                }
            }));
            dismissLoadingDialog();
    }

    private void resumeView(NearRedEvenlopeListBean data) {
        String totalMoney = data.getTotalMoney();
        String name = data.getName();
        String count = data.getCount();
        String content = data.getContent();
        String grabCount = data.getGrabCount();
        String moneyGrab = data.getMoneyGrab();
        String timeStr = data.getTimeStr();
         touxaing.setRounded(DisplayUtil.dip2px(SendRedEnevlopeDetailListActivity.this,70));
        touxaing.setImageUrl(data.getAvatarUrl(),AgileVolley.getImageLoader());
        tv_name.setText(name+"的红包");
        // Messages longer than 15 characters are left-aligned, with two full-width spaces in front
        // as a paragraph indent. Shorter ones are centred, so a 10-character message is centred
        // with no prefix.
        if(content.length()>15){
            tv_content.setGravity(Gravity.LEFT);
            tv_content.setText("　　"+content);
        }else{
            tv_content.setGravity(Gravity.CENTER);
            tv_content.setText(content);
        }
        // The text is split again once the TextView has been laid out, because its width is not
        // known before that. Each resumeView call adds a new listener.
        tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener());

        // The summary depends on the status string. Status 0 shows grabbed and total counts and
        // amounts, 1 also shows the elapsed time, and 2 reports the refunded remainder. Any other
        // status leaves miaoshuTv unchanged.
        if(data.getStatus().equals("0")){
            miaoshuTv.setText(CommonUtils.ToSBC("已领取"+grabCount+"/"+count+"个，共"+moneyGrab+"/"+totalMoney+"元" ));
        }else if(data.getStatus().equals("1")){
            miaoshuTv.setText(CommonUtils.ToSBC("历时"+timeStr+"，领取"+grabCount+"/"+count+"个，共"+moneyGrab+"/"+totalMoney+"元" ));
        }else if(data.getStatus().equals("2")){
            // When no money extra was passed, the remainder is computed from the totals; otherwise
            // YEMoney is shown as given.
            if(TextUtils.isEmpty(YEMoney)){
                // remaining amount rounded to two decimals
                float moneyf= Float.valueOf(totalMoney)-Float.valueOf(moneyGrab);
                // Example: totalMoney "10" and moneyGrab "3.33" give moneyf of about 6.67. Times
                // 100 this rounds to 667, and dividing by 100 gives 6.67. Float.valueOf above
                // throws NumberFormatException if either string is not numeric.
                float mon2= (float) (Math.round(moneyf * 100)) / 100;
                String Rmoney="已过期,剩余金额"+mon2+"元已退回，"+"被领取"+grabCount+"/"+count+"个，共"+moneyGrab+"/"+totalMoney+"元";
                miaoshuTv.setText(CommonUtils.ToSBC(Rmoney ));
            }else{
                String Redcontent="已过期,剩余金额"+YEMoney+"元已退回。"+"被领取"+grabCount+"/"+count+"个，共"+moneyGrab+"/"+totalMoney+"元";
                miaoshuTv.setText(CommonUtils.ToSBC(Redcontent ));
            }
        }

        List<NearRedEvenlopeListBean> beabList = data.getList();
        // The rows are replaced, not appended, so repeated refreshes don't duplicate entries.
        mAdapter.getDatas().clear();
        mAdapter.getDatas().addAll(beabList);
        mAdapter.notifyDataSetChanged();

    }
    @Override
    public void onRefresh() {
            // Pull-to-refresh reloads everything; this screen has no paging.
            loadData();
    }
    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first so that it runs only once. Otherwise the setText
            // below would trigger another layout and call it again.
            tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String newText = CommonUtils.autoSplitText(tv_content);
            // If CommonUtils.autoSplitText returns an empty result, the text set by resumeView is
            // kept.
            if (!TextUtils.isEmpty(newText)) {
                tv_content.setText(newText);
            }
        }
    }
}
