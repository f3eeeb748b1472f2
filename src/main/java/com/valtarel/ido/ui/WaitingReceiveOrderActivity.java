/*
 * Page shown after an order is sent. It asks the server how many nearby users were told about the
 * order whose id came in the intent, and writes that number into the waiting text. The home button
 * goes to the main page and closes this one.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.portlet.HomeActivity;

import java.util.List;

/**
 * 等待接单：订单发出后，显示附近收到订单的人数；有人抢单时由推送对话框跳转
 */
public class WaitingReceiveOrderActivity extends IdoBaseActivity {

    TextView tvWaiting;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_waiting_receive_order);
        tvWaiting = (TextView) findViewById(R.id.tv_waiting);
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.gotoMainActivity(ctx);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String orderid = getIntent().getStringExtra("orderid");
        // With no order id, no request is sent and the layout's default text stays.
        if (orderid == null) {
            return;
        }
        startRequest(OrderApi.loadOrderNearbyInfo(orderid, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1 && response.data != null) {
                    // data is treated as a list and only its size is used: 5 entries shows
                    // "已通知附近5人，正在等待接单". A status other than 1, or null data, leaves the text
                    // unchanged.
                    tvWaiting.setText("已通知附近" + ((List) response.data).size() + "人，正在等待接单");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, only a toast naming the failure type is shown; the text does not
                // change.
                showToast(VolleyErrorHelper.getErrorType(error, WaitingReceiveOrderActivity.this));
            }
        }));
    }
}
