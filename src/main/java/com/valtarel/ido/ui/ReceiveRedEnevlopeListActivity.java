/*
 * Shows the red envelopes the logged-in user has received, with a header (avatar, name, total
 * money, count) above a pull-to-refresh list. `onCreate` injects the views, connects the back row
 * and calls `initData`, which sets up the list, the empty view and item clicks, then triggers
 * `onRefresh`. Both `onRefresh` and `uploadData` end in `loadData`. `loadData` fetches a single
 * response holding the header values and the list, and `resumeView` replaces the adapter's
 * contents with it. Tapping a row opens the detail screen for that entry.
 */
package com.valtarel.ido.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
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
import com.valtarel.ido.utils.RecyclerUtils;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class ReceiveRedEnevlopeListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {

    private ReceiveRedEnevlopeAdapter mAdapter;

    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;
    //顶部头像
    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;

    @InjectView(R.id.backIv)
    LinearLayout backIv;

    @InjectView(R.id.red_numTV)
    TextView red_numTV;
    //收到的金额
    @InjectView(R.id.tv_money)
    TextView tv_money;

    @InjectView(R.id.tv_name)
    TextView tv_name;

    /**
     * Read from the optional intent extra `redEvenlopeId`; it stays an empty string when the extra
     * is absent.
     */
    private String  redEvenlopeId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiveredenevlopelist);
        ButterKnife.inject(this);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

      // `initData` must follow `ButterKnife.inject` because it sets up the injected recycler view
      // and header views.
      initData();

    }

    private void initData() {

        if(getIntent().hasExtra("redEvenlopeId")){
              redEvenlopeId=getIntent().getStringExtra("redEvenlopeId");
        }

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        mAdapter = new ReceiveRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);
        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this,
                new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                            // `position` indexes the adapter's data list directly. That works
                            // because `resumeView` notifies the adapter after every replacement,
                            // keeping the list and the display in step.
                            NearRedEvenlopeListBean nearRedEvenlopeListBean= (NearRedEvenlopeListBean) mAdapter.getDatas().get(position);
                            RedEnevlopeDetailActivity.startActivityForReceive(ReceiveRedEnevlopeListActivity.this,nearRedEvenlopeListBean);
                    }
                }));

        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
        // The empty view's inner `TextView` with id `textView` gets an icon above its text, 60 dp
        // square, which is 180 px on a screen whose density factor is 3.
        TextView emptyView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        // `setCompoundDrawables` draws with the drawable's current bounds, so they must be set
        // first or the icon has no size.
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(this,60),DisplayUtil.dip2px(this,60));
        emptyView.setCompoundDrawables(null, topDrawable, null, null);
        emptyView.setText("暂无收到的红包数据");
        // The progress indicator stays until the response or error handler in `loadData` calls
        // `showRecycler`.
        orderRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void uploadData() {

        loadData();
    }


    /**
     * 加载收到的红包列表
     */
    private void loadData() {

        // No request is sent when the base activity's `mAccount` is null.
        if (mAccount != null) {
            String id = mAccount.id;
            Request request = RedEvenlopeApi.GetREDRRABLISTRequest(id,new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            // Switches from progress to the list before checking the status, so
                            // the spinner clears for both outcomes.
                            orderRecyclerView.showRecycler();
                            if(response.status==1){
                                NearRedEvenlopeListBean  nearRedEvenlopeListBean=(NearRedEvenlopeListBean)response.data;
                                resumeView(nearRedEvenlopeListBean);
                            }else{
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast(VolleyErrorHelper.getErrorType(error, ReceiveRedEnevlopeListActivity.this));
                            orderRecyclerView.showRecycler();
                            // On error, the previous rows are kept and only redrawn.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
            );
            startRequest(request);
        }

    }

    /**
     * Replaces rather than appends: the adapter list is cleared and refilled from the response's
     * nested list, so repeated refreshes never duplicate rows. The same bean type carries both the
     * header fields and each list entry.
     */
    private void resumeView(NearRedEvenlopeListBean nearRedEvenlopeListBean) {
        //xx收到金额
        String currMoney=nearRedEvenlopeListBean.getTotalMoney();

        String name=nearRedEvenlopeListBean.getName();
        String count=nearRedEvenlopeListBean.getCount();
        // The avatar is rounded with a radius of 70 dp converted to pixels for the current screen.
        touxaing.setRounded(DisplayUtil.dip2px(ReceiveRedEnevlopeListActivity.this,70));
        touxaing.setImageUrl(nearRedEvenlopeListBean.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name+"共收到");
        tv_money.setText(currMoney);
        List<NearRedEvenlopeListBean> beabList= nearRedEvenlopeListBean.getList();
        red_numTV.setText(count);
        mAdapter.getDatas().clear();
        mAdapter.getDatas().addAll(beabList);
        mAdapter.notifyDataSetChanged();


    }


    /**
     * Called by the swipe gesture and once from `initData`, and each call sends a fresh list
     * request.
     */
    @Override
    public void onRefresh() {


        loadData();

    }
}
