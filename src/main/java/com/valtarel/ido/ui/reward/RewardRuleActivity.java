/*
 * Shows the reward rules as fixed text, and closes when the user taps either the title bar's left
 * control or the confirm area.
 */
package com.valtarel.ido.ui.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

public class RewardRuleActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)BGATitlebar titleBar;
    @InjectView(R.id.tv_agreement)TextView tvAgreement;
    @InjectView(R.id.rlayout_confirm)View rlayoutConfirm;
    /**
     * The rules are shown verbatim; under rule 7, a pool of 100 pays 35 to first place, 25 to
     * second and 15 to third, and the remaining 25 is split among ranks four to one hundred.
     */
    String agreement = "1.选悬赏活动，用户可以发布视频参加活动\n" +
            "2.只能有一个视频参加同一个活动\n" +
            "3.发布视频的用户达到5人，开始分配奖金\n" +
            "4.发布视频的人数不够5人，奖金将退回\n" +
            "5.视频赞数前100的用户，记录名次\n" +
            "6.最小奖金额度0.01元\n" +
            "7.奖金分配如下：\n" +
            "  .第一名,总奖金的35%\n" +
            "  .第二名,总奖金的25%\n" +
            "  .第三名,总奖金的15%\n" +
            "  .第四名到一百名平分总奖金的25％\n" +
            "8.奖金将在活动结束后24小时内发到您的红包账户中";
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_rule);
        initViews();
    }

    public void initViews(){
        // Must run after setContentView and before the fields are used, since it fills titleBar,
        // tvAgreement and rlayoutConfirm from the inflated layout.
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAgreement.setText(agreement);
        rlayoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
