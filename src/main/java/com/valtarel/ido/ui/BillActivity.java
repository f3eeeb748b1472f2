/*
 * Paged bill list. initView sets up the SuperRecyclerView with pull-to-refresh and load-more, then
 * fetches page 1. getBillData requests one page from WalletApi for the current account. On
 * success, page 1 replaces the adapter's items and later pages append; mPage records the page, and
 * a reply with fewer than 15 items turns off further load-more. Both listeners switch the list
 * from its progress view back to the recycler.
 */
package com.valtarel.ido.ui;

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


    /**
     * Its item list is edited in place through getDatas and redrawn with notifyDataSetChanged.
     */
    BillAdapter billAdapter;

    /**
     * Last page that loaded successfully, 0 before any reply. Load-more asks for mPage + 1, so the
     * page only advances after a success.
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
                // Refresh always restarts at page 1, and a successful reply to it clears the list.
                getBillData(1);
            }
        });
        // The trailing 1 is passed as the library's load-more trigger threshold.
        rvBill.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getBillData(mPage + 1);
            }
        }, 1);
        billAdapter = new BillAdapter();
        rvBill.setAdapter(billAdapter);
        // The progress view stays until one of the listeners calls showRecycler.
        rvBill.showProgress();


        getBillData(1);

    }

    @Override
    protected void initData() {

    }

    private void getBillData(final int page) {
        // Without mAccount nothing is requested, and the progress view from initView stays on
        // screen.
        if (mAccount != null) {
            Request request = WalletApi.buildBillList(mAccount.id, page, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    rvBill.showRecycler();
                    if (response.status == 1) {
                        if (page == 1) {
                            // Cleared only after a successful page-1 reply, so a failed refresh
                            // keeps the old items.
                            billAdapter.getDatas().clear();
                        }
                        mPage = page;
                        // Unchecked cast: response.data is taken to be a list of BillBean.
                        List<BillBean> data = (List<BillBean>) response.data;
                        billAdapter.getDatas().addAll(data);
                        // Example: a reply of 14 items turns load-more off. A reply of 15 leaves
                        // it on, so the next scroll requests one more page.
                        if (data.size() < 15) {
                            rvBill.setCanLoadMore(false);

                        } else {
                            rvBill.setCanLoadMore(true);
                        }
                    } else {
                        showToast(response.info);
                    }

                    // Runs for any status so the list redraws after every reply.
                    billAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    rvBill.showRecycler();
                    showToast(VolleyErrorHelper.getErrorType(error, BillActivity.this));
                    billAdapter.notifyDataSetChanged();
                }
            });
            startRequest(request);
        }
    }
}
