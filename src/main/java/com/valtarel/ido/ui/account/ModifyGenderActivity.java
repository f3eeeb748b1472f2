/*
 * Lets the signed-in user pick a gender and send it to the server. initView loads the stored
 * account, pre-checks the radio button that matches its sex code, and keeps the gender field in
 * step with whichever button is checked. The title bar's right button sends that code through
 * modifyGender. On a response with status 1, the new code is written to the local account and
 * saved through UserManager before the screen closes; otherwise the server's message or a Volley
 * error text is shown.
 */
package com.valtarel.ido.ui.account;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class ModifyGenderActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.rb_man)
    RadioButton rbMan;
    @InjectView(R.id.rb_women)
    RadioButton rbWomen;
    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;

    /**
     * Gender code sent to the server: 1 for the man button, 2 for the women button; it stays 0
     * until a button is checked.
     */
    int gender = 0;
    IdoAccount account;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_gender);
        ButterKnife.inject(this);


        account = UserManager.getInstance().getMyAccount();

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener is set before the pre-check below so that checking a button there also sets
        // gender; for example, a stored sex of "2" checks rbWomen, which fires this with rb_women
        // and sets gender to 2.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    gender = 1;
                } else if (checkedId == R.id.rb_women) {
                    gender = 2;
                }
            }
        });

        // A sex value other than "1" or "2" leaves both buttons unchecked and gender at 0.
        if (account.getSex().equals("1")) {
            rbMan.setChecked(true);
        } else if (account.getSex().equals("2")){
            rbWomen.setChecked(true);
        }

        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the code as a string, so 1 becomes "1", the same form that getSex is
                // compared against above.
                modifyGender(gender + "");
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Shows a loading dialog, builds the update request with UserApi and the account id, and
     * queues it with startRequest; both callbacks dismiss the dialog first. The parameter hides
     * the field, so the callback stores exactly the value that was sent.
     */
    private void modifyGender(final String gender) {
        showLoadingDialog("正在修改");
        Request request = UserApi.buildUpdateGender(account.id, gender, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {

                    if (account != null) {
                        // The local copy changes only after the server accepts, so a rejected
                        // update leaves the saved account as it was.
                        account.setSex(gender);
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
                showToast(VolleyErrorHelper.getErrorType(error, ModifyGenderActivity.this));
            }
        });
        startRequest(request);
    }
}
