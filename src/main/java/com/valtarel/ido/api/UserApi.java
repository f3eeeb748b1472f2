/*
 * Builds, one static method per server action, the Volley requests for account, profile, tag,
 * rating, home-list and avatar calls. Most go to a single query-string endpoint, while avatar
 * upload uses a separate host. Each builder creates the request for a fixed URL constant, fills a
 * fresh HashMap of string form parameters, hands it over with setParams and returns it unsent, so
 * the caller must queue it. Most builders use IdoRequest with a type argument that varies by
 * endpoint and report through a BaseResultBean listener, while the SMS and avatar-upload builders
 * hand back raw String replies. Besides its constants, the class reads only the push id cached in
 * IdoCache during login.
 */
package com.valtarel.ido.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.GoldSjBean;
import com.valtarel.ido.bean.HomeItemBean2;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.Mytags;
import com.valtarel.ido.bean.SystemTag;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.utils.IdoRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UserApi extends BaseApi{
	
	public static final String SET_USER_STATUS = "http://api.service.example/?action=setUserStatus";//设置个人状态
	public static final String GET_USER_UNREAD = "http://api.service.example/?action=getUserUnRead";//获取用户未读消息
	public static final String INFO_CENTER_URL = "http://api.service.example/?action=xinxi&memberid=";//消息中心地址
	
	public static final String SET_DEVICE_NUMBER = "http://api.service.example/?action=reSetDeviceNumber";//更新极光推送ID
	public static final String GET_SMS_CODE = "http://api.service.example/SMS.php";//获取短信
	
	public static final String LOGIN = "http://api.service.example/?action=login";//登录
	public static final String LOGOUT = "http://api.service.example/?action=editMemberLoginStatus";//登出
	public static final String GET_AROUND_USER_INFO = "http://api.service.example/?action=getuserinfo";//获取周边用户信息
	
	public static final String GET_USER_INFO = "http://api.service.example/?action=getmembermes";//获取用户信息
	
	public static final String UPLOAD_IMG = "http://photo.service.example/upload/upload.php";//上传头像
	public static final String UPLOAD_IMG_COMFIRM = "http://api.service.example/?action=surememberimg"; //确认上传头像
	public static final String UPDATE_USER_INFO = "http://api.service.example/?action=editmembermes"; //修改用户信息
	public static final String SET_VIP = "http://api.service.example/?action=buyvip";//设置VIP
	
	public static final String ADD_TAG = "http://api.service.example/?action=addlabel";//添加自定义标签
	public static final String REMOVE_TAG = "http://api.service.example/?action=removelabel";//删除自定义标签
	public static final String GET_MY_TAGS = "http://api.service.example/?action=mylabel";//我的标签
	public static final String GET_SYSTEM_TAGS = "http://api.service.example/?action=systemlabel";//系统标签
	public static final String ASSESSRECORD_SEND = "http://api.service.example/?action=guzhucomment";//我发出的
	public static final String ASSESSRECORD_RECEIVE= "http://api.service.example/?action=huobaocomment";//我收到的
	
	public static final String GET_GoldSj= "http://api.service.example/?action=getGoldCataloguePage";//淘金时间
	public static final String GET_MAINLIST= "http://api.service.example/?action=mainPage";//首页列表
	public static final String GET_MAINPHONE= "http://api.service.example/?action=getServiceNum";//区县客服电话
	/**
	 * 设置个人状态
	 */
	public static Request buildSetUserStatusRequest(String userid,String isDo,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// Both values go out as strings exactly as passed; nothing is checked, so a null userid is
		// stored in the map as is.
		IdoRequest request = new IdoRequest(Request.Method.POST, SET_USER_STATUS, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("id", userid);
		params.put("isDo", isDo);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取用户未读消息
	 */
	public static Request buildGetUserUnReadRequest(String userid,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_USER_UNREAD, IdoAccount.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("id", userid);
		request.setParams(params);
		return request;
	}

	/**
	 * 重新设置jpush id
	 */
	public static Request buildSetJpushIdRequest(String userId, String jpushId,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// The push id is sent under devicenumber, the same key that buildLoginRequest fills from
		// IdoCache, so a newer id can be sent without logging in again.
		IdoRequest request = new IdoRequest(Request.Method.POST, SET_DEVICE_NUMBER, IdoAccount.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userId);
		params.put("devicenumber", jpushId);//jpush id
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取短信验证码
	 */
	public static Request buildGetSMSCodeRequest(String phone,String sms,Response.Listener<String> successListener,Response.ErrorListener errorListener){
		// Unlike the other builders, this one uses GET with a plain StringRequest, so the listener
		// gets the raw reply text rather than a BaseResultBean.
		StringRequest request = new StringRequest(Request.Method.GET, GET_SMS_CODE, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("tel", phone);
		params.put("yzm", sms);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 登录
	 */
	public static Request buildLoginRequest(String phone, String address, double lat,double lng, String districtid,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, LOGIN, IdoAccount.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("tel", phone);
		params.put("address", address);
		// Coordinates become text through string concatenation, which uses Double.toString: 30.5
		// becomes "30.5", and a value as small as 0.0001 comes out in exponent form as "1.0E-4".
		params.put("lat", lat+"");
		params.put("lng", lng+"");
		params.put("districtid", districtid);
		params.put("devicetype", "1");//安卓
		// The push id is read from IdoCache when the request is built, not when it is sent, so it
		// must already be cached before this builder runs for devicenumber to carry it.
		params.put("devicenumber", IdoCache.getJpushId());
		request.setParams(params);
		return request;
	}
	
	/**
	 * 登出
	 */
	public static Request buildLogoutRequest(String userId,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, LOGOUT, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userId);
		// content is fixed to "1" for every logout; only memberid varies between calls.
		params.put("content", "1");
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取周边用户信息
	 */
	public static Request getAroundUser(double lat,double lng,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// The anonymous TypeToken subclass keeps the generic List<Member> type at runtime, which a
		// plain class literal cannot express; every list endpoint in this file uses the same
		// pattern.
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_AROUND_USER_INFO, new TypeToken<List<Member>>(){}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("lat", lat+"");
		params.put("lng", lng+"");
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取用户信息
	 */
	public static Request buildGetUserInfoRequest(String userId,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_USER_INFO, IdoAccount.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userId);
		request.setParams(params);
		// Volley's response cache is turned off, so each call goes to the server instead of being
		// answered from a stored reply; no other builder in this class does this.
		request.setShouldCache(false);
		return request;
	}
	
	/**
	 * 上传头像 - 1，上传
	 */
	public static Request buildUploadImageRequest(String userid,File file,Response.Listener<String> successListener,Response.ErrorListener errorListener){
		// Step one posts a multipart body to the separate upload host, with the file under part
		// name file and the member id as a text part; the listener receives the server's raw
		// String reply.
		SimpleMultiPartRequest request = new SimpleMultiPartRequest(Request.Method.POST, UPLOAD_IMG, successListener, errorListener);
		request.addPart("file", file);
		request.addPart("memberid", userid);
		return request;
	}
	
	/**
	 * 上传头像 - 2，确认
	 */
	public static Request buildUploadComfirmRequest(String userid,String img,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// img is sent unchanged alongside memberid; this builder does not itself check that an
		// upload through buildUploadImageRequest took place first.
		IdoRequest request = new IdoRequest(Request.Method.POST, UPLOAD_IMG_COMFIRM, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userid);
		params.put("img", img);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 修改用户信息
	 */
	public static Request buildUpdateUserInfoRequest(String userid,int type,String content,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// type selects which field the server edits and content carries the new value. The
		// wrappers below fix type to 1, 3 or 4, so buildUpdateGender(id, "x", ...) sends
		// memberid=id, type=3, content=x.
		IdoRequest request = new IdoRequest(Request.Method.POST, UPDATE_USER_INFO, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userid);
		params.put("type", type+"");// type  1为修改昵称
		params.put("content", content);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 设置VIP
	 */
	public static Request buildSetVip(String userid,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// Only memberid is sent with this request.
		IdoRequest request = new IdoRequest(Request.Method.POST, SET_VIP, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userid);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 修改昵称
	 */
	public static Request buildUpdateNickname(String userid,String content,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		return buildUpdateUserInfoRequest(userid, 1, content, successListener, errorListener);
	}
	
	/**
	 * 修改性别
	 */
	public static Request buildUpdateGender(String userid,String content,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		return buildUpdateUserInfoRequest(userid, 3, content, successListener, errorListener);
	}
	
	/**
	 * 修改支付宝账户
	 */
	public static Request buildUpdateAlipay(String userid,String content,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		return buildUpdateUserInfoRequest(userid, 4, content, successListener, errorListener);
	}
	
	/**
	 * 添加自定义标签
	 */
	public static Request buildAddTag(String userid,String tag,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, ADD_TAG, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userid);
		// Add and remove send the same two keys to different actions, so a tag is addressed by its
		// labelname text.
		params.put("labelname", tag);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 删除自定义标签
	 */
	public static Request buildRemoveTag(String userid,String tag,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, REMOVE_TAG, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userid);
		params.put("labelname", tag);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取我的标签
	 */
	public static Request buildMyTags(String memberid,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		// The reply type is List<Mytags>, kept at runtime through the TypeToken subclass.
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_MY_TAGS, new TypeToken<List<Mytags>>(){}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", memberid);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 获取系统标签
	 */
	public static Request buildGetSystemTags(String loadnumber,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_SYSTEM_TAGS, new TypeToken<List<SystemTag>>(){}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		// Unlike the other tag calls, no memberid is sent; loadnumber passes through untouched as
		// text.
		params.put("loadnumber", loadnumber);
		request.setParams(params);
		return request;
	}
	
	/**
	 * 我的评价记录
	 */
	public static Request assessRecordRequest(int type,String memberid,int page,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		String url = null;
		// type 1 selects ASSESSRECORD_SEND; every other value, such as 0 or 2, falls through to
		// ASSESSRECORD_RECEIVE.
		if (type == 1) {
			url = ASSESSRECORD_SEND;
		}else {
			url = ASSESSRECORD_RECEIVE;
		}
		IdoRequest request = new IdoRequest(Request.Method.POST, url, new TypeToken<List<AssessRecordBean>>(){}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", memberid);
		// page goes out as its decimal text, so page 3 is sent as "3", while pageSize is fixed at
		// "15" and callers cannot change it.
		params.put("page", page+"");
		params.put("pageSize", "15");
		request.setParams(params);
		return request;
	}
	/**
	 * 获取淘金时间
	 */
	public static Request getGoldSj(String memberid,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_GoldSj, GoldSjBean.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		// This action and the home list use the key memberId with a capital I, unlike memberid
		// elsewhere; keys are sent exactly as written, so the spelling must match what each action
		// expects.
		params.put("memberId", memberid);
		request.setParams(params);
		return request;
	}
	/**
	 * 首页列表 
	 */
	public static Request getHomeRequest(String memberid,String type,int page,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_MAINLIST, new TypeToken<List<HomeItemBean2>>(){}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberId", memberid);
		// TextUtils.isEmpty is true for both null and the empty string, so in either case the type
		// key is left out of the map entirely rather than sent blank.
		if (!TextUtils.isEmpty(type)) {
			params.put("type", type);
		}
		// Paging matches assessRecordRequest: the page number as text and a fixed pageSize of 15.
		params.put("page", page+"");
		params.put("pageSize", "15");
		request.setParams(params);
		return request;
	}
	/**
	 * 获取区县客服电话 
	 */
	public static Request getHomePhone(String districtId,Response.Listener<BaseResultBean> successListener,Response.ErrorListener errorListener){
		IdoRequest request = new IdoRequest(Request.Method.POST, GET_MAINPHONE, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		// Only the district id is sent; the reply is requested with String.class as its type.
		params.put("districtId", districtId);
		request.setParams(params);
		return request;
	}
}
