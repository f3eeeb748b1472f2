/*
 * Builds Volley requests for the order, payment, comment and cancellation endpoints of the server,
 * one static factory per call, all as POST. Each factory picks an endpoint URL, creates an
 * IdoRequest with a class or generic list Type for the response body plus the caller's listeners,
 * fills a HashMap of form fields and attaches it with setParams. The built request is returned
 * unsent, so the caller must add it to a Volley queue before anything goes over the network.
 * BASE_URL and PAGE_SIZE come from BaseApi, and IdoCache supplies the device push id for the two
 * person-count calls. Image uploads use MultipartRequest and report a raw String instead of a
 * BaseResultBean.
 */
package com.valtarel.ido.api;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valtarel.ido.bean.AlipayInfo;
import com.valtarel.ido.bean.LostOrder;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.OrderOfferList;
import com.valtarel.ido.bean.PayOkBean;
import com.valtarel.ido.bean.RobOrderBean;
import com.valtarel.ido.bean.WXPayInfo;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.utils.IdoRequest;
import com.valtarel.ido.utils.MultipartRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Each endpoint constant below is BASE_URL plus a path and is fixed when the class initialises, so
 * changing BASE_URL in BaseApi moves every endpoint together.
 */
public class OrderApi extends BaseApi {

    /**
     * Used by sendOrderRequest when no target member is given (tomemberid null or empty).
     */
    public static final String SEND_ORDER = BASE_URL + "surepublishorder";

    /**
     * Used by sendOrderRequest instead of SEND_ORDER when tomemberid is non-empty.
     */
    public static final String SEND_ORDER_TO_VIP = BASE_URL + "surepublishorderToVip";
    /**
     * Target of both multipart upload factories; they return a raw String response rather than a
     * parsed bean.
     */
    public static final String IMGUPLOAD = BASE_URL + "imgUpload";

    /**
     * Endpoint paths for cancelling; cancleOrder takes its URL as a parameter, so the caller
     * decides which cancel path is hit.
     */
    public static final String CANCLE_ORDER_NOPAY = BASE_URL + "delorder";
    public static final String CANCLE_ORDER_PAY = BASE_URL + "askCancelOrder";

    /**
     * The four list endpoints below are passed in as the url argument of sendOrderListRequet or
     * receiveOrderListRequet, which send the same paged body to any of them.
     */
    public static final String SEND_ORDER_LIST_DOING = BASE_URL + "orderfadaning";

    public static final String SEND_ORDER_LIST_HISTORY = BASE_URL + "historyfadan";

    public static final String RECEIVE_ORDER_LIST_DOING = BASE_URL + "orderpaidaning";

    public static final String RECEIVE_ORDER_LIST_HISTORY = BASE_URL + "historyqiangdan";

    public static final String RECEIVE_ORDER = BASE_URL + "getorderlist";

    public static final String LOST_ORDER_LIST = BASE_URL + "lostOrders";

    public static final String ROB_ORDER = BASE_URL + "scrambleorder";

    public static final String ORDER_DETAIL = BASE_URL + "getorderdetails";

    /**
     * Shared by getTzPersonNumRequest and getTzPersonNum_RedRequest, which differ only in the id
     * key sent.
     */
    public static final String GET_TZPERSON_NUM = BASE_URL + "gettzpersonnum";

    public static final String GET_ALL_MEMBER_INFO = BASE_URL + "getallmember";

    public static final String PAY_OK = BASE_URL + "orderpayover";

    public static final String CONFIRM_PAY = BASE_URL + "confpay";

    public static final String CUIKUAN = BASE_URL + "dept";

    public static final String TOUXU = BASE_URL + "complaint";


    /**
     * commentOrder picks between this and TO_MEMBER_COMMENT by its type argument.
     */
    public static final String FROM_MEMBER_COMMENT = BASE_URL + "comment";

    public static final String TO_MEMBER_COMMENT = BASE_URL + "commentFromPerson";

    public static final String TOMEMBER_ALLOW_CANCEL_ORDER = BASE_URL + "allowCancelOrder";

    public static final String FROMMEMBER_ALLOW_CANCEL_ORDER = BASE_URL + "FrommemberAllowCancelOrder";

    public static final String REFUSE_CANCLE_ORDER = BASE_URL + "refuseCancelOrder";

    public static final String TOMEMBERASKCANCELORDER = BASE_URL + "tomemberAskCancelOrder";

    // TOMEMBERDELORDER
    public static final String TOMEMBERDELORDER = BASE_URL + "tomemberDelorder";

    public static final String PUSH_SEND_ORDER = BASE_URL + "publishfadantongzhi";

    public static final String SAVE_RECEVIE_SETTING = BASE_URL + "setqdrule";

    /**
     * Both payment-info endpoints accept the same id-key scheme built in getAlipayInfo and
     * getWX_AlipayInfo.
     */
    public static final String ALIPAY_INFO = BASE_URL + "alipay";
    public static final String WX_ALIPAY_INFO = BASE_URL + "unifiedorder";

    public static final String ALIPAY_ACCOUNT = BASE_URL + "account";

    /**
     * Takes an orderPreId in the single-argument OrderOfferRequest, while ORDER_OFFER_ORDERPRE
     * takes memberId, orderId and money in the three-argument overload.
     */
    public static final String ORDER_OFFER = BASE_URL + "prePayBargainOrder";

    public static final String ORDER_OFFER_LIST = BASE_URL + "orderPreView";

    public static final String ORDER_OFFER_ORDERPRE = BASE_URL + "orderPre";

    /**
     * The page number is sent as given, with pageSize fixed at BaseApi.PAGE_SIZE; for example page
     * 2 yields page=2 and the same pageSize on every call, so paging is entirely the caller's
     * counter.
     */
    public static Request sendOrderListRequet(String url, String memberid, int page,
                                              Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        // The TypeToken's anonymous subclass keeps the generic List<Order> type at runtime, which
        // a plain List.class could not carry to IdoRequest.
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<Order>>() {
                }.getType(), // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberid);
        params.put("page", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        request.setParams(params);
        return request;
    }

    /**
     * Sends the order id together with the device's push id read from IdoCache at build time, so a
     * push id changed afterwards is not reflected in an already built request.
     */
    public static Request getTzPersonNumRequest(String orderid,
                                                Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = OrderApi.GET_TZPERSON_NUM;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<Order>>() {
                }.getType(), // Object
                successListener, errorListener);
        // long timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("devnumber", IdoCache.getJpushId());
        request.setParams(params);
        return request;
    }

    /**
     * Same endpoint, response type and retry policy as getTzPersonNumRequest, but the id travels
     * under the key redId instead of orderid.
     */
    public static Request getTzPersonNum_RedRequest(String orderid,
                                                    Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = OrderApi.GET_TZPERSON_NUM;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<Order>>() {
                }.getType(), // Object
                successListener, errorListener);

        // long timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("redId", orderid);
        params.put("devnumber", IdoCache.getJpushId());
        request.setParams(params);
        return request;
    }

    /**
     * Body-identical to sendOrderListRequet; the two differ only in name, and the url argument
     * decides which list endpoint is queried.
     */
    public static Request receiveOrderListRequet(String url, String memberid, int page,
                                                 Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<Order>>() {
                }.getType(), // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberid);
        params.put("page", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        request.setParams(params);
        return request;
    }

    /**
     * The detail response is parsed as a single Order rather than a list.
     */
    public static Request orderDetailRequest(boolean isPay, String orderId, String type,
                                             Response.Listener<BaseResultBean> successListener,
                                             Response.ErrorListener errorListener) {
        String url = ORDER_DETAIL;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                Order.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("type", type);
        params.put("orderid", orderId);

        // When isPay is false the hasPaied key is left out entirely rather than sent as 0.
        if (isPay) {
            params.put("hasPaied", "1");
        }
        request.setParams(params);
        // Caching is switched off so each detail call goes to the network instead of returning a
        // stored response.
        request.setShouldCache(false);
        return request;
    }

    public static Request sendOrderRequest(String districtid, int isGiveOther, String memberid,
                                           String tomemberid, String ordercontent, String ordermoney,
                                           String ordertime, String address, String area, String distance_range,
                                           String lng, String lat,
                                           String imageUrls, String labels,
                                           Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url;
        // TextUtils.isEmpty treats both null and "" as empty, so either value sends the order to
        // the general endpoint and omits tomemberid.
        if (TextUtils.isEmpty(tomemberid)) {
            url = SEND_ORDER;
        } else {
            // order addressed to a specific member
            url = SEND_ORDER_TO_VIP;
        }
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                Order.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("frommemberid", memberid);
        if (!TextUtils.isEmpty(tomemberid)) {
            params.put("tomemberid", tomemberid);
        }
        // -1 is the value meaning "not set": with isGiveOther -1 the key is omitted, while 0 or 1
        // are sent as text, e.g. 1 becomes isGiveOther=1.
        if (isGiveOther != -1) {
            params.put("isGiveOther", "" + isGiveOther);
        }
        params.put("content", ordercontent);
        params.put("money", ordermoney);
        params.put("timelength", ordertime);
        params.put("serviceaddress", address);
        params.put("serviceArea", area);
        params.put("districtid", districtid);
        // img is always sent blank and version is fixed at 1, while any image references passed in
        // travel in imageUrls.
        params.put("img", "");
        params.put("distance_range", distance_range);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("version", "1");
        params.put("imageUrls", imageUrls);
        params.put("labels", labels);

        request.setParams(params);
        return request;
    }

    /**
     * The multipart part is named file; note the constructor takes errorListener before
     * successListener, the reverse of IdoRequest.
     */
    public static Request sendOrderRequest_file(File file,
                                                Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        String url = IMGUPLOAD;
        MultipartRequest requestF = new MultipartRequest(url, errorListener, successListener, "file", file);
        return requestF;
    }

    /**
     * Same as sendOrderRequest_file, but hands the whole list to MultipartRequest under the single
     * part name file.
     */
    public static Request sendOrderRequest_files(List<File> file,
                                                 Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        String url = IMGUPLOAD;
        MultipartRequest requestF = new MultipartRequest(url, errorListener, successListener, "file", file);
        return requestF;
    }

    /**
     * Combines the member id, coordinates and the usual page and pageSize fields; coordinates are
     * passed through as strings without checking.
     */
    public static Request unRecevierOrderListRequest(String memberid, String lng, String lat, int page,
                                                     Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = RECEIVE_ORDER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<Order>>() {
                }.getType(), // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberid);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("page", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        request.setParams(params);
        return request;
    }

    /**
     * Unlike the other calls this one sends memberId and lon as its keys and has no paging fields,
     * so the server returns the list in one response parsed as List<LostOrder>.
     */
    public static Request lostOrderListRequest(String memberid, String lng, String lat,
                                               Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = LOST_ORDER_LIST;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<LostOrder>>() {
                }.getType(), // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberid);
        params.put("lon", lng);
        params.put("lat", lat);
        request.setParams(params);
        return request;
    }

    /**
     * The response is parsed as a RobOrderBean; the order id and member id are the only fields.
     */
    public static Request robOrder(
            String orderid, String memberid,
            Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = ROB_ORDER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                RobOrderBean.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("memberid", memberid);
        request.setParams(params);
        return request;
    }

    // type 1 uses FROM_MEMBER_COMMENT, any other value TO_MEMBER_COMMENT
    public static Request commentOrder(int type, String orderid, String commentstar, String commentcontent,
                                       Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url;
        if (type == 1) {
            url = FROM_MEMBER_COMMENT;
        } else {
            url = TO_MEMBER_COMMENT;
        }
        // Comment results are parsed as a plain String; the star rating is passed through as text
        // without range checking.
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("commentstar", commentstar);
        params.put("commentcontent", commentcontent);
        request.setParams(params);
        return request;
    }

    /**
     * The memberid argument is sent as tousurenid and beitousurenid names the other party; type is
     * passed through as given.
     */
    public static Request commitTouSuRequest(String memberid, String type, String beitousurenid, String content,
                                             Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = TOUXU;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("tousurenid", memberid);
        params.put("beitousurenid", beitousurenid);
        // Content is optional: null or empty content leaves the key out rather than sending a
        // blank value.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        request.setParams(params);
        return request;
    }

    /**
     * The three cancel-decision calls below send an identical orderid and memberid body and differ
     * only in their endpoint constant.
     */
    public static Request toMemberAllowCancelOrder(
            String orderid, String memberid,
            Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = OrderApi.TOMEMBER_ALLOW_CANCEL_ORDER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("memberid", memberid);
        request.setParams(params);
        return request;
    }

    public static Request fromMemberAllowCancelOrder(String orderid, String memberid, Response.Listener<BaseResultBean> successListener,
                                                     Response.ErrorListener errorListener) {
        String url = OrderApi.FROMMEMBER_ALLOW_CANCEL_ORDER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("memberid", memberid);
        request.setParams(params);
        return request;
    }

    public static Request refuseCancelOrder(String orderid, String memberid, Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        String url = OrderApi.REFUSE_CANCLE_ORDER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("memberid", memberid);
        request.setParams(params);
        return request;
    }

    /**
     * The url chooses which cancel endpoint is hit; this overload sends only the order id, the
     * next one adds the member id.
     */
    public static Request cancleOrder(String url, String orderid, Response.Listener<BaseResultBean> successListener,
                                      Response.ErrorListener errorListener) {
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        request.setParams(params);
        return request;
    }

    public static Request cancleOrder(String url, String orderid, String memberid, Response.Listener<BaseResultBean> successListener,
                                      Response.ErrorListener errorListener) {
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        params.put("memberid", memberid);
        request.setParams(params);
        return request;
    }

    /**
     * Sends only the order id; the String response carries no parsed fields.
     */
    public static Request pushSendOrder(String orderid,
                                        Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = PUSH_SEND_ORDER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        request.setParams(params);
        return request;
    }

    /**
     * Exactly one id key is sent, chosen in order: a non-null proOrderId wins even over type and
     * isReward, then type, then isReward, else mediaId; for example proOrderId null, type false,
     * isReward true sends redEnvelopeId=orderId.
     */
    public static Request getAlipayInfo(String proOrderId, String orderId, boolean type, boolean isReward,
                                        Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = ALIPAY_INFO;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                AlipayInfo.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        // The check is for null only, so an empty proOrderId still selects goldOrderId and ignores
        // orderId.
        if (proOrderId!=null){
            params.put("goldOrderId", proOrderId);
        }else if (type) {
            params.put("orderId", orderId);
        } else if (isReward) {
            params.put("redEnvelopeId", orderId);
        } else {
            params.put("mediaId", orderId);
        }
        request.setParams(params);
        // Payment info is fetched fresh each time because caching is disabled.
        request.setShouldCache(false);
        return request;
    }

    /**
     * Shortcut for the red-envelope branch of getAlipayInfo: always sends redEnvelopeId with no
     * other key.
     */
    public static Request getAlipayInfo_Red(String redEnvelopeId,
                                            Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = ALIPAY_INFO;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                AlipayInfo.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("redEnvelopeId",redEnvelopeId);

        request.setParams(params);
        request.setShouldCache(false);
        return request;
    }

    /**
     * Red-envelope counterpart for the second payment endpoint, parsed as WXPayInfo instead of
     * AlipayInfo.
     */
    public static Request getWX_AlipayInfo_Red(String redEnvelopeId,
                                               Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = WX_ALIPAY_INFO;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                WXPayInfo.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("redEnvelopeId",redEnvelopeId);

        request.setParams(params);
        request.setShouldCache(false);
        return request;
    }

    /**
     * Uses the same precedence as getAlipayInfo (proOrderId, then type, then isReward, then
     * mediaId) but targets WX_ALIPAY_INFO and parses a WXPayInfo.
     */
    public static Request getWX_AlipayInfo(String proOrderId,String orderid, boolean type, boolean isReward,
                                           Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = WX_ALIPAY_INFO;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                WXPayInfo.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        if (proOrderId!=null){
            params.put("goldOrderId", proOrderId);
        }else if (type) {
            params.put("orderId", orderid);
        } else if (isReward) {
            params.put("redEnvelopeId", orderid);
        } else {
            params.put("mediaId", orderid);
        }

        request.setParams(params);
        request.setShouldCache(false);
        return request;
    }

    public static Request getAlipayAccount(String orderid, Response.Listener<BaseResultBean> successListener,
                                           Response.ErrorListener errorListener) {
        String url = ALIPAY_ACCOUNT;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        request.setParams(params);
        return request;
    }

    /**
     * The payer and payee ids and the amount are passed through unchanged as strings; no
     * arithmetic is done on the money here.
     */
    public static Request buildPayOk(String orderid, String fukuanrenid,
                                     String shoukuanmemberid, String shoukuanmembermoney, Response.Listener<BaseResultBean> successListener,
                                     Response.ErrorListener errorListener) {
        String url = PAY_OK;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                PayOkBean.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);

        params.put("fukuanrenid", fukuanrenid);
        params.put("shoukuanmemberid", shoukuanmemberid);
        params.put("shoukuanmembermoney", shoukuanmembermoney);
        // agent fields are always sent as 0
        params.put("dailiuserid", "0");
        params.put("dailiusermoney", "0");
        request.setParams(params);
        return request;
    }

    /**
     * Returns a List<Member> for the given order via the generic TypeToken.
     */
    public static Request loadOrderNearbyInfo(String orderid,
                                              Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = GET_ALL_MEMBER_INFO;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<Member>>() {
                }.getType(), // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        request.setParams(params);
        return request;
    }

    /**
     * The start time, end time and tsstatic values are sent exactly as the caller formats them.
     */
    public static Request saveReceviceSetting(String memberid, String qdstartime, String qdendtime, String tsstatic,
                                              Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = SAVE_RECEVIE_SETTING;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberid);
        params.put("qdstartime", qdstartime);
        params.put("qdendtime", qdendtime);
        params.put("tsstatic", tsstatic);
        request.setParams(params);
        return request;
    }

    public static Request confirmPayRequest(String orderid, Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        String url = CONFIRM_PAY;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        request.setParams(params);
        return request;
    }

    /**
     * Unlike the other single-id calls, this response is parsed as an Order rather than a String.
     */
    public static Request cuikuanRequest(String orderid, Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
        String url = CUIKUAN;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                Order.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderid);
        request.setParams(params);
        return request;
    }

    /**
     * Three-argument overload posts to ORDER_OFFER_ORDERPRE; the one-argument overload below posts
     * an orderPreId to ORDER_OFFER instead.
     */
    public static Request OrderOfferRequest(String memberId,String orderid,String money, Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        String url = ORDER_OFFER_ORDERPRE;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("orderId",orderid);
        params.put("money",money);
        request.setParams(params);
        return request;
    }

    public static Request OrderOfferRequest(String orderPreId, Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        String url = ORDER_OFFER;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                String.class, // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderPreId", orderPreId);
        request.setParams(params);
        return request;
    }

    /**
     * Paged the same way as the order lists, with page from the caller and pageSize from
     * PAGE_SIZE, and parsed as List<OrderOfferList>.
     */
    public static Request OrderOfferListRequest(String memberId, String orderid, int page, Response.Listener<BaseResultBean> successListener,
                                                Response.ErrorListener errorListener) {
        String url = ORDER_OFFER_LIST;
        IdoRequest request = new IdoRequest(Request.Method.POST, url, // URL
                new TypeToken<List<OrderOfferList>>() {}.getType(), // Object
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("orderId",orderid);
        params.put("page", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        request.setParams(params);
        return request;
    }
}
