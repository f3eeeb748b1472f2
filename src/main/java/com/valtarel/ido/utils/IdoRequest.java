/*
 * A Volley request that parses each reply into a BaseResultBean holding status, info and, on
 * success, a Gson-decoded data object. Parsing runs in parseNetworkResponse. deliverResponse then
 * either passes the bean to the listener or, for the two session-expiry statuses when an account
 * is stored, logs the user out and opens the login screen. Headers are fixed when the request is
 * constructed, and caching is turned off.
 */
package com.valtarel.ido.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.litesuits.common.assist.Toastor;
import com.litesuits.common.utils.AppUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdoRequest<T> extends Request<BaseResultBean> {

    private final String TAG = IdoRequest.class.getSimpleName();
    private final Gson gson = new Gson();
    /**
     * Exactly one of clazz and type is set by the constructor used; parsing uses clazz when it is
     * non-null and type otherwise.
     */
    private Class clazz = null;
    private Type type = null;
    private final Response.Listener<BaseResultBean> listener;

    public IdoRequest(int mothed, String url,
                      Class clazz,
                      Response.Listener<BaseResultBean> listener,
                      Response.ErrorListener errorListener) {
        super(mothed, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        // Headers are captured here, so a token obtained after construction is not sent by this
        // request.
        setHeader();
        setShouldCache(false);
    }

    public IdoRequest(int mothed, String url,
                      Type type,
                      Response.Listener<BaseResultBean> listener,
                      Response.ErrorListener errorListener) {
        super(mothed, url, errorListener);
        this.type = type;
        this.listener = listener;
        setHeader();
        setShouldCache(false);
    }


    @Override
    protected void deliverResponse(BaseResultBean response) {
        if (listener != null) {

            //特殊处理：未登录或登录失效时注销并跳转登录页
            if (response.status == 30001 || response.status == 30002) {
                if (UserManager.getInstance().getMyAccount() != null) {
                    // The logout request is built while the stored account is still present,
                    // before saveMyAccount(null) below. Its listeners do nothing, so its outcome
                    // is ignored.
                    Request request = UserApi.buildLogoutRequest(UserManager.getInstance().getMyAccount().id, new Response.Listener<BaseResultBean>() {
                                @Override
                                public void onResponse(BaseResultBean baseResultBean) {

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {

                                }
                            }
                    );
                    AgileVolley.getRequestQueue().add(request);
                    UserManager.getInstance().saveMyAccount(null);
                    Intent intent = new Intent();
                    intent.setAction("action_ido_login_result");
                    IdoApplication.getContext().sendBroadcast(intent);
                    Intent gotoLoginIntent = new Intent(IdoApplication.getContext(), LoginActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity; CLEAR_TOP removes any activities above
                    // an existing login screen.
                    gotoLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    IdoApplication.getContext().startActivity(gotoLoginIntent);
                    Toastor toastor = new Toastor(IdoApplication.getContext());
                    // On this path the caller's listener is not called, so the caller gets neither
                    // success nor error for the expired session.
                    toastor.showToast(response.info);
                } else {
                    listener.onResponse(response);
                }
            }else {
                listener.onResponse(response);
            }
        }

    }

    @Override
    protected Response<BaseResultBean> parseNetworkResponse(NetworkResponse response) {
        Response<BaseResultBean> result ;
        try {
            String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Keeps only the text from the first '{' to the last '}', dropping anything before or
            // after the JSON object.
            str = str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1);
            Log.e(TAG, "jason--- response: " + str);

            JSONObject json = new JSONObject(str);
            BaseResultBean resultBean = new BaseResultBean();
            resultBean.status = json.optInt("status");
            resultBean.info = json.optString("info");
            // Only status 1 decodes data. Any other status leaves data null and keeps just status
            // and info.
            if (resultBean.status == 1) {
                String dataStr = json.optString("data");
                // optString returns an empty string when data is absent, so a missing field is
                // skipped; a nested object or array comes back as its JSON text for Gson.
                if (!TextUtils.isEmpty(dataStr)) {
                    if (clazz == null) {
                            resultBean.data = gson.fromJson(dataStr, type);
                    } else {
                        resultBean.data = gson.fromJson(dataStr, clazz);
                    }
                }
            }
            result = Response.success(resultBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Charset, JSON and Gson syntax errors become a ParseError, which Volley sends to the
            // error listener.
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    private void setHeader() {
        Map<String, String> mapHeader = new HashMap<String, String>();
        mapHeader.put("devicetype", "1");
        mapHeader.put("version", AppUtil.getPackageInfo(IdoApplication.getContext()).versionCode + "");

        UserManager.getInstance().getMyAccount();
        // The token header is added only while a user is logged in.
        if (UserManager.getInstance().isLogin()) {
            mapHeader.put("token", IdoCache.getToken());
        }

        setHeaders(mapHeader);
    }

}
