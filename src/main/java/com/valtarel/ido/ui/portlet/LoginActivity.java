/*
 * Signs a user in with a phone number and a six-digit code. Requesting a code makes a random
 * number locally, sends it with the phone through the SMS request, and on success stores both in
 * smsPhone and smsCode. Logging in compares the typed phone and code against that stored pair,
 * then sends the login request with the best available location. A successful login saves the
 * account and token, broadcasts the result, opens the home screen and closes this activity.
 */
package com.valtarel.ido.ui.portlet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.IdoLocationManager;
import com.valtarel.ido.config.UserManager;

import java.util.Random;

/**
 * 手机号登录：验证码在本地生成，经 SMS.php 发到手机，再在本地校验
 */
public class LoginActivity extends IdoBaseActivity implements View.OnClickListener {

    EditText etPhone;
    EditText etCode;
    Button btnGetCode;
    /**
     * Both stay null until a send succeeds, so pressing login before that always fails the
     * comparison; each later successful send replaces both.
     */
    private String smsPhone;
    private String smsCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Started when the screen opens so that a location fix may already exist by the time login
        // reads it.
        IdoLocationManager.getInstance().startLocationRequest();
    }

    /**
     * Both buttons share this handler; the phone checks run first for either button, so an empty
     * or malformed number never triggers a request.
     */
    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!phone.matches("1\\d{10}")) {
            showToast("手机号格式不正确");
        } else if (v.getId() == R.id.btn_get_code) {
            getSmsCode(phone);
        } else {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else if (!phone.equals(smsPhone) || !code.equals(smsCode)) {
                showToast("验证码错误");
            } else {
                login(phone);
            }
        }
    }

    private void getSmsCode(final String phone) {
        // nextInt(900000) returns 0 to 899999, so adding 100000 gives 100000 to 999999, always six
        // digits.
        final String code = String.valueOf(100000 + new Random().nextInt(900000));
        showLoadingDialog("正在发送");
        startRequest(UserApi.buildGetSMSCodeRequest(phone, code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoadingDialog();
                // Stored only in the success callback, so a failed send leaves any earlier phone
                // and code pair in effect.
                smsPhone = phone;
                smsCode = code;
                showToast("验证码已发送");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, LoginActivity.this));
            }
        }));
    }

    private void login(String phone) {
        // Falls back from the live location to the cached last location and then to an empty
        // IDoLocation, so the fields read below never come from a null reference.
        IDoLocation location = IdoLocationManager.getInstance().getiDoLocation();
        if (location == null) {
            location = IdoCache.getLastMyLocation();
        }
        if (location == null) {
            location = new IDoLocation();
        }
        showLoadingDialog("正在登录");
        Request request = UserApi.buildLoginRequest(phone, location.address, location.lat, location.lng, location.adCode,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        if (response.status == 1) {
                            IdoAccount account = (IdoAccount) response.data;
                            UserManager.getInstance().saveMyAccount(account);
                            IdoCache.setToken(account.token);
                            // Sent only after the account and token are stored, so a receiver
                            // reacting to this action can already read them.
                            sendBroadcast(new Intent("action_ido_login_result"));
                            HomeActivity.gotoMainActivity(LoginActivity.this);
                            // Finishing after opening the home screen removes the login screen
                            // from the back stack.
                            finish();
                        } else {
                            showToast(response.info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        showToast(VolleyErrorHelper.getErrorType(error, LoginActivity.this));
                    }
                });
        startRequest(request);
    }
}
