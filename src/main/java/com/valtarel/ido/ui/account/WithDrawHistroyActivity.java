/*
 * Shows the account's withdrawal records as a paged list. Page 1 is fetched when the screen opens
 * and on pull-to-refresh, and the next page when the list nears its end; each fetch goes through
 * getBillData to WalletApi.buildWithDrawList. mPage holds the last page that loaded, and the size
 * of each response decides whether more pages may be requested.
 */
package com.valtarel.ido.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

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
import com.valtarel.ido.bean.WithdrawBillBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.WithdrawAdapter;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class WithDrawHistroyActivity extends IdoBaseActivity  {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.rv_bill)
    SuperRecyclerView rvBill;

    /**
     * Changed only after a successful response, so a failed load-more asks for the same next page
     * again.
     */
    int mPage;
    WithdrawAdapter billAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_withdraw_histroy);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        // The empty view's label is set before any data arrives, so it is already in place if the
        // first result is empty.
        TextView tv= (TextView)rvBill.getEmptyView().findViewById(R.id.textView);
        tv.setText("暂无处理信息");
        rvBill.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBillData(1);
            }
        });
        // The trailing 1 passed with this listener is the library's load-more threshold.
        rvBill.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getBillData(mPage + 1);
            }
        }, 1);
        billAdapter=new WithdrawAdapter();
        rvBill.setAdapter(billAdapter);
        // The loading indicator stays up until the first response or error calls showRecycler.
        rvBill.showProgress();
         getBillData(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Does nothing when mAccount is null, so the progress indicator shown in initView then stays
     * up.
     */
    private void getBillData(final int page){
        if(mAccount!=null){
            Request request=WalletApi.buildWithDrawList(mAccount.id, page,new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    rvBill.showRecycler();
                    if(response.status== 1){
                        // A page-1 result replaces the list, so a refresh does not duplicate rows;
                        // later pages append.
                        if(page==1){
                            billAdapter.getDatas().clear();
                        }
                        mPage=page;
                        List<WithdrawBillBean> mBills=(List) response.data;
                        billAdapter.getDatas().addAll(mBills);
                        // Fewer than 15 rows marks the last page: 15 rows keeps load-more on, 14
                        // turns it off.
                        if(mBills.size()<15){
                            rvBill.setCanLoadMore(false);
                        }else{
                            rvBill.setCanLoadMore(true);
                        }
                    }else{
                        showToast(response.info);
                    }
                    billAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The progress view is hidden on errors too, and any rows already loaded stay
                    // in place.
                    rvBill.showRecycler();
                    showToast(VolleyErrorHelper.getErrorType(error, WithDrawHistroyActivity.this));
                    billAdapter.notifyDataSetChanged();
                }
            });
            startRequest(request);
        }
    }

}
