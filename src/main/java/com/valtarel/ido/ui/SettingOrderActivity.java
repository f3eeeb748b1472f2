/*
 * Screen for the order-receiving settings: a sound toggle for push notifications, a choice between
 * receiving all orders or only orders matching the user's tags, and editing of those tags.
 * initView sets the layout and injects the views, and initData, which relies on them, wires the
 * listeners and starts the first requests for hot tags, the user's tags and the account's saved
 * rule. Two lists, tags and mytagsList, back the two TagFlowLayout adapters; each server response
 * rewrites or edits a list and then notifies its adapter. Tag edits go to the server first and
 * touch mytagsList only on success, and the receive rule is saved on every radio change or save
 * tap.
 */
package com.valtarel.ido.ui;

import android.app.Notification;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.Mytags;
import com.valtarel.ido.bean.SystemTag;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.view.flowlayout.FlowLayout;
import com.valtarel.ido.view.flowlayout.TagAdapter;
import com.valtarel.ido.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingOrderActivity extends BaseActivity {
    @InjectView(R.id.cb_order_push)
    CheckBox cbOrderPush;
    @InjectView(R.id.rl_order_push)
    RelativeLayout rlOrderPush;
    @InjectView(R.id.ll_tag_setting)
    LinearLayout llTagSetting;
    @InjectView(R.id.rl_push_setting)
    RelativeLayout rlPushSetting;
    @InjectView(R.id.flow_my_tag)
    TagFlowLayout flowMyTag;
    @InjectView(R.id.et_tag)
    EditText etTag;
    @InjectView(R.id.btn_add_tag)
    TextView btnAddTag;
    @InjectView(R.id.tv_change_tag)
    TextView tvChangeTag;
    @InjectView(R.id.flow_hot_tag)
    TagFlowLayout flowHotTag;

    @InjectView(R.id.btn_save)
    Button btnSave;

    /**
     * Hot tags of the page last loaded, read by index when a hot tag is tapped; after initData the
     * list is only cleared and refilled, because hotTagAdapter holds this instance.
     */
    private List<SystemTag> tags;
    private TagAdapter<SystemTag> hotTagAdapter;
    private TagAdapter<Mytags> myTagAdapter;

    /**
     * Mirror of the sound setting kept in IdoCache; loaded in initData and written back on each
     * toggle.
     */
    boolean voiceControl;
    /**
     * The user's tags in the same order as flowMyTag shows them, so a tap position maps straight
     * to an entry here.
     */
    private List<Mytags> mytagsList = new ArrayList<>();
    @InjectView(R.id.rb_all_recevier)
    RadioButton rbAllRecevier;
    @InjectView(R.id.rb_tags_recevier)
    RadioButton rbTagsRecevier;
    @InjectView(R.id.rg_order_rule)
    RadioGroup rgOrderRule;
    /**
     * Sent as its decimal string by saveSetting and copied into mAccount.tsstatic on success; set
     * only by the radio-group listener, so it stays 1 until a selection change fires.
     */
    private int tsstatic = 1; // 1全部  2 标签

    /**
     * Must run before initData, which dereferences the fields injected here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.fragment_receiveordersetting);
        ButterKnife.inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        // The saved flag is applied before the listener is attached, so restoring it does not run
        // the toggle handler, rebuild the notification builder or show a toast.
        voiceControl = IdoCache.getVoiceControl();
        cbOrderPush.setChecked(voiceControl);
        cbOrderPush
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        // Both branches replace the builder registered under id 1 with JPush:
                        // turning on sets the vibrate and sound defaults, turning off sets the
                        // defaults to 0 so notifications arrive without sound or vibration.
                        if (isChecked) {
                            voiceControl = true;
                            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(ctx);
                            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
                            builder.notificationDefaults |= Notification.DEFAULT_SOUND;
                            JPushInterface.setPushNotificationBuilder(1, builder);
                            ToastUtil.show(ctx, "声音已开启");
                        } else {
                            voiceControl = false;
                            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(ctx);
                            builder.notificationDefaults = 0;
                            JPushInterface.setPushNotificationBuilder(1, builder);
                            ToastUtil.show(ctx, "声音已关闭");
                        }
                        // Persisted after either branch so the next visit restores the same state.
                        IdoCache.saveVoiceControl(voiceControl);
                    }
                });
        rgOrderRule.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than rb_all_recevier counts as tags-only, giving tsstatic 2 and
                // showing the tag editor.
                if(i == R.id.rb_all_recevier){
                    tsstatic = 1;
                    llTagSetting.setVisibility(View.GONE);
                }else{
                    llTagSetting.setVisibility(View.VISIBLE);
                    tsstatic = 2;
                }
                // Saved immediately on each change, including changes made by getUserInfo when it
                // restores the account's rule.
                saveSetting();
            }
        });
        // The adapters are built over the same list instances that later responses clear and
        // refill, so notifyDataChanged is enough to redraw them.
        tags = new ArrayList<SystemTag>();
        hotTagAdapter = new TagAdapter<SystemTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, SystemTag tag) {
                // Inflated without attaching; the flow layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(ctx).inflate(R.layout.item_tags1, flowHotTag, false);
                tv.setText(tag.getName());
                return tv;
            }
        };
        flowHotTag.setAdapter(hotTagAdapter);

        myTagAdapter = new TagAdapter<Mytags>(mytagsList) {
            @Override
            public View getView(FlowLayout parent, int position, Mytags tag) {
                TextView tv = (TextView) LayoutInflater.from(ctx).inflate(R.layout.item_tags, flowHotTag, false);
                tv.setText(tag.getLabelname());
                return tv;
            }
        };
        flowMyTag.setAdapter(myTagAdapter);
        // Tapping one of the user's tags asks the server to remove it by name; the list changes
        // only after a successful response.
        flowMyTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                final Mytags m = mytagsList.get(position);
                removeTag(m.getLabelname());
                return false;
            }
        });
        // Tapping a hot tag adds it to the user's tags through the same duplicate check and
        // request as typed text.
        flowHotTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SystemTag ta = tags.get(position);
                addTag(ta.getName());
                return false;
            }
        });
        // All three requests start here without waiting on each other; each response updates only
        // its own list or control.
        loadtag(j);
        getMyTag();
        getUserInfo();
        btnAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty field is skipped; the text is sent as typed, without
                // trimming.
                if (!etTag.getText().toString().isEmpty()) {
                    addTag(etTag.getText().toString());
                }
            }
        });
        tvChangeTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadtag(j);
            }
        });
    }

    /**
     * Restores the radio selection from the server's copy of the account; when mAccount is null
     * nothing is requested and the default all-orders state stays.
     */
    private void getUserInfo() {
        if (mAccount == null) {
            return;
        }
        Request request = UserApi.buildGetUserInfoRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    IdoAccount account = (IdoAccount) response.data;
                    // A missing rule is treated as 1, all orders; values other than 1 or 2 leave
                    // the screen unchanged.
                    if(account.tsstatic == null){
                        account.tsstatic = "1";
                    }
                    if(account.tsstatic.equals("1")){
                        // check fires the group listener only when the selection actually changes,
                        // and that listener sets tsstatic and saves the rule back to the server.
                        rgOrderRule.check(R.id.rb_all_recevier);
                        llTagSetting.setVisibility(View.GONE);
                    }else if(account.tsstatic.equals("2")){
                        llTagSetting.setVisibility(View.VISIBLE);
                        rgOrderRule.check(R.id.rb_tags_recevier);
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, leaving the default selection in place.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }

    /**
     * Sends the removal first and drops the tag locally only on success; a failed status shows the
     * server's message, while a network error only closes the dialog.
     */
    private void removeTag(final String tag) {
        showLoadingDialog("请稍后");
        Request request = UserApi.buildRemoveTag(mAccount.id, tag, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    removeMyTag(tag);
                } else {
                    ToastUtil.show(ctx, response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
            }
        });
        startRequest(request);
    }

    /**
     * Replaces mytagsList wholesale with the server's list; a failed status empties it, but a
     * network error leaves the current entries in place.
     */
    private void getMyTag() {
        Request request = UserApi.buildMyTags(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    List<Mytags> ll = (List<Mytags>) response.data;
                    mytagsList.clear();
                    mytagsList.addAll(ll);
                    myTagAdapter.notifyDataChanged();
                } else {
                    mytagsList.clear();
                    myTagAdapter.notifyDataChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
            }
        });
        startRequest(request);
    }

    // system tag page, toggled between 0 and 1 after each load
    private int j = 0;

    /**
     * Loads one page of system tags into tags; the page number is sent as a decimal string.
     */
    private void loadtag(int page) {
        showLoadingDialog("加载中");
        Request request = UserApi.buildGetSystemTags(page + "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                // j flips on every response, success or not, so the next change tap asks for the
                // other page; starting from 0 the pages requested run 0, 1, 0, 1.
                if (j == 0) {
                    j = 1;
                } else {
                    j = 0;
                }
                // On a failed status the previous page's tags stay on screen.
                if (response.status == 1) {
                    List<SystemTag> ll = (List<SystemTag>) response.data;
                    tags.clear();
                    tags.addAll(ll);
                    hotTagAdapter.notifyDataChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
            }
        });
        startRequest(request);
    }

    /**
     * Called only after the server accepts the tag; the new entry holds just its name and goes to
     * the end of the list.
     */
    public void addMyTag(String name) {
        Mytags tag = new Mytags();
        tag.setLabelname(name);
        mytagsList.add(tag);
        myTagAdapter.notifyDataChanged();
    }

    /**
     * Drops every entry whose name matches exactly, duplicates included; removing through the
     * iterator avoids the ConcurrentModificationException that removing through the list would
     * raise mid-loop.
     */
    public void removeMyTag(String name) {
        Iterator iterator = mytagsList.iterator();
        while (iterator.hasNext()) {
            Mytags mytags = (Mytags) (iterator.next());
            if (mytags.getLabelname().equals(name)) {
                iterator.remove();
            }
        }
        myTagAdapter.notifyDataChanged();
    }

    /**
     * Returns early when mAccount is null, and compares names case-sensitively against mytagsList
     * before any request, so a tag already shown is refused locally with a toast. Example: with
     * mytagsList holding "a", adding "a" only toasts, while "A" is sent to the server.
     */
    private void addTag(final String tag) {
        if (mAccount == null) {
            return;
        }

        for (Mytags mytags : mytagsList) {
            if (mytags.getLabelname().equals(tag)) {
                ToastUtil.show(ctx, "已经有此标签...");
                return;
            }
        }
        showLoadingDialog("正在添加");
        Request request = UserApi.buildAddTag(mAccount.id, tag, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    ToastUtil.show(ctx, "添加成功");
                    addMyTag(tag);
                } else {
                    ToastUtil.show(ctx, response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
            }
        });
        startRequest(request);

    }

    /**
     * Reached from the save button and from each radio change. Sends the current tsstatic with
     * empty strings for the two preceding arguments; only on success is the value stored in
     * mAccount and persisted through UserManager, so a failure leaves the saved account as it was.
     */
    @OnClick(R.id.btn_save)
    public void saveSetting() {
        showLoadingDialog("请稍后");
        Request request = OrderApi.saveReceviceSetting(mAccount.id, "", "", tsstatic + "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    mAccount.tsstatic = tsstatic + "";
                    UserManager.getInstance().saveMyAccount(mAccount);
                } else {
                    ToastUtil.show(ctx, response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
            }
        });
        startRequest(request);
    }
}
