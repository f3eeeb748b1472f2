/*
 * Shows the details of one product order whose id arrives in the intent extra "id". initView
 * inflates and binds the views, wires the toolbar back icon to finish and makes tvBc open a call
 * dialog. initData rounds the portrait view and requests the order data for beanid, which initView
 * reads. On a status-1 response the callback fills the store header, picks two status lines from
 * the shipping status, lists the goods through produAdapter and fills the shipping fields.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.ProOrderDataBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.produAdapter;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.ToastUtil;
import com.litesuits.common.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class ProductOderActivity extends BaseActivity {
    /**
     * Order from the last status-1 response; null until one arrives.
     */
    private ProOrderDataBean listAds;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_bc)
    ImageView tvBc;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.touxaingid)
    NetworkImageView touxaingid;
    @InjectView(R.id.orderRangeLl)
    TextView orderRangeLl;
    @InjectView(R.id.orderprice)
    TextView orderprice;
    @InjectView(R.id.tv_sqsj)
    TextView tv_sqsj;
    @InjectView(R.id.tv_sqsj2)
    TextView tv_sqsj2;
    /**
     * ss and ss2 hold the two status lines chosen from shippingDetail.status. They keep their
     * previous values when the status is not "0", "1" or "2".
     */
    private String ss;
    @InjectView(R.id.order_hao)
    TextView orderHao;
    @InjectView(R.id.order_person)
    TextView orderPerson;
    @InjectView(R.id.order_phone)
    TextView orderPhone;
    @InjectView(R.id.order_address)
    TextView orderAddress;
    @InjectView(R.id.order_paytype)
    TextView orderPaytype;
    @InjectView(R.id.order_tiem)
    TextView orderTiem;
    @InjectView(R.id.order_lengthtime)
    TextView orderLengthtime;
    @InjectView(R.id.order_sp)
    TextView orderSp;
    String phone;
    /**
     * Pattern for rendering shippingDetail.updateTime, which is parsed as epoch milliseconds
     * before formatting.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String beanid;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_productoder);
        ButterKnife.inject(this);
        // Order id passed to getProOrderData in initData; null when the intent has no "id" extra.
        beanid = getIntent().getStringExtra("id");
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is fixed once before the dialog opens, so the dialog text and the
                // dialed number always match. An empty or null phone falls back to the fixed
                // number shown here.
                final String sphone = TextUtils.isEmpty(phone) ? "400 000 0000" : phone;
                DialogTool.showAlertDialogOptionFour(ctx, "呼叫客服", "一键呼叫客服，随时为您服务，电话号码：" + sphone, "确定", "取消", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                        // Position 0 is the confirm option. ACTION_DIAL only opens the dialer with
                        // the number filled in, so the user still places the call.
                        if (position == 0) {
                            Uri uri = Uri.parse("tel:" + sphone);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            ctx.startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLUSH_UI:
                    break;
            }
        }
    };
    private final int FLUSH_UI = 110;
    private final int FLUSH_UI2 = 111;
    private String ss2;


    @Override
    protected void initData() {
        // The corner radius is 70dp converted to pixels for this screen's density.
        touxaingid.setRounded(DisplayUtil.dip2px(this, 70f));
        Request request = OtherApi.getProOrderData(beanid, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // A status other than 1 is ignored, as is a network error, so the views keep their
                // layout defaults.
                if (response.status == 1) {
                    listAds = (ProOrderDataBean) response.data;

                    System.out.println("response = " + listAds);
                    if (listAds != null) {
                        // Each of "0", "1" and "2" selects its own pair of lines. Any other value
                        // changes neither, so the previous pair is shown, which is null on the
                        // first load.
                        switch (listAds.shippingDetail.status) {
                            case "0":
                                ss = "当单未付款";
                                ss2 = "请抓紧付款";
                                break;
                            case "1":
                                ss = "当单已付款";
                                ss2 = "请您耐心等待";
                                break;
                            case "2":
                                ss = "当单已完成";
                                ss2 = "祝您购物愉快";
                                break;
                            default:
                                break;
                        }
                        // The portrait is fetched through the shared AgileVolley image loader, so
                        // it appears once the download completes.
                        touxaingid.setImageUrl(listAds.storeInfo.portrait, AgileVolley.getImageLoader());
                        tv_sqsj.setText(ss);
                        tv_sqsj2.setText(ss2);
                        tvTitle.setText(listAds.storeInfo.nickname);
                        orderprice.setText(listAds.shippingDetail.fee);
                        // Shows nickname and store name joined by " / ", e.g. "A / B".
                        orderRangeLl.setText(listAds.storeInfo.nickname + " / " + listAds.storeInfo.storeName);
                        // Each response installs a new layout manager and a new produAdapter over
                        // the returned goods list.
                        List<ProOrderDataBean.goodsData> orderProduct = listAds.goodsList;
                        recyclerview.setLayoutManager(new LinearLayoutManager(ctx));
                        recyclerview.setAdapter(new produAdapter(orderProduct));

                        orderPerson.setText(listAds.shippingDetail.contactName);
                        orderHao.setText("订单号 : " + listAds.shippingDetail.orderId);
                        orderPhone.setText(listAds.shippingDetail.contactPhone);
                        orderAddress.setText(listAds.shippingDetail.address);
                        // Payment type and delivery time are fixed texts, not values from the
                        // response.
                        orderPaytype.setText("在线支付");//支付方式
                        // updateTime must be a numeric string of epoch milliseconds.
                        // Long.parseLong throws NumberFormatException otherwise, and the
                        // delivery-time and notes fields below are then never set.
                        orderTiem.setText(df.format(Long.parseLong(listAds.shippingDetail.updateTime)));
                        orderLengthtime.setText("尽快送达");
                        orderSp.setText(listAds.shippingDetail.notes);//商品备注

                    } else {
                        ToastUtil.show(ctx, "加载数据失败...");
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
