/*
 * Shows the user's bill entries in a paged list with pull-to-refresh and load-more. initView sets
 * up the list and loads page 1; refresh reloads page 1, and load-more asks for mPage + 1.
 * getBillData requests a page through WalletApi, replaces the list on page 1 or appends to it
 * otherwise, and uses the size of the returned page to decide whether more can load.
 */
package com.valtarel.ido.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.WalletApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.BillBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.BillAdapter;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

/**
 * 账单
 */
public class BillActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.rv_bill)
    SuperRecyclerView rvBill;

    BillAdapter billAdapter;

    /**
     * Last page loaded successfully. It starts at 0 and only advances on a successful response, so
     * a failed load-more asks for the same page next time.
     */
    int mPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bill);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBillData(1);
            }
        });
        rvBill.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getBillData(mPage + 1);
            }
        },1);

        billAdapter = new BillAdapter();
        rvBill.setAdapter(billAdapter);
        // The progress view stays up until a response or an error calls showRecycler.
        rvBill.showProgress();
        getBillData(1);
    }

    @Override
    protected void initData() {

    }

    private void getBillData(final int page){
        // With no account, no request is sent and the list is left as it is.
        if (mAccount != null){
            Request request = WalletApi.buildBillList(mAccount.id,page,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            rvBill.showRecycler();
                            if (response.status == 1){
                                // Page 1 replaces the data, so a refresh does not duplicate
                                // entries; later pages append.
                                if (page == 1){
                                    billAdapter.getDatas().clear();
                                }
                                mPage = page;
                                // Unchecked cast: the response for buildBillList must carry a list
                                // of BillBean in data.
                                List<BillBean> data = (List<BillBean>) response.data;
                                billAdapter.getDatas().addAll(data);
                                // a page holds 15 entries; a shorter one is the last
                                if (data.size() < 15){
                                    // For example, a page of 9 entries ends paging here. A final
                                    // page of exactly 15 leaves load-more on until the next
                                    // request returns fewer.
                                    rvBill.setCanLoadMore(false);
                                }else {
                                    rvBill.setCanLoadMore(true);
                                }
                            }else {
                                showToast(response.info);
                            }
                            // Runs on both branches, so the adapter redraws after a clear or an
                            // append.
                            billAdapter.notifyDataSetChanged();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            rvBill.showRecycler();
                            showToast(VolleyErrorHelper.getErrorType(error,BillActivity.this));
                            // Redraws without changing mPage or the data.
                            billAdapter.notifyDataSetChanged();
                        }
                    });
            startRequest(request);
        }
    }

}
