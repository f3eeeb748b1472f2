/*
 * Shows the installed app version and sends row taps to a suggestion screen, a contact screen or
 * an update check. initView sets the layout and then calls ButterKnife.inject, which fills the
 * annotated fields and wires the @OnClick methods through the generated injector. The title bar's
 * left button closes the screen. The update row builds an UpdateHelper, shows a loading dialog,
 * and dismisses it from the check's finish callback.
 */
package com.valtarel.ido.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.update.UpdateHelper;
import com.valtarel.ido.update.listener.OnUpdateListener;
import com.valtarel.ido.update.pojo.UpdateInfo;
import com.litesuits.common.utils.AppUtil;

public class AboutUsActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.versionTv)
    TextView versionTv;
    @InjectView(R.id.suggestLl)
    LinearLayout suggestLl;
    @InjectView(R.id.userNotesLl)
    /*封测条款*/   LinearLayout userNotesLl;
    @InjectView(R.id.contactWeLl)
    /*联系我们*/   LinearLayout contactWeLl;
    @InjectView(R.id.check_update_ll)
    LinearLayout checkUpdateLl;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_aboutus);
        // This call must follow setContentView; earlier, the views do not exist and the
        // required-view lookups fail.
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // versionName comes from the package info of this app, prefixed with a fixed label.
        versionTv.setText("我干 "+ AppUtil.getPackageInfo(this).versionName);
    }

    @Override
    protected void initData() {

    }



    @OnClick(R.id.suggestLl)
    public void goToSuggest(View v){
        Intent intent = new Intent(this, SuggestActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.userNotesLl)
    public void goToUserNotes(View v){
    }

    @OnClick(R.id.contactWeLl)
    public void goToContactWe(View v){
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.check_update_ll)
    public void checkUpdate(View v){
        checkUpdate();
    }


    private void checkUpdate() {

        final UpdateHelper updateHelper = new UpdateHelper.Builder(this)
                    .checkUrl("http://update.example/?action=version&type=android")
                    .isHintNewVersion(true)
                    .isAutoInstall(true)
                    .build();
        // The dialog is shown before the check starts and is dismissed only in onFinishCheck; the
        // other callbacks leave it untouched.
        showLoadingDialog("检查更新");
        updateHelper.check(new OnUpdateListener() {
            @Override
            public void onStartCheck() {

            }

            @Override
            public void onFinishCheck(UpdateInfo info) {
                dismissLoadingDialog();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloading(int i) {

            }

            @Override
            public void onFinshDownload() {

            }
        });

    }


}
