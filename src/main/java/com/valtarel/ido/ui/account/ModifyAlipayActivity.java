/*
 * Edits the Alipay id stored on the signed-in account. initView fills the input with the current
 * id and makes the title bar's right control submit the trimmed text. modifyAlipay sends it
 * through UserApi. On success it writes the id returned by the server into the account, saves it
 * through UserManager and closes. Screens that reread the account on resume, such as the withdraw
 * screen, then show the new value.
 */
package com.valtarel.ido.ui.account;

import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.view.ClearEditText;

/**
 * 修改支付宝
 */
public class ModifyAlipayActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.et_alipay_id)
    ClearEditText etAlipayId;

    /**
     * Account loaded in initView. modifyAlipay uses its id for the request and updates it in place
     * on success.
     */
    IdoAccount account;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_alipay);
        ButterKnife.inject(this);

        account = UserManager.getInstance().getMyAccount();
        etAlipayId.setText(account.zhifubao);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String alipayId = etAlipayId.getText().toString().trim();
                // Input of only spaces trims to empty and is refused with a toast, so no request
                // goes out.
                if (TextUtils.isEmpty(alipayId)){
                    showToast("请输入支付宝账号");
                }else {
                    modifyAlipay(alipayId);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void modifyAlipay(String content){
        // Both listeners dismiss this dialog before anything else.
        showLoadingDialog("正在修改");
        Request request = UserApi.buildUpdateAlipay(account.id,content,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        if (response.status == 1){
                            if (account != null){
                                // The stored id is the value returned in data, not the typed text.
                                // Saving it makes the new id visible through getMyAccount.
                                account.zhifubao = (String) response.data;
                                UserManager.getInstance().saveMyAccount(account);
                            }
                            finish();
                        }else {
                            // On failure the screen stays open and shows the server's message, so
                            // the user can try again.
                            showToast(response.info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        showToast(VolleyErrorHelper.getErrorType(error,ModifyAlipayActivity.this));
                    }
                });
        startRequest(request);
    }
}
