/*
 * Shows the outcome of a gold application, with title wording chosen by the type extra: 2 selects
 * the helper wording and any other value the merchant wording. initData shows a loading dialog and
 * queries the result. State 0 marks the stored account with goldUser -1. State 1 shows the
 * approval image and text and stores goldUser 2 or 1 by type. State 2 shows the rejection. The
 * dialog is closed at the end of the success callback and in the error callback.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.SqResBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.ToastUtil;

/**
 * 申请成为金牌商家
 */
public class Main3Activity2 extends BaseActivity {
    /**
     * These fields are package-private because the injector in the same package assigns them
     * directly.
     */
    @InjectView(R.id.tv_titel)
    TextView tvTitel;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.im_view)
    ImageView imView;
    @InjectView(R.id.tv_text)
    TextView tvText;
    /**
     * Read from the intent extra type, with default 0; only the value 2 changes the wording.
     */
    private int type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main3_2);
        // Must run after setContentView so the ids can be found in the inflated layout.
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 0);

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main3Activity2.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        if (type == 2) {
            tvTitel.setText("申请成为金牌活儿宝");

        } else {
            tvTitel.setText("申请成为金牌商家");
        }
        showLoadingDialog("正在查询");
        startRequest(OtherApi.QueryResults(mAccount.id, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean resultBean) {
                        if (resultBean != null) {
                            if (resultBean.status == 1) {
                                SqResBean responseBean = (SqResBean) resultBean.data;
                                // States other than 0, 1 and 2 leave the views and the stored
                                // account unchanged.
                                switch (responseBean.state) {
                                    case 0:
                                        // State 0 leaves the views as the layout defines them and
                                        // only updates the locally stored account.
                                        mAccount.goldUser = "-1";
                                        UserManager.getInstance().saveMyAccount(mAccount);

                                        break;
                                    case 1:
                                        imView.setImageResource(R.drawable.ic_sqgptg);

                                        // Approval writes goldUser 2 for type 2 and 1 otherwise,
                                        // the same values Main3Activity compares against.
                                        if (type == 2) {
                                            mAccount.goldUser = "2";
                                            UserManager.getInstance().saveMyAccount(mAccount);

                                            tvText.setText("恭喜您已通过审核,成为金牌活宝,用户可直接指定对您发单!");


                                        } else {
                                            mAccount.goldUser = "1";
                                            UserManager.getInstance().saveMyAccount(mAccount);

                                            tvText.setText("恭喜您已通过审核,成为金牌商家,用户可直接指定对您发单!");
                                        }


                                        break;
                                    case 2:
                                        imView.setImageResource(R.drawable.ic_shenqing_jj);

                                        tvText.setText("很遗憾您的申请未能通过!");

                                        break;
                                }
                            } else {

                                // A status other than 1 and a null result both show the same
                                // failure toast.
                                ToastUtil.show(ctx, "查询失败");
                            }
                        } else {

                            ToastUtil.show(ctx, "查询失败");
                        }

                        dismissLoadingDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network errors only close the dialog; no message is shown.
                        dismissLoadingDialog();
                    }
                })
        );

    }
}
