/*
 * Shows the current account's product orders as a list. initView inflates the layout, binds the
 * views and makes the toolbar's back icon close the screen. initData requests the order list for
 * mAccount.id. When the server reports status 1, it fills the RecyclerView with a
 * produOrderListAdapter over the returned items.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.ProOrderItemBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.produOrderListAdapter;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class ProductListActivity extends BaseActivity {
    /**
     * Holds the list from the last status-1 response; each such response replaces it.
     */
    private List<ProOrderItemBean> listAds;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_productlist);
        // inject must come after setContentView, because it looks up the toolbar and recyclerview
        // in the inflated layout.
        ButterKnife.inject(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void initData() {
        Request request = OtherApi.getProOrderList(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    listAds = (List<ProOrderItemBean>) response.data;
                    // A non-empty list gets a new layout manager and adapter. An empty list only
                    // shows a toast and leaves the RecyclerView without an adapter.
                    if (listAds.size() > 0) {
                        recyclerview.setLayoutManager(new LinearLayoutManager(ctx));
                        recyclerview.setAdapter(new produOrderListAdapter(listAds));
                    } else {
                        ToastUtil.show(ctx,"加载数据失败...");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }

}
