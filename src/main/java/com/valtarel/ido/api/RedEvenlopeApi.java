/*
 * Builds Volley requests for red envelope features: sending one, listing nearby ones, grabbing
 * one, and reading the grabbed list, the sent list and grab details. Each static method pairs an
 * action endpoint with a response type, puts the caller's strings into a HashMap and hands it to
 * an IdoRequest through setParams. The request is returned for the caller to enqueue. Coordinates
 * and amounts arrive as strings, so no number conversion happens here.
 */
package com.valtarel.ido.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;
import com.valtarel.ido.bean.RedEvenlopeBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.utils.IdoRequest;

import java.util.HashMap;
import java.util.List;

public class RedEvenlopeApi extends BaseApi {

    public static final String SENDREDENVELOPE = "http://api.service.example/?action=sendRedEnvelope";

    public static final String GRABRED = "http://api.service.example/?action=grabRed";

    public static final String REDRGABLIST = "http://api.service.example/?action=redGrabList";

    public static final String REDRSENDLIST = "http://api.service.example/?action=redSendList";

    public static final String REDRGABDETAIL = "http://api.service.example/?action=redGrabDetail";

    public static final String NEARREDLIST = "http://api.service.example/?action=nearRedList";

    /**
     * Passes money, totalCount and the coordinates through exactly as given, without checking or
     * formatting them.
     */
    public static Request sendRedEnvelopeRequest(String publisherMemberId,
                                                 String content,
                                                 String money,
                                                 String totalCount,
                                                 String address,
                                                 String lng,
                                                 String lat,
                                                 Response.Listener<BaseResultBean> successListener,
                                                 Response.ErrorListener errorListener) {
        // The reply is parsed as a RedEvenlopeBean, unlike the other calls here, which use
        // NearRedEvenlopeListBean.
        IdoRequest<RedEvenlopeBean> request = new IdoRequest<>(Request.Method.POST, SENDREDENVELOPE, RedEvenlopeBean.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("publisherMemberId", publisherMemberId);
        params.put("content", content);
        params.put("money", money);
        params.put("totalCount", totalCount);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", address);
        request.setParams(params);
        return request;
    }

    /**
     * Uses lowercase memberid as the key, whereas the grab and both list calls below send
     * memberId.
     */
    public static Request GetNearRedListRequest(String memberid, String lng, String lat,
                                                Response.Listener<BaseResultBean> successListener,
                                                Response.ErrorListener errorListener) {
        // The TypeToken keeps the element type, so the reply parses into a list of
        // NearRedEvenlopeListBean.
        IdoRequest<List<NearRedEvenlopeListBean>> request = new IdoRequest<List<NearRedEvenlopeListBean>>(Request.Method.POST, NEARREDLIST, new TypeToken<List<NearRedEvenlopeListBean>>() {}.getType(),
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("lng", lng);
        params.put("lat", lat);
        request.setParams(params);
        return request;
    }

    public static Request GetGRABREDRequest(String memberid,String redId,
                                                 Response.Listener<BaseResultBean> successListener,
                                                 Response.ErrorListener errorListener) {
        IdoRequest<NearRedEvenlopeListBean> request = new IdoRequest<NearRedEvenlopeListBean>(Request.Method.POST, GRABRED, NearRedEvenlopeListBean.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberid);
        params.put("redId", redId);
        request.setParams(params);
        // This is the only call in the class that turns off Volley's response cache, so a stored
        // reply is never reused for a grab.
        request.setShouldCache(false);
        return request;
    }

    public static Request GetREDRRABLISTRequest(String memberid,
                                            Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        // The grab list, the send list and the detail call all parse into a single
        // NearRedEvenlopeListBean, not a list of them.
        IdoRequest<NearRedEvenlopeListBean> request = new IdoRequest<NearRedEvenlopeListBean>(Request.Method.POST, REDRGABLIST, NearRedEvenlopeListBean.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberid);
        request.setParams(params);
        return request;
    }

    public static Request GetREDRSENDLISTRequest(String memberid,
                                                Response.Listener<BaseResultBean> successListener,
                                                Response.ErrorListener errorListener) {
        // Matches the grab list in response type and key; only the endpoint differs.
        IdoRequest<NearRedEvenlopeListBean> request = new IdoRequest<NearRedEvenlopeListBean>(Request.Method.POST, REDRSENDLIST, NearRedEvenlopeListBean.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberid);
        request.setParams(params);
        return request;
    }

    public static Request GetREDRGABDETAILRequest(String redId,
                                                 Response.Listener<BaseResultBean> successListener,
                                                 Response.ErrorListener errorListener) {
        IdoRequest<NearRedEvenlopeListBean> request = new IdoRequest<NearRedEvenlopeListBean>(Request.Method.POST, REDRGABDETAIL, NearRedEvenlopeListBean.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        // Details are looked up by envelope id alone, and no member id is sent.
        params.put("redId", redId);
        request.setParams(params);
        return request;
    }

}
