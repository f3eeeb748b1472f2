/*
 * Static wrappers over MobclickAgent that record sessions, page views and custom events.
 * Activities call the pause and resume pair, which also opens and closes a page named after the
 * context's class. Activities that host fragments use the session-only pair, and each fragment
 * reports its own page by name. Each onEvent variant tags the event with the channel read from the
 * manifest meta-data UMENG_CHANNEL.
 */
package com.valtarel.ido.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计
 */
public class AnalyticsTools {

	public static void startAnalyticsConfig() {

	}

	/**
	 * onActivityPause
	 *
	 */
	public static void onActivityPause(Context context) {
		MobclickAgent.onPause(context);
		// Uses the same class name as onActivityResume, so each page start is matched by a page
		// end.
		MobclickAgent.onPageEnd(context.getClass().getName());
	}

	/**
	 * onActivityResume
	 */
	public static void onActivityResume(Context context) {
		MobclickAgent.onResume(context);
		MobclickAgent.onPageStart(context.getClass().getName());
	}

	/**
	 * 为了正确统计用户在Fragment之间的活动情况，必须在这些Fragment所在的Activity的onPause/onResume方法中添加如下代码：
	 */
	public static void onFragmentActivityPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void onFragmentActivityResume(Context context) {
		MobclickAgent.onResume(context);
	}

	/**
	 * 每个Fragment的相应方法中添加如下代码：
	 */
	public static void onFragmentPause(String name) {
		// The name must match the one given to onFragmentResume, or the page is not closed.
		MobclickAgent.onPageEnd(name);
	}

	public static void onFragmentResume(String name) {
		MobclickAgent.onPageStart(name);
	}

	/**
	 * 基本统计/计算类型统计(带天数周统计等直接添加到标签统计中)
	 * 
	 * @param context
	 * @param id
	 */
	public static void onEvent(Context context, String id) {
		HashMap<String, String> maps = new HashMap<String, String>();
		String channelId = AndroidUtil.getMetaDataFromManifest(context,
				"UMENG_CHANNEL");
		maps.put("渠道", channelId);
		MobclickAgent.onEvent(context, id,maps);
	}

	/**
	 * 基本统计/计算类型统计(带天数周统计等直接添加到标签统计中)
	 * 
	 * @param context
	 * @param id
	 */
	public static void onEvent(Context context, String id, String tagdesc,
			String tag) {
		HashMap<String, String> maps = new HashMap<String, String>();
		String channelId = AndroidUtil.getMetaDataFromManifest(context,
				"UMENG_CHANNEL");
		maps.put("渠道", channelId);
		maps.put(tagdesc, tag);
		MobclickAgent.onEvent(context, id,maps);
	}
	/**
	 * 标签统计(带天数周统计等直接添加到标签统计中)
	 * 
	 * @param context
	 * @param id
	 * @param tag
	 */
	public static void onEvent(Context context, String id,
			Map<String, String> tag) {
		// A null map is replaced with a new one. A non-null map is the caller's own map, and the
		// channel entry is added to it, overwriting any value already under that key.
		if (tag == null) {
			tag = new HashMap<String, String>();
		}
		String channelId = AndroidUtil.getMetaDataFromManifest(context,
				"UMENG_CHANNEL");
		tag.put("渠道", channelId);
		MobclickAgent.onEvent(context, id, tag);
	}

	/**
	 * 计时类统计事件(不需要关心渠道了)
	 *
	 * @param id
	 */
	public static void onKVEventBegin(Context mContext, String id,
			Map<String, String> map, String eventId) {
		// Passed straight through without the channel tag; the same id and eventId must later go
		// to onKVEventEnd.
		MobclickAgent.onKVEventBegin(mContext, id, map, eventId);
	}

	/**
	 * 计时类统计事件
	 * 
	 * @param context
	 * @param id
	 */
	public static void onKVEventEnd(Context context, String id, String eventId) {
		MobclickAgent.onKVEventEnd(context, id, eventId);
	}
}
