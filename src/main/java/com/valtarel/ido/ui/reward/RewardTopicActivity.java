/*
 * Shows a topic picker that first binds its views, then loads the user's topic tags from the
 * server and fills two tag groups: hot topics and the user's common topics. Typing in the search
 * box filters the text to letters, digits and Chinese characters; a non-empty result replaces both
 * groups with one clickable "#topic#" row. Picking a hot topic, a common topic or the typed topic
 * returns it to the caller as the "topic" extra with RESULT_OK and finishes. Hot topics the user
 * doesn't already have, and every typed topic, are also posted to the server as new labels first.
 */
package com.valtarel.ido.ui.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardTopic;
import com.valtarel.ido.view.tagview.OnTagClickListener;
import com.valtarel.ido.view.tagview.Tag;
import com.valtarel.ido.view.tagview.TagView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RewardTopicActivity extends IdoBaseActivity implements View.OnClickListener{
    /**
     * The search text after stringFilter; it is what the typed-topic row returns and posts.
     */
    private String filteredTopic;
    /**
     * Raw text of the search box, refreshed on each edit.
     */
    private String searchTopic;
    //热门话题
    private TagView rewardTopicHot;
    // 常用话题
    private TagView rewardTopicCommon;
    private EditText etSearchTopic;
    private ImageView ivClear;
    private TextView tvSearchTopic;
    private View llayoutTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_topic);
        initViews();
        // Views are bound first because setData, run from the response callback, writes into the
        // TagViews and the search row found by initViews.
        initDatas();
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
    /**
     * 获取话题
     */
    public void initDatas(){
        // Without an account id no request is sent, so both tag groups stay empty.
        if (mAccount.id!=null){
            showLoadingDialog("正在加载");
            Request request = RewardApi.getRewardTopicTag(mAccount.id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    // Every branch closes the loading dialog; only status 1 carries a RewardTopic
                    // in data.
                    if (response.status == 1) {
                        dismissLoadingDialog();
                         RewardTopic rewardTopic = (RewardTopic) response.data;
                        setData(rewardTopic);
                    } else {
                        dismissLoadingDialog();
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(error, RewardTopicActivity.this));
                }
            });
            startRequest(request);
        }
    }
    /**
     * Tags are added in list order, so a clicked tag's position indexes straight back into the
     * matching label list.
     */
    private void setData(final RewardTopic rewardTopicList) {
        //热门话题
        for (int i=0;i<rewardTopicList.getHotLabels().size();i++){
            // Hot labels are objects whose text comes from getContent, while private labels are
            // used as they are, wrapped in "#" on both sides for display.
            Tag tag = new Tag("#"+rewardTopicList.getHotLabels().get(i).getContent()+"#");
            tag.tagTextColor = Color.parseColor("#555555");
            tag.tagTextSize = 16;
            tag.radius = 10f;
            tag.layoutBorderSize = 1f;
            tag.layoutBorderColor = Color.parseColor("#555555");
            rewardTopicHot.addTag(tag);
        }
        //常用话题
        for (int i=0;i<rewardTopicList.getPrivateLabels().size();i++){
            Tag tag = new Tag("#"+rewardTopicList.getPrivateLabels().get(i)+"#");
            tag.tagTextColor = Color.parseColor("#555555");
            tag.tagTextSize = 16;
            tag.radius = 10f;
            tag.layoutBorderSize = 1f;
            tag.layoutBorderColor = Color.parseColor("#555555");
            rewardTopicCommon.addTag(tag);
        }
        rewardTopicHot.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(int position, Tag tag) {
                // The returned value is the bare content without the "#" marks.
                String topic = rewardTopicList.getHotLabels().get(position).getContent();
                Intent intent = new Intent();
                intent.putExtra("topic", topic);
                setResult(Activity.RESULT_OK, intent);
                // A hot topic is posted as a new label only when it is not already among the
                // user's private labels, so picking one twice doesn't add it twice; the request is
                // sent before finish().
                if (!rewardTopicList.getPrivateLabels().contains(topic)){
                    addLable(topic);
                }
                finish();
            }
        });
        rewardTopicCommon.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(int position, Tag tag) {
                String topic = rewardTopicList.getPrivateLabels().get(position);
                Intent intent = new Intent();
                intent.putExtra("topic", topic);
                setResult(Activity.RESULT_OK, intent);
                // Common topics already belong to the user, so nothing is posted.
                finish();
            }
        });
        tvSearchTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("topic", filteredTopic);
                setResult(Activity.RESULT_OK, intent);
                // The typed topic is posted every time, with no check against existing labels.
                addLable(filteredTopic);
                finish();
            }
        });
    }
    public void initViews(){
        TextView btnSearchTopicBack=(TextView) findViewById(R.id.btn_search_topic_back);
        btnSearchTopicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //匹配的话题
        tvSearchTopic=(TextView)findViewById(R.id.tv_search_topic);
        //热门、常用话题
        llayoutTopic=(View)findViewById(R.id.llayout_topic);
        //热门话题
        rewardTopicHot=(TagView)findViewById(R.id.reward_topic_hot);
        //常用话题
        rewardTopicCommon=(TagView) findViewById(R.id.reward_topic_common);
        //填写话题
        etSearchTopic=(EditText) findViewById(R.id.et_search_topic);
        //清除搜索内容
        ivClear=(ImageView)findViewById(R.id.iv_clear);
        // Visibility toggles between the typed-topic row and the hot/common layout on every
        // change.
        etSearchTopic.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice in s, so the filter always
                // sees the complete text.
                searchTopic=etSearchTopic.getText().toString();
                filteredTopic = stringFilter(searchTopic.toString());
                // Example: typing "@@" filters to "", so the topic layout comes back; typing "a
                // b!" filters to "ab" and shows "#ab#".
                if ("".equals(filteredTopic)){
                    tvSearchTopic.setVisibility(View.GONE);
                    llayoutTopic.setVisibility(View.VISIBLE);
                }else {
                    tvSearchTopic.setVisibility(View.VISIBLE);
                    tvSearchTopic.setText("#" + filteredTopic + "#");
                    llayoutTopic.setVisibility(View.GONE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * 只允许字母、数字和汉字
     */
    public static  String stringFilter(String str)throws PatternSyntaxException {
        // The negated class matches any character that is not an ASCII letter, a digit or a CJK
        // ideograph in U+4E00 to U+9FA5. Example: "Hi 你好!2" becomes "Hi你好2".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
    public void addLable(String lable){
        // Posts the label for the current account; a success response's data is read into a local
        // and nothing else is done with it, while a failure shows the server's message or the
        // Volley error type as a toast.
        Request request = RewardApi.getRewardInsertLabel(mAccount.id, lable, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    String data = (String) response.data;
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error,RewardTopicActivity.this));
            }
        });
        startRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged, which filters to "" and brings the topic
                // layout back.
                etSearchTopic.setText("");
                break;
        }
    }
}
