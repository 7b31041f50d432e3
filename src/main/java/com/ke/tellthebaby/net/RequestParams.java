/*
 * Each method puts its arguments into a new JSONObject under fixed keys and returns the object's
 * JSON text. If a put throws JSONException, the method returns an empty string instead, so callers
 * get either the JSON text or an empty string.
 */
package com.ke.tellthebaby.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request bodies of the older screens that RequestBuilder has no builder for.
 */
public class RequestParams {

	/**
	 * 评论查询：时间段内的第pageIndex页
	 */
	public static String commentQueryParams(String endTime, String startTime, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// The keys go startTime then endTime, while the method's parameters come endTime
			// first, so callers must pass them in that order.
			js.put("startTime", startTime);
			js.put("endTime", endTime);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 按名字搜索用户
	 */
	public static String getUserSearchData(String name, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// JSONObject.put with a null value removes the key, so a null name leaves searchMsg
			// out of the body.
			js.put("searchMsg", name);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 某个用户的列表分页
	 */
	public static String userPageParam(int pageIndex, String uId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("pageIndex", pageIndex);
			// A null uId is likewise left out rather than sent as null.
			js.put("uId", uId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 首页子页面分页：mark区分列表
	 */
	public static String buildPageInfo(String mark, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// A null mark is left out of the body as well.
			js.put("mark", mark);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 某类型故事列表分页
	 */
	public static String getStoryListData(int stId, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// stId goes in as a JSON number, not a string.
			js.put("stId", stId);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}
}
