/*
 * Collects feedback text and submits it for the signed-in user. commit acts only when mAccount, a
 * field from the base activity, is set. It trims the text, rejects an empty result with a toast,
 * and otherwise sends the text with the account id through OtherApi. The screen closes only when
 * the response status is 1.
 */
package com.valtarel.ido.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;

public class SuggestActivity extends IdoBaseActivity {

    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.commitBt)
    Button commitBt;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_suggest);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.commitBt)
    public void commit(View view) {
        // With no account, a click does nothing, not even show a toast.
        if (mAccount != null) {
            String suggestStr = suggestEt.getText().toString().trim();
            if (TextUtils.isEmpty(suggestStr)) {
                showToast("请填写意见...");
            } else {
                Request request = OtherApi.commitSuggestRequest(mAccount.id, suggestStr, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        // The server's info text is shown for every response, success or not,
                        // while a Volley error shows a fixed failure message instead. No loading
                        // dialog is shown, so the button stays usable while the request runs.
                        showToast(response.info);
                        if (response.status == 1) {
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("意见提交失败...");
                    }
                });
                startRequest(request);
            }
        }
    }

}
