/*
 * Lets the signed-in user edit the nickname. initView fills the text field from the stored
 * account. The title bar's right button trims the text, rejects an empty result with a toast, and
 * otherwise calls modifyNickname. A response with status 1 replaces the local nickname with the
 * value in the response's data and saves the account through UserManager before closing; other
 * statuses and Volley errors only show a message.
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

public class ModifyNickActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.et_nickname)
    ClearEditText etNickname;
    IdoAccount account;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.inject(this);

        account = UserManager.getInstance().getMyAccount();
        etNickname.setText(account.nikename);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // is never sent.
                String content = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入昵称");
                } else {
                    modifyNickname(content);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows a loading dialog, builds the request through UserApi with the account id and the
     * trimmed text, and queues it with startRequest; each callback dismisses the dialog before
     * anything else.
     */
    private void modifyNickname(final String content) {
        showLoadingDialog("正在修改");
        Request request = UserApi.buildUpdateNickname(account.id, content, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {

                    if (account != null) {
                        // The stored nickname is taken from response.data, cast to String, not
                        // from the typed text, so it holds whatever the server returns there.
                        account.nikename = (String) response.data;
                        UserManager.getInstance().saveMyAccount(account);
                    }
                    finish();
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, ModifyNickActivity.this));
            }
        });
        startRequest(request);
    }

}
