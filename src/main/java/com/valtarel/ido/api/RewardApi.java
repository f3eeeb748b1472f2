/*
 * Builds request objects for the reward feature's server actions, with one static factory per
 * action, each pairing an action URL constant with a form parameter map. Every factory creates a
 * POST IdoRequest and gives it the expected reply shape, which is a bean class, String.class, or a
 * Gson TypeToken for lists. It also passes the caller's success and error listeners, fills a fresh
 * HashMap of parameters, hands that map to setParams and returns the request. No factory sends
 * anything or keeps state, so the caller must add the returned request to a Volley queue before
 * any listener can fire.
 */
package com.valtarel.ido.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewadPulishSucceed;
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.bean.reward.RewardJoin;
import com.valtarel.ido.bean.reward.RewardOrderList;
import com.valtarel.ido.bean.reward.RewardPlay;
import com.valtarel.ido.bean.reward.RewardPulish;
import com.valtarel.ido.bean.reward.RewardTopic;
import com.valtarel.ido.utils.IdoRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is used without an instance; each factory call builds an
 * independent request and parameter map, so results can be created and queued in any order.
 */
public class RewardApi extends BaseApi {
    /**
     * 点赞
     */

    public static final String REWARD_DYNAMICVIEW_PRAISE = "http://api.reward.example/?action=dynamicPraise";
    /**
     * 取消点赞
     */

    public static final String REWARD_DYNAMICVIEW_PRAISE_CANCEL = "http://api.reward.example/?action=dynamicPraiseCancel";
    /**
     * 发布
     */
    public static final String REWARD_PUBLISHED = "http://api.reward.example/?action=saveOneMediaOrder";
    /**
     * 动态话题
     */
    public static final String REWARD_LABEL = "http://api.reward.example/?action=memberLabel";
    /**
     * 插入标签
     */
    public static final String REWARD_INSERTLABEL = "http://api.reward.example/?action=insertLabel";
    /**
     * 我参与的
     */
    public static final String REWARD_MY_JOIN = "http://api.reward.example/?action=joinedMediaOrderView";
    /**
     * 我发布的
     */
    public static final String REWARD_MY_PUBLISHED = "http://api.reward.example/?action=publishedMediaOrderView";
    /**
     * 收藏
     */
    public static final String REWARD_COLLECT = "http://api.reward.example/?action=collectMedia";
    /**
     * 取消收藏
     */
    public static final String REWARD_UN_COLLECT = "http://api.reward.example/?action=deleteCollectMedia";
    /**
     * 收藏列表
     */
    public static final String REWARD_COLLECT_LIST = "http://api.reward.example/?action=collectMediaOrderView";
    /**
     * 悬赏详情
     */
    public static final String REWARD_DETAIL = "http://api.reward.example/?action=getOneMediaOrder";
    /**
     * 置顶动态
     */
    public static final String REWARD_PLAY_DYNAMICVIEW = "http://api.reward.example/?action=dynamicView";

    /**
     * 排名列表
     */
    public static final String REWARD_ORDER_LIST = "http://api.reward.example/?action=dynamicViewRank";

    //所有

    public static final String REWARD_ALL_LIST = "http://api.reward.example/?action=dynamicViewAll";
    /**
     * Action used by getRewardPulishVideo to add a dynamic post carrying a video link and its
     * thumbnail under a reward order.
     */
    public static final String REWARD_PUBLISH_VIDEO = "http://api.reward.example/?action=insertDynamic";
    /**
     * Action used by getRewardReport, whose request carries only a type and an id.
     */
    public static final String REWARD_REPORT = "http://api.reward.example/?action=report";

    /**
     * 获取举报请求
     *
     * @return request
     */
    public static Request getRewardReport(String type, String id, Response.Listener<BaseResultBean> listener, Response.ErrorListener errorListener) {
        String url = REWARD_REPORT;

        // String.class is passed as the reply type, so no reward bean is built for a report, while
        // the listener is still typed for BaseResultBean like every other factory here.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, listener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        // Both values go into the map as given with no checks, and HashMap accepts a null value,
        // so a missing type or id still yields a request.
        params.put("type", type);
        params.put("id", id);
        // The map is attached before the request is returned, so the caller receives a complete
        // request and only has to queue it.
        rg.setParams(params);

        // Returned unsent; nothing reaches the network until the caller adds it to a request
        // queue.
        return rg;
    }

    /**
     * 悬赏详情
     */
    public static Request getRewardDetail(String memberId, String mediaOrderId, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {


        String url = REWARD_DETAIL;

        // RewardDetail.class asks for a single detail object here, while getRewardCollectList
        // decodes the same bean type inside a List.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, RewardDetail.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();
        //用户id
        params.put("memberId", memberId);
        //悬赏id
        params.put("mediaOrderId", mediaOrderId);


        rg.setParams(params);

        return rg;
    }

    /**
     * 排名列表
     *
     * @param memberId            用户id
     * @param mediaOrderId        悬赏id
     * @param page                页码
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardOrderList(String memberId, String mediaOrderId, String page, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {


        String url = REWARD_ORDER_LIST;

        // An anonymous TypeToken subclass keeps the generic argument at runtime, so the reply can
        // be decoded as List<RewardOrderList>, which a plain class literal cannot express because
        // of erasure.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, new TypeToken<List<RewardOrderList>>() {
        }.getType(), idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();
        //用户id
        params.put("memberId", memberId);
        //悬赏id
        params.put("mediaOrderId", mediaOrderId);
        // Concatenating with an empty string leaves a String page unchanged, except that a null
        // page becomes the four-character text null instead of a null map value.
        params.put("page", "" + page);
        //长度
        params.put("pageSize", "16");

        rg.setParams(params);

        return rg;
    }

    /**
     * 所有 动态列表
     *
     * @param memberId            用户id
     * @param mediaOrderId        悬赏id
     * @param page                页码
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardALLList(String memberId, String mediaOrderId, String page, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {


        String url = REWARD_ALL_LIST;

        // Same parameters and the same RewardOrderList element type as getRewardOrderList, so both
        // lists decode into one item bean and differ only in the action they call.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, new TypeToken<List<RewardOrderList>>() {
        }.getType(), idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();
        //用户id
        params.put("memberId", memberId);
        //悬赏id
        params.put("mediaOrderId", mediaOrderId);
        // As in the rank list, a null page is sent as the text null rather than being rejected.
        params.put("page", "" + page);
        //长度
        params.put("pageSize", "16");

        rg.setParams(params);

        return rg;
    }

    /**
     * 置顶动态
     */
    public static Request getRewardDynamicView(String memberId, String dynamicId, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_PLAY_DYNAMICVIEW;

        // The reply is decoded as RewardPlay, one object for the dynamic named by dynamicId as
        // seen by memberId.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, RewardPlay.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        /**
         * dynamicId 动态id
         * memberId 用户id
         */
        params.put("memberId", memberId);
        params.put("dynamicId", dynamicId);
        // Only these two keys are sent, so the member and dynamic ids must already be known to the
        // caller.
        rg.setParams(params);

        return rg;
    }

    /**
     * 点赞
     *
     * @param memberId            用户id
     * @param dynamicId           动态id
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardDynamicPraise(String memberId, String dynamicId, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        // Praise and its cancel build identical requests apart from the action URL, so the caller
        // picks which one to send from the current praise state; nothing here stops praise from
        // being sent twice.
        String url = REWARD_DYNAMICVIEW_PRAISE;

        // A String reply is enough here because the request reports success or failure and returns
        // no data bean.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        /**
         * memberId 用户id
         * dynamicId 动态id
         */
        params.put("memberId", memberId);
        params.put("dynamicId", dynamicId);
        rg.setParams(params);

        return rg;
    }

    /**
     * 取消点赞
     *
     * @param memberId            用户id
     * @param dynamicId           动态id
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardDynamicPraiseCancel(String memberId, String dynamicId, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        // Mirror of getRewardDynamicPraise using the cancel action, with the same keys and the
        // same String reply type.
        String url = REWARD_DYNAMICVIEW_PRAISE_CANCEL;

        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        /**
         * memberId 用户id
         * dynamicId 动态id
         */
        params.put("memberId", memberId);
        params.put("dynamicId", dynamicId);
        rg.setParams(params);

        return rg;
    }

    /**
     * 发布悬赏
     *
     * @param publisher           用户id
     * @param scope               范围 城市
     * @param words               内容
     * @param imgs                图片
     * @param labels              标签
     * @param address             地址
     * @param money               金额
     * @param deadline            期限
     * @param idoResponseListener 回调
     * @param errorListener       错误信息
     * @return 发布请求
     */
    public static Request getRewardPublished(String publisher, String scope, final String words, String imgs, String labels, String address, String lat, String lng, String decode, String money, String deadline, String hasPaied, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_PUBLISHED;

        // RewadPulishSucceed is the reply bean, which makes this the only publish path here that
        // decodes a bean; getRewardPulishVideo decodes a plain String.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, RewadPulishSucceed.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        // All values pass through as strings: money, deadline, lat and lng are not parsed or
        // range-checked here, so their format is whatever the caller supplies.
        params.put("memberId", publisher);//用户id
        params.put("scope", scope);//范围
        params.put("words", words);//输入的内容
        // imgs is a single string, so several images must already be joined into one value by the
        // caller.
        params.put("imgs", imgs);//图片的名字
        params.put("labels", labels);//标签
        params.put("address", address);
        params.put("money", money);
        params.put("deadline", deadline);
        params.put("lat", lat);
        params.put("lng", lng);
        // The decode argument is sent under the key districtId, so the Java parameter name and the
        // key sent in the form do not match.
        params.put("districtId", decode);
        // The parameter map holds eleven entries, all of them set before the request is returned.
        rg.setParams(params);

        return rg;
    }

    /**
     * 获取动态标签
     *
     * @param userid              用户id
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardTopicTag(String userid, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_LABEL;

        // Reads the member's topic labels into RewardTopic, and pairs with getRewardInsertLabel,
        // which adds one label for the same member id.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, RewardTopic.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", userid);
        rg.setParams(params);

        return rg;
    }

    /**
     * 插入动态标签
     *
     * @param userid              用户id
     * @param label               标签
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardInsertLabel(String userid, String label, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_INSERTLABEL;

        // A duplicate or empty label is not filtered here, so whatever the server decides comes
        // back through the String reply.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", userid);
        params.put("label", label);
        rg.setParams(params);

        return rg;
    }

    /**
     * 我参与的
     *
     * @param userid              用户id
     * @param page                页码
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardMyJoin(String userid, String page, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_MY_JOIN;

        // Items decode as RewardJoin, while the published list uses RewardPulish, even though both
        // send memberId, page and a size of 15.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, new TypeToken<List<RewardJoin>>() {
        }.getType(), idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", userid);
        params.put("page", "" + page);
        // 15 per page for the personal lists, one fewer than the rank and all-dynamic lists.
        params.put("pageSize", "15");
        rg.setParams(params);

        return rg;
    }

    /**
     * 我发布的（所有）
     *
     * @param userid              用户id
     * @param page                页码
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardMyPublished(String userid, String page, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_MY_PUBLISHED;

        // Same request shape as getRewardMyJoin, but under the published action and with
        // RewardPulish as the list element type.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, new TypeToken<List<RewardPulish>>() {
        }.getType(), idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", userid);
        params.put("page", "" + page);
        params.put("pageSize", "15");
        rg.setParams(params);

        return rg;
    }

    /**
     * 收藏悬赏
     *
     * @param userid              用户id
     * @param mediaId             悬赏id
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardCollect(String userid, String mediaId, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_COLLECT;

        // Collect and uncollect send the same two keys and differ only in their action, like the
        // praise pair above.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", userid);
        // The key is mediaId, not mediaOrderId as in the detail and list calls, so callers must
        // keep the two key names apart when passing a reward id.
        params.put("mediaId", mediaId);
        rg.setParams(params);

        return rg;
    }

    /**
     * 取消收藏
     *
     * @param userid              用户id
     * @param mediaId             悬赏id
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardUnCollect(String userid, String mediaId, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_UN_COLLECT;

        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", userid);
        params.put("mediaId", mediaId);
        rg.setParams(params);

        return rg;
    }

    /**
     * 收藏列表
     *
     * @param userid              用户id
     * @param page                页码
     * @param idoResponseListener 回调
     * @param errorListener       错误类
     * @return request
     */
    public static Request getRewardCollectList(String userid, String page, Response.Listener<BaseResultBean> idoResponseListener, Response.ErrorListener errorListener) {
        String url = REWARD_COLLECT_LIST;

        // Collected entries decode as RewardDetail, so one bean class serves both the single
        // detail reply and each row of this list.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, new TypeToken<List<RewardDetail>>() {
        }.getType(), idoResponseListener, errorListener);

        Map<String, String> params = new HashMap<String, String>();

        params.put("memberId", userid);
        // Paged like the other personal lists, with the same null-to-text behaviour for page.
        params.put("page", "" + page);
        params.put("pageSize", "15");
        rg.setParams(params);

        return rg;
    }

    /**
     * 发布视频
     *
     * @param userid 用户id
     * @return request
     */
    public static Request getRewardPulishVideo(String userid, String mediaOrderId, String createTime, String words, String videoUrl, String videoPictureUrl, String districtId, Response.Listener<BaseResultBean> listener, Response.ErrorListener errorListener) {
        String url = REWARD_PUBLISH_VIDEO;

        // A plain String reply, so the new dynamic is not returned as a bean and the caller must
        // reload a list to see it.
        IdoRequest rg = new IdoRequest(Request.Method.POST, url, String.class, listener, errorListener);

        Map<String, String> params = new HashMap<String, String>();
        /**
         * memberId  用户id
         * mediaOrderId  悬赏id
         * districtId  地区id
         * words  内容
         * videoUrl  视频url
         * videoPictureUrl  视频缩略图url
         */

        params.put("memberId", userid);
        // mediaOrderId ties the new video dynamic to an existing reward order, and districtId
        // places it in a region.
        params.put("mediaOrderId", mediaOrderId);

        params.put("words", words);
        params.put("districtId", districtId);
        params.put("videoUrl", videoUrl);
        params.put("videoPictureUrl", videoPictureUrl);
        // The map holds six entries, set in the order shown, though HashMap keeps no order for the
        // form.
        rg.setParams(params);

        return rg;
    }
}
