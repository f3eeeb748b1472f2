/*
 * Builds the wallet Volley requests: balance info, paying from the wallet, applying for a
 * withdrawal and the paged income and withdrawal histories. Each static builder creates an
 * IdoRequest for a fixed URL with a result type, fills a new string parameter map and returns the
 * request unsent for the caller to queue. Both payment builders post to PAY_WALLET, and both paged
 * lists send a fixed pageSize of 15.
 */
package com.valtarel.ido.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valtarel.ido.bean.BillBean;
import com.valtarel.ido.bean.WalletInfoBean;
import com.valtarel.ido.bean.WithdrawBillBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.utils.IdoRequest;

import java.util.HashMap;
import java.util.List;

public class WalletApi extends BaseApi {

	public static final String WALLET_INFO = "http://api.service.example/?action=getmyqianbo";
	public static final String PAY_WALLET = "http://api.service.example/?action=payByWallet";
	public static final String APPLY_WITHDRAW = "http://api.service.example/?action=appExtract";
	public static final String BILL_LIST = "http://api.service.example/?action=getshouzhi";
	public static final String WITHDRAW_LIST = "http://api.service.example/?action=getExtract";

	/**
	 * 获取我的钱包信息
	 */
	public static Request buildWalletInfoRequest(String userId, Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		IdoRequest request = new IdoRequest(Request.Method.POST, WALLET_INFO, WalletInfoBean.class, successListener,
				errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userId);
		request.setParams(params);
		return request;
	}

	/**
	 * 钱包付
	 */
	public static Request payByWalletRequest(String proOrderId, String orderId, boolean type, boolean isReward,
			Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
		IdoRequest request = new IdoRequest(Request.Method.POST, PAY_WALLET, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		// Exactly one id key is sent, chosen in priority order. A non-null proOrderId wins and
		// orderId is ignored; otherwise type picks orderId, then isReward picks redId, else
		// mediaId. Example: proOrderId null, type false, isReward true and orderId "7" send only
		// redId=7.
		if (proOrderId != null) {
			params.put("goldOrderId", proOrderId);
		} else {
			if (type) {
				params.put("orderId", orderId);
			} else if (isReward) {
				params.put("redId", orderId);
			} else {
				params.put("mediaId", orderId);
			}
		}
		request.setParams(params);
		return request;
	}

	/**
	 * 钱包付
	 */
	public static Request payByWallet_RedRequest(String redId, Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		// Sends the same single redId parameter that payByWalletRequest(null, redId, false, true,
		// ...) would produce.
		IdoRequest request = new IdoRequest(Request.Method.POST, PAY_WALLET, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("redId", redId);
		request.setParams(params);
		return request;
	}

	/**
	 * 申请提现
	 */
	public static Request buildApplyWithdrawRequest(String userId, String alipayid, String nikename, String money,
			Response.Listener<BaseResultBean> successListener, Response.ErrorListener errorListener) {
		IdoRequest request = new IdoRequest(Request.Method.POST, APPLY_WITHDRAW, String.class, successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		// All four values go out unchanged; money is a caller-formatted string, so no numeric
		// check or rounding happens here.
		params.put("memberid", userId);
		params.put("alipay", alipayid);
		params.put("nickname", nikename);
		params.put("money", money);
		request.setParams(params);
		return request;
	}

	/**
	 * 获取钱包零钱记录列表
	 */
	public static Request buildBillList(String userId, int page, Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		// The TypeToken keeps List<BillBean> as the result type; page is sent as its decimal text
		// with a fixed pageSize of 15.
		IdoRequest request = new IdoRequest(Request.Method.POST, BILL_LIST, new TypeToken<List<BillBean>>() {
		}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userId);
		params.put("page", page + "");
		params.put("pageSize", "15");
		request.setParams(params);
		return request;
	}

	/**
	 * 获取钱包提现记录列表
	 */
	public static Request buildWithDrawList(String userId, int page, Response.Listener<BaseResultBean> successListener,
			Response.ErrorListener errorListener) {
		// Same paging as buildBillList, but against WITHDRAW_LIST with WithdrawBillBean entries.
		IdoRequest request = new IdoRequest(Request.Method.POST, WITHDRAW_LIST, new TypeToken<List<WithdrawBillBean>>() {
		}.getType(), successListener, errorListener);
		HashMap<String, String> params = new HashMap<>();
		params.put("memberid", userId);
		params.put("page", page + "");
		params.put("pageSize", "15");
		request.setParams(params);
		return request;
	}
}
