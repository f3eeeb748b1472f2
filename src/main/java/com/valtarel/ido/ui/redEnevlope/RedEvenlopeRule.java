/*
 * Shows a fixed five-point rules text for red envelopes and closes when confirm is tapped;
 * initData is empty because nothing is loaded.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.view.View;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

/**
 * 红包规则
 */
public class RedEvenlopeRule extends IdoBaseActivity {

    /**
     * Each rule is separated by "\n", so the TextView shows one rule per line.
     */
    String rule = "1.红包的总金额和个数由发红包的人设定\n" +
            "2.红包支付成功后，附近的用户可以领取\n" +
            "3.每个红包随机分配金额，每份至少0.01元\n" +
            "4.同一个红包每人只能领取一次，领到的金额存入钱包\n" +
            "5.红包过期未领完，剩余金额退回发红包的人的钱包";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_red_evenlope_rule);
        ((TextView) findViewById(R.id.tv_rule)).setText(rule);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
