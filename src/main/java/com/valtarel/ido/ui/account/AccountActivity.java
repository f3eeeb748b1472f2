/*
 * Shows the signed-in user's profile and settings screen and handles the edits started from it.
 * initView binds the views and asks the server for fresh user data. Both that reply and every
 * onResume go through resumeView, which repaints the whole screen from the account held by
 * UserManager. The rows open editor activities, the voice icon toggles push sound and vibration,
 * and logout clears the stored account and token. Changing the avatar runs pick, crop, upload and
 * confirm across showSelectPicDialog, onActivityResult, uploadAvatar and uploadComfirm, and these
 * steps share the account field.
 */
package com.valtarel.ido.ui.account;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.google.gson.Gson;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.response.UploadResponse;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.utils.CropImage;
import com.valtarel.ido.utils.CropImageUtils;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.SharedPreferencesHelper;
import com.valtarel.ido.utils.ViewUtils;
import com.valtarel.ido.view.FlexibleRatingBar;
import com.valtarel.ido.view.qupai.common.Contant;
import com.litesuits.common.utils.DisplayUtil;

import java.io.File;

public class AccountActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.iv_avatar)
    NetworkImageView ivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_vip)
    ImageView vipIv;
    @InjectView(R.id.comment_star)
    FlexibleRatingBar commentStar;
    @InjectView(R.id.tv_sendorder_num)
    TextView tvSendOrderNum;
    @InjectView(R.id.tv_recevierorder_num)
    TextView tvRecevierOrderNum;
    @InjectView(R.id.tv_complain_num)
    TextView tvComplainNum;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.ll_nickname)
    LinearLayout llNickname;
    @InjectView(R.id.tv_gender)
    TextView tvGender;
    @InjectView(R.id.ll_gender)
    LinearLayout llGender;
    @InjectView(R.id.tv_alipay_id)
    TextView tvAlipayId;
    @InjectView(R.id.ll_alipay)
    LinearLayout llAlipay;
    /**
     * Working copy of UserManager's account, reloaded by getUserInfo and resumeView. uploadAvatar
     * and uploadComfirm read its id, and uploadComfirm writes img into it before saving it back.
     */
    IdoAccount account;
    @InjectView(R.id.ll_vip)
    LinearLayout llVip;
    @InjectView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @InjectView(R.id.iv_voice_control)
    ImageView ivVoiceControl;
    @InjectView(R.id.ll_voice_control)
    LinearLayout llVoiceControl;
    /**
     * Mirrors the flag stored through IdoCache. resumeView loads it, and setVoiceControl flips and
     * saves it, which keeps the icon and the stored value in step.
     */
    boolean voiceControl;
    @InjectView(R.id.ll_others)
    LinearLayout llOthers;
    @InjectView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void initView() {
        // The content view must be set before ButterKnife.inject, which looks up every bound id
        // and throws if one is missing.
        setContentView(R.layout.activity_account);
        ButterKnife.inject(this);
        cropImage = new CropImage(this);
        // The title bar's left control closes the screen.
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last, after the views exist, because a successful reply calls resumeView, which
        // writes to them.
        getUserInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Requires UserManager to hold an account, since its id is read before the request is built.
     */
    private void getUserInfo() {
        account = UserManager.getInstance().getMyAccount();
        Request request = UserApi.buildGetUserInfoRequest(account.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // Only status 1 counts as success. Any other status, or a network error, leaves
                // the cached account and the screen as they were.
                if (response.status == 1) {
                    IdoAccount idoAccount = (IdoAccount) response.data;
                    // hasApplyVip and isDo are copied from the cached account first, so the
                    // locally held values survive replacing it with the fresh object.
                    idoAccount.hasApplyVip = account.hasApplyVip;
                    idoAccount.isDo = account.isDo;
                    UserManager.getInstance().saveMyAccount(idoAccount);
                    resumeView();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        startRequest(request);
    }


    /**
     * Called both from the request callback and from onResume. It rereads the account each time,
     * so values saved by the editor screens appear on return.
     */
    public void resumeView() {
        // Nothing is drawn unless mAccount is non-null.
        if (mAccount != null) {
            account = UserManager.getInstance().getMyAccount();
            // A 60 dp corner radius, converted to pixels for the current display density.
            ivAvatar.setRounded(DisplayUtil.dip2px(this, 60));
            ivAvatar.setImageUrl(account.getAvatarUrl(), AgileVolley.getImageLoader());
            // An empty or null nickname shows as 未命名 (unnamed) in both the header and the nickname
            // row.
            if (!TextUtils.isEmpty(account.nikename)) {
                tvName.setText(account.nikename);
                tvNickname.setText(account.nikename);
            } else {
                tvName.setText("未命名");
                tvNickname.setText("未命名");
            }
            // The literal-first comparison means a null level hides the VIP badge instead of
            // throwing.
            if ("2".equals(account.level)) {
                vipIv.setVisibility(View.VISIBLE);
            } else {
                vipIv.setVisibility(View.GONE);
            }
            commentStar.setRating(account.star);
            // Each counter is built as number span, getNumSpan span, line break, then caption. For
            // example, fadannumber 5 gives the text 5, that span, a newline and 发单.
            SpannableStringBuilder sendOrderBuilder = new SpannableStringBuilder();
            sendOrderBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(account.fadannumber)));
            sendOrderBuilder.append(ViewUtils.getNumSpan(this));
            sendOrderBuilder.append("\n");
            sendOrderBuilder.append(ViewUtils.getOrderTypeSpan(this, "发单"));
            tvSendOrderNum.setText(sendOrderBuilder);

            SpannableStringBuilder recevierOrderBuilder = new SpannableStringBuilder();
            recevierOrderBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(account.jiedannumber)));
            recevierOrderBuilder.append(ViewUtils.getNumSpan(this));
            recevierOrderBuilder.append("\n");
            recevierOrderBuilder.append(ViewUtils.getOrderTypeSpan(this, "抢单"));
            tvRecevierOrderNum.setText(recevierOrderBuilder);
            SpannableStringBuilder complainBuilder = new SpannableStringBuilder();
            complainBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(account.totalComplaintTimes)));
            complainBuilder.append(ViewUtils.getNumSpan(this));
            complainBuilder.append("\n");
            complainBuilder.append(ViewUtils.getOrderTypeSpan(this, "被投诉"));
            tvComplainNum.setText(complainBuilder);
            // The number is followed by the note (不可修改), meaning it cannot be modified, and
            // llPhone has no click handler.
            tvPhone.setText(account.tel + "(不可修改)");
            // Only sex "1" shows as 男 (male); any other value, null included, shows 女 (female).
            if ("1".equals(account.getSex())) {
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
            tvAlipayId.setText(account.zhifubao);
            // For level "2" the VIP info text is left unchanged.
            if ("2".equals(account.level)) {
                if (!TextUtils.isEmpty(account.vipendtime)) {
                }

            } else {
                // Accounts below level "2" get an empty info line.
                tvVipInfo.setText("");
            }
            // zhanghu4 marks on and zhanghu3 marks off, the same pair setVoiceControl uses.
            voiceControl = IdoCache.getVoiceControl();
            if (voiceControl) {
                ivVoiceControl.setImageResource(R.drawable.zhanghu4);
            } else {
                ivVoiceControl.setImageResource(R.drawable.zhanghu3);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repainting on each return to the screen is how changes made in the editor activities
        // become visible here.
        resumeView();
    }

    @OnClick(R.id.iv_avatar)
    public void picPhoto(View v) {
        showSelectPicDialog();
    }

    @OnClick(R.id.ll_nickname)
    public void modifyNickname(View v) {
        // Like the gender, Alipay and VIP handlers, this starts its screen with a plain intent and
        // expects no result back. The new value is picked up by onResume.
        Intent intent = new Intent(this, ModifyNickActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_gender)
    public void modifyGender(View v) {
        Intent intent = new Intent(this, ModifyGenderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_alipay)
    public void modifyAlipay(View v) {
        Intent intent = new Intent(this, ModifyAlipayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_vip)
    public void gotoApplyVip(View v) {
        Intent intent = new Intent(this, VipSetActiviy.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_voice_control)
    public void setVoiceControl(View v) {
        // Flips the flag, swaps the icon and replaces JPush notification builder 1. On gives
        // notifications that use builder 1 the default sound and vibration, and off sets their
        // defaults to 0.
        if (!voiceControl) {
            voiceControl = true;
            ivVoiceControl.setImageResource(R.drawable.zhanghu4);
            BasicPushNotificationBuilder basicPushNotificationBuilder = new BasicPushNotificationBuilder(this);
            basicPushNotificationBuilder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            JPushInterface.setPushNotificationBuilder(1, basicPushNotificationBuilder);
        } else {
            voiceControl = false;
            ivVoiceControl.setImageResource(R.drawable.zhanghu3);
            BasicPushNotificationBuilder basicPushNotificationBuilder = new BasicPushNotificationBuilder(this);
            basicPushNotificationBuilder.notificationDefaults = 0;
            JPushInterface.setPushNotificationBuilder(1, basicPushNotificationBuilder);
        }
        // Saved after either branch, so resumeView restores the same state next time.
        IdoCache.saveVoiceControl(voiceControl);

    }

    @OnClick(R.id.tv_logout)
    public void logout(View v) {
        // Nothing happens when mAccount is null.
        if (mAccount != null) {
            DialogTool.showAlertDialogOptionFour(this,
                    "确认退出",
                    "是否要确认退出？", "确认", "取消",
                    new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                // Position 0 is treated as the confirm choice; any other position
                                // does nothing here.
                                case 0:
                                    showLoadingDialog("正在退出");
                                    Request request = UserApi.buildLogoutRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
                                        @Override
                                        public void onResponse(BaseResultBean response) {
                                            dismissLoadingDialog();
                                            // On success the saved account is set to null and the
                                            // access token is emptied. A broadcast with action
                                            // action_ido_login_result is then sent, and
                                            // LoginActivity opens as this screen finishes. Any
                                            // other status only dismisses the loading dialog.
                                            if (response.status == 1) {
                                                UserManager.getInstance().saveMyAccount(null);
                                                SharedPreferencesHelper.getInstance().putString(Contant.accessToken, "");
                                                Intent intent = new Intent();
                                                intent.setAction("action_ido_login_result");
                                                sendBroadcast(intent);
                                                showToast("退出成功");
                                                Intent loginIntent = new Intent(ctx, LoginActivity.class);
                                                startActivity(loginIntent);
                                                finish();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            dismissLoadingDialog();
                                            showToast("退出失败，请稍后重试");
                                        }
                                    });

                                    startRequest(request);
                                    break;
                            }
                        }
                    });
        }

    }


    private CropImage cropImage = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (RESULT_CANCELED) returns at once and skips the superclass call as
        // well.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            // Camera and gallery both use request code 0, so a result from either one leads into
            // cropping.
            case 0:// 拍照或相册选取后进入裁剪
                CropImageUtils.cropPicture(data, this);
                break;
            case 2: // 裁剪完成后上传头像
                // The upload starts only when cropImageUri is set and the file resolved from it
                // exists.
                if (CropImageUtils.cropImageUri != null) {
                    File file = new File(CropImageUtils.getPath(this, CropImageUtils.cropImageUri));
                    if (file.exists()) {
                        uploadAvatar(file);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSelectPicDialog() {
        // Item 0 (照相机, camera) shoots to CropImageUtils.fileName and item 1 (相册选取, album) picks
        // from the gallery. Both use request code 0, which onActivityResult handles.
        String[] mList = {"照相机", "相册选取"};
        AlertDialog.Builder listDia = new AlertDialog.Builder(
                this);
        listDia.setTitle("选择图片");
        listDia.setItems(mList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        CropImageUtils.takeFromCamera(AccountActivity.this,
                                0, CropImageUtils.fileName);
                        break;
                    case 1:
                        CropImageUtils.takeFromGallery(AccountActivity.this,
                                0);
                        break;
                }
            }
        });
        listDia.create().show();
    }

    /**
     * First of two steps: posts the file, parses the raw JSON reply with Gson and, on errorCode 0,
     * passes data.origin to uploadComfirm. Exceptions while parsing or reading data.origin are
     * caught and printed, and network errors are ignored. In both cases the avatar stays
     * unchanged.
     */
    public void uploadAvatar(File file) {
        Request uploadRequest = UserApi.buildUploadImageRequest(account.id, file, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    UploadResponse uploadResponse = gson.fromJson(response, UploadResponse.class);
                    if (uploadResponse.errorCode == 0) {
                        uploadComfirm(uploadResponse.data.origin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(uploadRequest);
    }

    /**
     * Second step: registers img as the avatar on the server. Only on status 1 is img written into
     * account, saved through UserManager and shown, so the local avatar changes only after the
     * server accepts it.
     */
    private void uploadComfirm(final String img) {
        Request request = UserApi.buildUploadComfirmRequest(account.id, img, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    account.img = img;
                    UserManager.getInstance().saveMyAccount(account);
                    ivAvatar.setImageUrl(account.getAvatarUrl(), AgileVolley.getImageLoader());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }
}
