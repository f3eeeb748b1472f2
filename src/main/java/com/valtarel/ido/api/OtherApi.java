/*
 * Builds Volley requests for the app's miscellaneous server calls: feedback, version check,
 * location reporting, area ads, news, nearby merchants, product orders, default texts, the gold
 * merchant application workflow and the trade list. Each static method creates an IdoRequest from
 * an HTTP method, an endpoint, the type the reply is parsed into and the caller's two listeners.
 * It then fills a parameter map, hands it over with setParams and returns the request. Nothing is
 * sent here: the caller must add the returned request to a Volley queue, and the listeners fire
 * from that queue. The methods share no state beyond the endpoint constants.
 */
package com.valtarel.ido.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valtarel.ido.bean.AreaAds;
import com.valtarel.ido.bean.FJitemBean;
import com.valtarel.ido.bean.NewsListBean;
import com.valtarel.ido.bean.ProOrderDataBean;
import com.valtarel.ido.bean.ProOrderItemBean;
import com.valtarel.ido.bean.SqResBean;
import com.valtarel.ido.bean.itemTrade;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.update.pojo.UpdateInfo;
import com.valtarel.ido.utils.IdoRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds only constants and static factories, so it is used without an instance, and each call
 * builds a new request object.
 */
public class OtherApi extends BaseApi {

    /**
     * The query string already carries the action and the platform, which is why getUpdateInfo
     * adds no parameters of its own.
     */
    public static final String CHECK_UPDATE = "http://api.service.example/?action=version&type=android";

    public static final String COMMIT_SUGGEST = "http://api.service.example/?action=suggest";

    public static final String AREA_ADS = "http://api.service.example/?action=adarea";

    /**
     * The news endpoint uses a different host and path from the action-based endpoints, and
     * getNewsList sends it only paging fields.
     */
    public static final String INFO_CENTER = "http://a.service.example/Api/News";

    /**
     * Endpoints of this form choose the server operation through the action query parameter, so
     * the parameter maps below never repeat it.
     */
    public static final String GET_FJSJ = "http://api.service.example/?action=getNearGoldObj";

    public static final String GET_POLIST="http://api.service.example/?action=goldOrderListView";

    public static final String GET_PROORDDATA="http://api.service.example/?action=goldOrderDetail";

    public static final String POST_PROORD="http://api.service.example/?action=goldOrderJson";

    public static final String GET_FDTXT="http://api.service.example/?action=defaultContens";

    public static final String POST_APPLY="http://api.service.example/?action=goToGold";

    public static final String POST_QUERYRESULTS="http://api.service.example/?action=getGoldVerify";

    public static final String POST_UPDATE="http://api.service.example/?action=updateGoldObj";

    public static final String POST_CANCE="http://api.service.example/?action=goldCancel";

    public static final String GET_AllTRADE="http://api.service.example/?action=getAllTrade";

    /**
     * Sends the member id and feedback text as a POST form, and the reply type is declared as
     * String rather than a bean.
     */
    public static Request commitSuggestRequest(String memberid, String contentStr,
                                               Response.Listener<BaseResultBean> successListener,
                                               Response.ErrorListener errorListener) {
        IdoRequest<String> request = new IdoRequest<>(Request.Method.POST, COMMIT_SUGGEST, String.class,
                successListener, errorListener);
        // A HashMap is enough because the two keys need no fixed order, and a null content is
        // stored as a null value rather than skipped.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        params.put("content", contentStr);
        request.setParams(params);
        return request;
    }

    //版本检测
    public static Request getUpdateInfo(Response.Listener<BaseResultBean> successListener,
                                        Response.ErrorListener errorListener) {
        IdoRequest<UpdateInfo> request = new IdoRequest<>(Request.Method.GET, CHECK_UPDATE, UpdateInfo.class,
                successListener, errorListener);
        // An empty map is still set, so the only parameters are the action and type already in
        // CHECK_UPDATE.
        HashMap<String, String> params = new HashMap<>();
        request.setParams(params);
        return request;
    }

    // 更新经纬度
    public static Request updateLocationInfo(String memberid, double lat, double lng, String verCode,
                                             Response.Listener<BaseResultBean> successListener,
                                             Response.ErrorListener errorListener) {
        // Uses the bare host and passes the action as an ordinary parameter, unlike the constant
        // endpoints above.
        String url = "http://api.service.example/";
        IdoRequest<String> request = new IdoRequest<>(Request.Method.GET, url, String.class,
                successListener, errorListener);
        // LinkedHashMap keeps insertion order, so action stays first and the other fields follow
        // in the order written.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "getapk");
        params.put("memberid", memberid);
        // String concatenation uses Double.toString, so 31.25 becomes "31.25", while a value below
        // 0.001 such as 0.0005 becomes "5.0E-4" in scientific notation.
        params.put("lat", lat + "");
        params.put("lng", lng + "");
        params.put("vercode", verCode);
        request.setParams(params);
        return request;
    }

    //区域广告
    public static Request getAreaAdsRequest(String cityname,
                                            Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        String url =  "http://api.service.example/";
        IdoRequest<AreaAds> request = new IdoRequest<>(Request.Method.GET, url, AreaAds.class,
                successListener, errorListener);
        // Only action and cityname are sent here, and the HashMap leaves their order unfixed.
        HashMap<String, String> params = new HashMap<>();
        params.put("action","adarea");
        params.put("cityname",cityname);
        request.setParams(params);
        // Turns off Volley's response cache for this request, so a stored reply is not reused and
        // ads for the city are fetched again each time.
        request.setShouldCache(false);
        return request;
    }

    /**
     * This overload also sends the province and is chosen when two strings come before the
     * listeners. Both overloads parse into AreaAds and skip the cache.
     */
    public static Request getAreaAdsRequest(String province,String cityname,
                                            Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        String url =  "http://api.service.example/";
        IdoRequest<AreaAds> request = new IdoRequest<>(Request.Method.GET, url, AreaAds.class,
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action","adarea");
        params.put("provincename", province);
        params.put("cityname", cityname);
        request.setParams(params);
        request.setShouldCache(false);
        return request;
    }

    //资讯列表
    public static Request getNewsList(String page,
                                      Response.Listener<BaseResultBean> successListener,
                                      Response.ErrorListener errorListener) {
        IdoRequest<NewsListBean> request = new IdoRequest<>(Request.Method.GET, INFO_CENTER, NewsListBean.class,
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The page arrives as a string and is sent unchanged, while the page size is fixed at 10
        // and the cache is turned off below.
        params.put("page",page);
        params.put("pageSize","10");
        request.setParams(params);
        request.setShouldCache(false);
        return request;
    }

    //附近商家
    public static Request getFJSJList(double lat,
                                      double lon,
                                      int type,
                                      int page,
                                      Response.Listener<BaseResultBean> successListener,
                                      Response.ErrorListener errorListener) {
        // The anonymous Gson TypeToken subclass captures List<FJitemBean> at runtime, because
        // List.class alone would lose the element type.
        IdoRequest<List<FJitemBean>> request = new IdoRequest<List<FJitemBean>>(Request.Method.POST, GET_FJSJ, new TypeToken<List<FJitemBean>>() {}.getType(),
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Longitude goes out under the key lon here, not lng as in updateLocationInfo. The ints
        // become strings, so type 2 and page 1 are sent as "2" and "1", with a fixed page size of
        // 15.
        params.put("lat",lat+"");
        params.put("lon",lon+"");
        params.put("type",""+type);
        params.put("page",""+page);
        params.put("pageSize","15");
        request.setParams(params);
        return request;
    }

    //商品订单列表
    public static Request getProOrderList(String id,
                                          Response.Listener<BaseResultBean> successListener,
                                          Response.ErrorListener errorListener) {
        // Uses the same TypeToken approach as getFJSJList to parse a list of ProOrderItemBean.
        IdoRequest<List<ProOrderItemBean>> request = new IdoRequest<List<ProOrderItemBean>>(Request.Method.POST, GET_POLIST, new TypeToken<List<ProOrderItemBean>>() {}.getType(),
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The key is memberId with a capital I, unlike memberid in commitSuggestRequest, and each
        // endpoint's key spelling is kept exactly as written.
        params.put("memberId",id);
        request.setParams(params);
        return request;
    }

    //商品订单详情
    public static Request getProOrderData(String Orderid,
                                          Response.Listener<BaseResultBean> successListener,
                                          Response.ErrorListener errorListener) {
        IdoRequest<ProOrderDataBean> request = new IdoRequest<ProOrderDataBean>(Request.Method.POST, GET_PROORDDATA, ProOrderDataBean.class,
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The order id is sent under goldOrderId, and a single ProOrderDataBean is expected back.
        params.put("goldOrderId",Orderid);
        request.setParams(params);
        return request;
    }

    //商品订单申请提交
    public static Request getProOrderId(String Orderid,String data,
                                          Response.Listener<BaseResultBean> successListener,
                                          Response.ErrorListener errorListener) {
        IdoRequest<String> request = new IdoRequest<String>(Request.Method.POST, POST_PROORD, String.class,
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The first argument is sent as goodsList and the second as shippingInfo, so callers pass
        // both as strings in that order.
        params.put("goodsList",Orderid);
        params.put("shippingInfo",data);
        request.setParams(params);
        return request;
    }





    //默认文本列表
    public static Request getFdtxtList(Response.Listener<BaseResultBean> successListener,
                                       Response.ErrorListener errorListener) {
        // Takes no input: the TypeToken parses the reply as a list of strings, and an empty
        // ordered map is set.
        IdoRequest<List<String>> request = new IdoRequest<List<String>>(Request.Method.GET, GET_FDTXT, new TypeToken<List<String>>() {}.getType(),
                successListener, errorListener);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        request.setParams(params);
        return request;
    }

    /**
     * 金牌商家申请
     */
    public static Request postApply(String memberid,int type,String serviceImg,String serviceName,
                                          String serviceDetail,String tradeId,String about,String businessNo,
                                          String businessImg,String realName,String cardNo,String cardFace,
                                          String cardCon,Response.Listener<BaseResultBean> successListener,
                                          Response.ErrorListener errorListener) {
        // Builds a POST form of thirteen fields. The int type is the only non-string input and is
        // converted with ""+type, so type 1 is sent as "1".
        IdoRequest<String> request = new IdoRequest<String>(Request.Method.POST,POST_APPLY, String.class,
                successListener, errorListener);
        // Because this is a HashMap, the sent field order is not the order written below, and any
        // null argument is stored as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId",memberid);
        params.put("type",""+type);
        params.put("serviceImg",serviceImg);
        params.put("serviceName",serviceName);
        params.put("serviceDetail",serviceDetail);
        params.put("tradeId",tradeId);
        params.put("about",about);
        params.put("businessNo",businessNo);
        params.put("businessImg",businessImg);
        params.put("realName",realName);
        params.put("cardNo",cardNo);
        params.put("cardFace",cardFace);
        params.put("cardCon",cardCon);
        request.setParams(params);
        return request;
    }

    /**
     * 金牌商家审核
     */
    public static Request QueryResults(String memberid,
                                       Response.Listener<BaseResultBean> successListener,
                                       Response.ErrorListener errorListener) {
        // Parses into SqResBean, the only gold merchant call here with a structured reply; apply,
        // update and cancel all declare String.
        IdoRequest<SqResBean> request = new IdoRequest<SqResBean>(Request.Method.POST, POST_QUERYRESULTS, SqResBean.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId",memberid);
        request.setParams(params);
        return request;
    }

    /**
     * 金牌商家更新
     */
    public static Request PostUpdate(String id,String serviceName,String serviceDetail,
                                            String tradeName,String about,String serviceImg,
                                            Response.Listener<BaseResultBean> successListener,
                                            Response.ErrorListener errorListener) {
        // Identifies the record by id rather than memberId, and sends the trade as tradeName,
        // whereas postApply sends tradeId.
        IdoRequest<String> request = new IdoRequest<String>(Request.Method.POST, POST_UPDATE, String.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("serviceName",serviceName);
        params.put("serviceDetail",serviceDetail);
        params.put("tradeName",tradeName);
        params.put("about",about);
        params.put("serviceImg",serviceImg);
        request.setParams(params);
        return request;
    }

    /**
     * 金牌商家关闭服务
     */
    public static Request PostCance(String memberId,
                                     Response.Listener<BaseResultBean> successListener,
                                     Response.ErrorListener errorListener) {
        // Needs only the member id, and like the other write calls its reply is declared as
        // String.
        IdoRequest<String> request = new IdoRequest<String>(Request.Method.POST, POST_CANCE, String.class,
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId",memberId);
        request.setParams(params);
        return request;
    }

    /**
     * 取得所有行业
     */
    public static Request getAllHy(
                                     Response.Listener<BaseResultBean> successListener,
                                     Response.ErrorListener errorListener) {
        // Sends the fixed flag android=1 as its only parameter and parses the reply into a list of
        // itemTrade through a TypeToken.
        IdoRequest<List<itemTrade>> request = new IdoRequest<List<itemTrade>>(Request.Method.POST, GET_AllTRADE, new TypeToken<List<itemTrade>>() {}.getType(),
                successListener, errorListener);
        HashMap<String, String> params = new HashMap<>();
        params.put("android","1");
        request.setParams(params);
        return request;
    }
}
