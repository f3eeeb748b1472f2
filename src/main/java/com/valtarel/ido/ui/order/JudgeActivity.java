/*
 * Screen for rating an order with stars, optional text and a share checkbox. initData takes the
 * order from the "order" extra. commit requires at least one star, picks the comment type from the
 * order type and sends the rating. On success it broadcasts the order-operation action with the
 * order id, so registered order lists reload, and it returns RESULT_OK with the share choice. On
 * failure it shows a toast and stays open.
 */
package com.valtarel.ido.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.response.BaseResultBean;

/**
 * 订单评价：发单人评价抢单人（type 1），抢单人评价发单人（type 2）
 */
public class JudgeActivity extends IdoBaseActivity {

    private RatingBar rbStar;
    private EditText etContent;
    private CheckBox cbShare;
    /**
     * Read from the serializable "order" extra. commit uses it without a null check, so the screen
     * needs that extra to submit.
     */
    private Order order;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_judge);
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        rbStar = (RatingBar) findViewById(R.id.rb_judge_star);
        etContent = (EditText) findViewById(R.id.et_judge_content);
        cbShare = (CheckBox) findViewById(R.id.cb_judge_share);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_judge_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {
        order = (Order) getIntent().getSerializableExtra("order");
    }

    private void commit() {
        // The cast drops any fraction, so 3.5 stars is sent as 3, and anything below one star is
        // refused.
        int star = (int) rbStar.getRating();
        if (star < 1) {
            showToast("请选择评分");
            return;
        }
        // Order type 1 maps to comment type 1; every other order type maps to 2.
        int type = order.getOrderType() == 1 ? 1 : 2;
        showLoadingDialog("正在提交...");
        // The star count is sent as a string and the text is trimmed, so text made only of spaces
        // is sent as empty.
        startRequest(OrderApi.commentOrder(type, order.getOrderid(), String.valueOf(star),
                etContent.getText().toString().trim(), new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        if (response != null && response.status == 1) {
                            showToast("评价成功");
                            // This action string must equal
                            // OrderDetailActivity.ACTION_OPEARATE_ORDER, or OrderListFragment's
                            // receiver will not see the broadcast.
                            Intent refresh = new Intent("ido_action_opearate_order");
                            refresh.putExtra("orderid", order.getOrderid());
                            sendBroadcast(refresh);
                            Intent data = new Intent();
                            // The result carries "is_share" for the screen that opened this one.
                            // Leaving with back sets no OK result.
                            data.putExtra("is_share", cbShare.isChecked());
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            // A server failure shows the server's info message. A null response or
                            // a network error shows fixed failure text, and the screen stays open
                            // for another try.
                            showToast(response != null ? response.info : "评价失败...");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        showToast("评价失败...");
                    }
                }));
    }
}
