/*
 * Shows the signed-in account's VIP state and lets a level "1" account apply for VIP. initView
 * binds the views, wires the back arrow to finish and the apply button to onClick, then draws the
 * state from mAccount with resumeVipInfo. applyVIP sends the request built by UserApi.buildSetVip.
 * On a status of 1 it sets hasApplyVip, saves the account through UserManager and draws the state
 * again, so the button becomes a disabled pending notice.
 */
package com.valtarel.ido.ui.account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.DialogTool;

public class VipSetActiviy extends IdoBaseActivity implements View.OnClickListener{

    private Button button_apply;
    private Context context;
    private BGATitlebar titlebar;
    private TextView vipInfoTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
        // Kept so the anonymous response listener can pass an activity context to DialogTool.
        context=this;
        button_apply = (Button) findViewById(R.id.button_apply);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        vipInfoTv= (TextView) findViewById(R.id.tv_vip_info);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button_apply.setOnClickListener(this);
        // Runs at the end of initView because it writes into the button and text view found above.
        resumeVipInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Level "2" counts as VIP and shows the start-to-end period. Any other level hides the period
     * and enables the button only while hasApplyVip is false. Nothing changes when mAccount is
     * null.
     */
    private void resumeVipInfo(){
        if(mAccount!=null){
            if("2".equals(mAccount.level)){
                button_apply.setText("恭喜，您是VIP用户，享受VIP特权");
                vipInfoTv.setVisibility(View.VISIBLE);
                vipInfoTv.setText(String.format(getResources().getString(R.string.vip_info),mAccount.vipstarttime,mAccount.vipendtime));
            }else{
                vipInfoTv.setVisibility(View.GONE);
                if(mAccount.hasApplyVip){
                    button_apply.setEnabled(false);
                    button_apply.setText("您的申请已提交，请等待客服与您联系");
                }else{
                    button_apply.setEnabled(true);
                    button_apply.setText("VIP申请提交");
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_apply:
                // Only level "1" sends an application; a tap at any other level, including "2",
                // does nothing.
                if(mAccount!=null&&"1".equals(mAccount.level)){
                    applyVIP();
                }
            break;
        }
    }

    private void applyVIP(){
        if(mAccount!=null){
            showLoadingDialog("请稍后");
            Request request= UserApi.buildSetVip(mAccount.id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    // The success and error listeners both dismiss the dialog opened before the
                    // request.
                    dismissLoadingDialog();
                    if(response.status== 1){
                        DialogTool.showAlertDialogOptionThree(context,"系统提示","你申请的信息已提交,我们将在24小时与您联系","知道啦",null);
                        // The flag is set before saving, so the stored account and the redraw
                        // below both see the pending application.
                        mAccount.hasApplyVip=true;
                        UserManager.getInstance().saveMyAccount(mAccount);
                        resumeVipInfo();
                    }else{
                        showToast("申请失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(error,VipSetActiviy.this));
                }
            });
            startRequest(request);
        }
    }
}
