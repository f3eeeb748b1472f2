/*
 * Lists the red envelopes sent by the logged-in account, under a header showing the sender's
 * avatar, name, total amount and envelope count. initView inflates the layout, injects the views
 * and wires the back button. initData, which needs those views, sets up the SuperRecyclerView with
 * a SendRedEnevlopeAdapter and a tap handler that opens the detail screen for the tapped row's
 * redId, then runs the first load. Pull-to-refresh and uploadData both call loadData(1), whose
 * success callback passes the NearRedEvenlopeListBean to resumeView and then notifies the adapter.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.valtarel.ido.ui.adapter.SendRedEnevlopeAdapter;
import com.valtarel.ido.utils.RecyclerUtils;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class SendRedEnevlopeListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {
    private int mPage;

    @Override
    protected void initView() {
        setcolor(R.color.color_bd4e3e);
        setContentView(R.layout.activity_sendredenevlopelist);
        ButterKnife.inject(this);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendRedEnevlopeListActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        if(getIntent().hasExtra("redEvenlopeId")){
            redEvenlopeId=getIntent().getStringExtra("redEvenlopeId");
        }
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        mAdapter = new SendRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);
        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(SendRedEnevlopeListActivity.this, new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current rows, which resumeView replaces on each
                // successful load. The detail screen is opened without the money extra, so it
                // computes an expired envelope's remainder itself.
                NearRedEvenlopeListBean itemData = (NearRedEvenlopeListBean) mAdapter.getDatas().get(position);
                SendRedEnevlopeDetailListActivity.startSendRedDetailListActivity(SendRedEnevlopeListActivity.this,itemData.getRedId());
            }
        }));
        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);

        // Same empty-view setup as the detail screen: the explicit bounds give the drawable the
        // 60dp square that setCompoundDrawables needs.
        TextView textView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        drawable.setBounds(0, 0,
                DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无派出的红包数据");
        orderRecyclerView.showProgress();

        // Progress stays visible until a request callback calls showRecycler.
        onRefresh();
    }

    private String redEvenlopeId="";
    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.backIv)
    LinearLayout backIv;
    @InjectView(R.id.red_numTV)
    TextView red_numTV;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;
    private SendRedEnevlopeAdapter mAdapter;

    @Override
    public void uploadData() {

            loadData(1);

    }

    /**
     * The request is built from the account id alone.
     */
    private void loadData(final int pageToLoad) {
        // With no logged-in account (mAccount null), nothing is requested and the progress
        // indicator from initData stays on screen.
        if (mAccount != null) {
            String publisher=mAccount.id;
            showLoadingDialog("请稍后");
            startRequest(RedEvenlopeApi.GetREDRSENDLISTRequest(publisher, new Response.Listener<BaseResultBean>() {

                @Override
                public void onResponse(BaseResultBean result) {
                    orderRecyclerView.showRecycler();
                    // Status 1 carries a NearRedEvenlopeListBean. Otherwise the server's info text
                    // is toasted and the old rows stay.
                    if(result.status==1){
                        NearRedEvenlopeListBean data = (NearRedEvenlopeListBean) result.data;
                            resumeView(data);
                    }else{
                        showToast(result.info);
                    }
                    // resumeView only changes the adapter's list, so this notification makes the
                    // RecyclerView redraw on both branches.
                    mAdapter.notifyDataSetChanged();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a failed request, VolleyErrorHelper turns the error into a message and
                    // the existing rows are kept.
                    showToast(VolleyErrorHelper.getErrorType(error,SendRedEnevlopeListActivity.this));
                    orderRecyclerView.showRecycler();
                    mAdapter.notifyDataSetChanged();
                }
            }));
            dismissLoadingDialog();
        }
    }
    private void resumeView(NearRedEvenlopeListBean data) {
        String currMoney = data.getTotalMoney();
        String name = data.getName();
        String count = data.getCount();
        touxaing.setRounded(DisplayUtil.dip2px(SendRedEnevlopeListActivity.this,70));
        touxaing.setImageUrl(data.getAvatarUrl(),AgileVolley.getImageLoader());
        // The header shows the name with a fixed suffix, the total amount in tv_money and the
        // envelope count in red_numTV, all as the server's strings.
        tv_name.setText(name+"共派出");
        tv_money.setText(currMoney);
        List<NearRedEvenlopeListBean> beabList = data.getList();
        red_numTV.setText(count);
        // Clearing before adding replaces the rows, so a refresh shows each envelope once; the
        // redraw happens in the caller.
        mAdapter.getDatas().clear();
        mAdapter.getDatas().addAll(beabList);
    }
    @Override
    public void onRefresh() {

        // Pull-to-refresh always asks for page 1.
        loadData(1);
    }
}
