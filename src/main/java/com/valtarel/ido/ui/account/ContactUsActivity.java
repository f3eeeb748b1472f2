/*
 * Shows the support phone number for the signed-in user's district and lets the user open the
 * dialer with it. initView builds the screen and its click handlers. initData then asks the server
 * for the number and puts it in the phone view on success, or shows the server message or a Volley
 * error description as a toast. The dial handler reads the number back from that view, so it can
 * only dial once the response has filled it in.
 */
package com.valtarel.ido.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;

/**
 * 联系我们：所在区县的客服电话，点击拨打
 */
public class ContactUsActivity extends IdoBaseActivity {

    TextView tvPhone;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contact_us);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = tvPhone.getText().toString();
                // Empty text means there is nothing to dial. ACTION_DIAL only opens the dialer
                // with the number filled in; it does not place the call.
                if (!TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // With no signed-in account, an empty district id is sent instead of skipping the request.
        String districtId = mAccount == null ? "" : mAccount.districtid;
        startRequest(UserApi.getHomePhone(districtId, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // Status 1 means success. data is cast straight to String, so the server must send
                // the number as a string.
                if (response.status == 1) {
                    tvPhone.setText((String) response.data);
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error, ContactUsActivity.this));
            }
        }));
    }
}
