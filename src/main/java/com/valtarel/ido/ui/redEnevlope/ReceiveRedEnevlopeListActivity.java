/*
 * Shows the list of red envelopes received by the logged-in account, with a header of avatar,
 * name, total money and count. loadData sends one list request; on success resumeView fills the
 * header and replaces the adapter's items, and tapping an item opens RedEnevlopeDetailActivity
 * with that item's bean. The first load from initData, the swipe gesture and uploadData all reach
 * the server only through loadData. initData uses the views that initView injects, so it relies on
 * initView having run first.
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
import com.valtarel.ido.ui.adapter.ReceiveRedEnevlopeAdapter;
import com.valtarel.ido.utils.RecyclerUtils;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

/**
 * 描述:收到的红包的列表展示
 */
public class ReceiveRedEnevlopeListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {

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

    /**
     * Its data list is what the recycler shows, and item clicks index straight into it, so it must
     * always hold the displayed rows.
     */
    private ReceiveRedEnevlopeAdapter mAdapter;
    /**
     * Filled from the intent in initData and left empty when the extra is absent.
     */
    private String redEvenlopeId = "";

    @Override
    protected void initView() {
        setcolor(R.color.color_bd4e3e);
        setContentView(R.layout.activity_receiveredenevlopelist);
        // Must come after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.inject(this);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("redEvenlopeId")) {
            redEvenlopeId = getIntent().getStringExtra("redEvenlopeId");
        }

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        mAdapter = new ReceiveRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);

        // The clicked position is used as an index into the adapter's data, which resumeView
        // replaces as a whole on each successful load.
        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this, new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NearRedEvenlopeListBean itemData = mAdapter.getDatas().get(position);
                RedEnevlopeDetailActivity.startActivityForReceive(ReceiveRedEnevlopeListActivity.this, itemData);
            }
        }));

        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);

        // Customizes the empty-state text with a 60dp square top icon; setBounds is required
        // because setCompoundDrawables draws a drawable with the bounds it already has.
        TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable topDrawable = getResources().getDrawable((R.drawable.ic_no_data_recevie1));
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        contentView.setCompoundDrawables(null, topDrawable, null, null);
        contentView.setText("暂无收到的红包数据");

        // The progress view stays until a response arrives, because both callbacks below switch
        // back with showRecycler.
        orderRecyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void uploadData() {
        loadData();
    }

    private void loadData() {
        // When no account is present, no request is sent.
        if (mAccount != null) {
            String id = mAccount.id;
            showLoadingDialog("请稍后");

            startRequest(RedEvenlopeApi.GetREDRRABLISTRequest(id,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            // Called before the status check so the progress view is replaced
                            // whether the server reports success or not.
                            orderRecyclerView.showRecycler();
                            // Status 1 is treated as success, and the payload is cast to a single
                            // bean that carries both the header values and the item list.
                            if (response.status == 1) {
                                NearRedEvenlopeListBean bean = (NearRedEvenlopeListBean) response.data;
                                resumeView(bean);
                            } else {
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast(VolleyErrorHelper.getErrorType(error, ReceiveRedEnevlopeListActivity.this));
                            orderRecyclerView.showRecycler();
                            mAdapter.notifyDataSetChanged();
                        }
                    }));

            dismissLoadingDialog();
        }
    }

    /**
     * The same bean type serves as header and container: getList returns the per-item beans.
     * Clearing before addAll means a refresh replaces the rows rather than appending a duplicate
     * set.
     */
    private void resumeView(NearRedEvenlopeListBean bean) {
        String currMoney = bean.getTotalMoney();
        String name = bean.getName();
        String count = bean.getCount();
        touxaing.setRounded(DisplayUtil.dip2px(this, 70));
        touxaing.setImageUrl(bean.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name + "共收到");
        tv_money.setText(currMoney);

        List<NearRedEvenlopeListBean> beabList = bean.getList();
        red_numTV.setText(count);

        mAdapter.getDatas().clear();
        mAdapter.getDatas().addAll(beabList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reached both from the swipe-to-refresh gesture and directly from initData.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
