/*
 * Presents a screen of publish options, each of which hands off to another screen and closes this
 * one. initView inflates the layout and injects the views. initData then starts a rotation on
 * imDelete2 and routes four clickable views to the shared onClick. Every exit, whether after a
 * launch or a plain dismiss, goes through the overridden finish, so the same closing animation
 * always plays.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.ui.redEnevlope.SendRedEnvelopeActivity;
import com.valtarel.ido.ui.reward.RewardPublishActivity;
import com.valtarel.ido.utils.AnalyticsTools;

/**
 * 我的发单
 */

public class MySendActivity extends IdoBaseActivity implements View.OnClickListener {


    @InjectView(R.id.send_hongbao)
    ImageView sendHongbao;
    @InjectView(R.id.send_service)
    ImageView sendService;
    @InjectView(R.id.im_delete2)
    ImageView imDelete2;
    @InjectView(R.id.iv_reward)
    ImageView ivReward;
    @InjectView(R.id.im_delete)
    LinearLayout imDelete;

    @Override
    protected void initView() {

        setContentView(R.layout.fragment_send);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        // Starts when initData runs, so the rotation from btn_rotate plays as the screen opens.
        imDelete2.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.btn_rotate));
        sendHongbao.setOnClickListener(this);
        sendService.setOnClickListener(this);
        ivReward.setOnClickListener(this);
        imDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.send_hongbao:
                startActivity(new Intent(ctx, SendRedEnvelopeActivity.class));
                // Finishing right after the launch removes this chooser from the back stack, so
                // pressing Back in the new screen does not return here.
                finish();
                break;
            case R.id.send_service:
                intent = new Intent(ctx, SendOrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_reward:
                // Only this option records an analytics event, under the key btn_edit_reward,
                // against the application instance.
                AnalyticsTools.onEvent(IdoApplication.getInstance(), "btn_edit_reward");
                startActivity(new Intent(ctx, RewardPublishActivity.class));
                finish();
                break;
            case R.id.im_delete:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close2);
    }
}
