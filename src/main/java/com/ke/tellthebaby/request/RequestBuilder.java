/*
 * Builds the JSON text sent as request bodies. Each builder turns its arguments, or values read
 * from SharedPreferences, into a small JSON object string: org.json JSONObject for flat key sets,
 * Gson on bean classes for user and comment data. buildPostData then wraps one such string as the
 * msg of a BaseBean envelope, adds message id, app type, version and user id, and returns it in a
 * map under the single key data. A body string is therefore built first and passed in second. The
 * class has no fields, and every method shown is static and creates fresh objects on each call.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentBean;
import com.ke.tellthebaby.bean.UserBean;
import com.ke.tellthebaby.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

	/**
	 * 登录
	 * 
	 * @param sp
	 * @param loginType
	 * @return
	 */
	public static String buildUserInfoFromPrefs(SharedPreferences sp, int loginType) {

		// Which prefs keys are read depends on loginType: 0 reads the QQ keys, 1 the wx_-prefixed
		// keys and 2 the wb_-prefixed keys. Any other value falls through all branches and
		// serializes a UserBean with nothing set. Missing keys default to the empty string, so
		// such a field is sent as "" rather than left out.
		UserBean user = new UserBean();
		if (loginType == 0) {// QQ
			user.setuOpenId(sp.getString("openId", ""));
			user.setuNickName(sp.getString("nickname", ""));
			user.setuHeadImageUrl(sp.getString("figureurl", ""));
			// The stored gender is compared with a fixed literal. A match gives uSex "1"; any
			// other value, including a missing key read as "", gives "2".
			if (sp.getString("gender", "").equals("\ufffd\ufffd")) {
				user.setuSex("1");
			} else {
				user.setuSex("2");
			}
			user.setuCity(sp.getString("city", ""));
			user.setuProvince(sp.getString("province", ""));
		} else if (loginType == 1) {// WeiChat
			user.setuOpenId(sp.getString("wx_openid", ""));
			user.setuNickName(sp.getString("wx_nickname", ""));
			user.setuHeadImageUrl(sp.getString("wx_headimgurl", ""));
			// Only the exact string "1" maps to "1". For example, wx_sex "0", "2" or absent all
			// give "2".
			if (sp.getString("wx_sex", "").equals("1")) {
				user.setuSex("1");
			} else {
				user.setuSex("2");
			}
			user.setuCity(sp.getString("wx_city", ""));
			user.setuCountry(sp.getString("wx_country", ""));
			user.setuProvince(sp.getString("wx_province", ""));
		} else if (loginType == 2) {// WeiBo
			// The WeiBo branch sets no city, province or country, so those fields keep UserBean's
			// defaults.
			user.setuOpenId(sp.getString("wb_uid", ""));
			user.setuNickName(sp.getString("wb_nickname", ""));
			user.setuHeadImageUrl(sp.getString("wb_headImgUrl", ""));
			if (sp.getString("wb_gender", "").equals("1")) {
				user.setuSex("1");
			} else {
				user.setuSex("2");
			}
		}
		// Gson writes the bean's fields by name. Under Gson's default settings, fields that are
		// still null are omitted, so which keys appear depends on the branch taken above.
		String bean = new Gson().toJson(user, UserBean.class);
		return bean.toString();
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @return
	 */
	public static String buildUserRequest(Context context) {

		UserBean user = new UserBean();
		// Only the open id is set, taken from AppUtil.getOpenId, so the JSON carries that field
		// plus whatever UserBean holds by default.
		user.setuOpenId(AppUtil.getOpenId(context));
		String bean = new Gson().toJson(user, UserBean.class);
		return bean.toString();
	}

	/**
	 * 更新版本
	 * 
	 * @param version
	 * @return
	 */
	public static String buildVersionRequest(String version) {

		// On Android, putting a null value removes the key, so a null version yields "{}". The
		// catch returns "" rather than partial JSON, and every JSONObject-based builder below
		// follows this same pattern.
		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("version", version);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 版本升级次数 (记录)
	 * 
	 * @param sp
	 * @return
	 */
	public static String buildStartFlagRequest(SharedPreferences sp) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// contains() is checked first so an absent counter is sent as 0. A present value must
			// be stored as an int, because SharedPreferences.getInt throws ClassCastException for
			// a value of another type instead of returning the default.
			if (sp.contains("startFlag")) {
				js.put("startFlag", sp.getInt("startFlag", 0));// 启动次数
			} else {
				js.put("startFlag", 0);
			}
			// appType is fixed at 1, the same value buildPostData sets on the envelope.
			js.put("appType", 1);// app类型
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 查询故事
	 * 
	 * @param uId
	 * @param mark
	 * @param pageIndex
	 * @return
	 */
	public static String buildMarkUserPageRequest(int uId, int mark, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// uId is put as an int and so serialized as a JSON number. In buildTypeUserPageRequest
			// it is a String and serialized in quotes.
			js.put("mark", mark);
			js.put("uId", uId);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 通过ID查询故事
	 * 
	 * @param sId
	 * 
	 * @return
	 */
	public static String buildIdRequest(int sId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// The int is sent under the plain key "id", while buildSessionRequest sends its int
			// under "sId".
			js.put("id", sId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildSessionRequest(int sId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("sId", sId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 查询故事
	 * 
	 * @param type
	 * @param pageIndex
	 * @param uId
	 * 
	 * @return
	 */
	public static String buildTypeUserPageRequest(int type, int pageIndex, String uId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
			// A null uId removes the key, so the request then carries only type and pageIndex.
			js.put("uId", uId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 查询专辑故事
	 * 
	 * @param albId
	 * @param pageIndex
	 * 
	 * @return
	 */
	public static String buildAlbumPageRequest(int albId, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("albId", albId);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 创建评论
	 * 
	 * @param uId
	 * @param recId
	 * @param cInfo
	 * @param tId
	 * @return
	 */
	public static String buildCommentRequest(int uId, int recId, String cInfo, int tId) {

		// Sets touId from tId; otherwise this produces the same fields as
		// buildCommentNoTouRequest.
		CommentBean cb = new CommentBean();
		cb.setuId(uId);
		cb.setRecId(recId);
		cb.setcInfo(cInfo);
		cb.setTouId(tId);
		String bean = new Gson().toJson(cb, CommentBean.class);
		return bean.toString();
	}

	/**
	 * 创建评论
	 * 
	 * @param uId
	 * @param recId
	 * @param cInfo
	 * @return
	 */
	public static String buildCommentNoTouRequest(int uId, int recId, String cInfo) {

		CommentBean cb = new CommentBean();
		cb.setuId(uId);
		cb.setRecId(recId);
		cb.setcInfo(cInfo);
		// touId is not set here, so the JSON holds CommentBean's default for it: omitted if that
		// default is null, written out if it is a primitive.
		String bean = new Gson().toJson(cb, CommentBean.class);
		return bean.toString();
	}

	/**
	 * 删除评论
	 * 
	 * @param cId
	 * 
	 * @return
	 */
	public static String buildCommentEnableRequest(int cId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// cStatus is always 1 here; the caller chooses only which comment id it applies to.
			js.put("cStatus", 1);
			js.put("cId", cId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Produces the same JSON as buildRecordRequest: a single recId key.
	 */
	public static String recordIdJson(int recId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("recId", recId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 创建收藏
	 * 
	 * @param scStatus
	 *            收藏状态 1已收藏
	 * @param recId
	 *            录制Id
	 * @return
	 */
	public static String buildRecordStatusRequest(int scStatus, int recId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// The parameter order is (scStatus, recId), the reverse of
			// buildRecordStatusUpdateRequest(recId, recStatus). Both ints, so swapped arguments at
			// a call site would still compile and send the wrong values.
			js.put("recId", recId);
			js.put("scStatus", scStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 查询用户所关注的收藏列表
	 * 
	 * @param mark
	 *            数据相关 1，收藏故事列表 2，收藏用户列表
	 * @param pageIndex
	 *            页面索引
	 * @return
	 */
	public static String buildMarkPageRequest(int mark, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// mark is an int here and is sent as a number, whereas buildMarkTimeRangeRequest takes
			// mark as a String and sends it quoted.
			js.put("mark", mark);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 添加播放历史
	 * 
	 * @param audId
	 * @param recId
	 * @param recCreatTime
	 * 
	 * @return
	 */
	public static String buildAudioRecordRequest(int audId, int recId, String recCreatTime) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("audId", audId);
			// The recId argument is sent under the key "sId", not "recId". recCreatTime is passed
			// through as given, with no date formatting.
			js.put("sId", recId);
			js.put("recCreatTime", recCreatTime);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildSexRequest(String state) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// The state string is sent unchanged under uSex. Unlike buildUserInfoFromPrefs, no
			// mapping to "1" or "2" happens here.
			js.put("uSex", state);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 查询默认标签
	 * 
	 * @param type
	 * 
	 * @return
	 */
	public static String buildTypeRequest(String type) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 更新用户信息
	 * 
	 * @param uBBirthday
	 * @param uBabySex
	 * 
	 * @return
	 */
	public static String buildBabyInfoRequest(String uBBirthday, String uBabySex) {

		UserBean user = new UserBean();
		// Built through UserBean and Gson rather than JSONObject, so the keys are UserBean's field
		// names and unset fields follow Gson's null handling.
		user.setuBabySex(uBabySex);
		user.setuBabyBirthday(uBBirthday);
		String bean = new Gson().toJson(user, UserBean.class);
		return bean.toString();
	}

	/**
	 * 用户注册
	 * 
	 * @param registrationId
	 *            极光推送Key
	 * 
	 * @return
	 */
	public static String buildRegistrationRequest(String registrationId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// registrationId is sent unchanged; a null id yields "{}".
			js.put("registrationId", registrationId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 自动登录
	 * 
	 * @param uId
	 * 
	 * @return
	 */
	public static String buildUserIdRequest(String uId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("uId", uId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 关注
	 * 
	 * @param uAttId
	 *            关注Id
	 * @param attStatus
	 *            关注/取消关注
	 * @return
	 */
	public static String buildAttentionStatusRequest(String uAttId, int attStatus) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// uAttId is a String and attStatus an int, so the JSON holds a quoted id and an
			// unquoted status.
			js.put("uAttId", uAttId);
			js.put("attStatus", attStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 更新用户信息
	 * 
	 * @param type
	 * @param info
	 * 
	 * @return
	 */
	public static String buildTypeInfoRequest(int type, String info) {

		JSONObject js = new JSONObject();
		// The local is called result because the parameter info is already taken. That parameter
		// becomes the value of the info key.
		String result = "";
		try {
			js.put("type", type);
			js.put("info", info);
		} catch (JSONException e) {
			return result;
		}
		result = js.toString();
		return result;
	}

	/**
	 * 查询关注/粉丝/黑名单列表
	 * 
	 * @param mark
	 * @param pageIndex
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static String buildMarkTimeRangeRequest(String mark, int pageIndex, String startTime, String endTime) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// All four values are put as given. startTime and endTime are strings with no format
			// check, and a null one drops its key.
			js.put("mark", mark);
			js.put("pageIndex", pageIndex);
			js.put("startTime", startTime);
			js.put("endTime", endTime);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 意见反馈
	 * 
	 * @param fbInfo
	 * @param fbImages
	 * 
	 * @return
	 */
	public static String buildFeedbackRequest(String fbInfo, String fbImages) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// fbImages is taken as one string value; no splitting or encoding happens here.
			js.put("fbInfo", fbInfo);
			js.put("fbImages", fbImages);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 个人信息
	 * 
	 * @param uBirthday
	 * @param uBabySex
	 * @param uBabyname
	 * @param uExplain
	 * @param uNickName
	 * @return
	 */
	public static String buildBabyProfileRequest(String uBirthday, String uBabySex, String uBabyname, String uExplain, String uNickName) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// The parameter uBirthday is written under the key uBabyBirthday, and uBabyname under
			// uBabyName.
			js.put("uBabyBirthday", uBirthday);
			js.put("uBabySex", uBabySex);
			js.put("uBabyName", uBabyname);
			js.put("uExplain", uExplain);
			js.put("uNickName", uNickName);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * 数据统一接口
	 * 
	 * @param sp
	 * @param type
	 * @param strArray
	 * @return
	 */
	public static Map<String, String> buildPostData(SharedPreferences sp, String type, String strArray) {

		Map<String, String> map = new HashMap<String, String>();
		BaseBean baseBean = new BaseBean();
		// msgId is the stored imei followed by AppUtil.getMsgIdSuffix(); if no imei was stored,
		// the id is just the suffix. For example, imei "8600" and suffix "17" give "860017".
		baseBean.setMsgId(sp.getString("imei", "") + AppUtil.getMsgIdSuffix());
		baseBean.setType(type);
		baseBean.setMsg(strArray);
		// appType and msgVersion are fixed at 1. uId falls back to "" when no userId is saved, so
		// the envelope is still built without a stored user id.
		baseBean.setAppType(1);
		baseBean.setMsgVersion(1);
		baseBean.setuId(sp.getString("userId", ""));
		// strArray is already JSON text but is stored as a string field, so Gson escapes it as a
		// quoted string inside the envelope instead of nesting it as an object.
		map.put("data", new Gson().toJson(baseBean));
		return map;
	}

	/**
	 * 获取首页专辑
	 * 
	 * @param type
	 * @param pageIndex
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static String buildTypeTimeRangeRequest(int type, int pageIndex, String startTime, String endTime) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			// Same keys as buildMarkTimeRangeRequest, except that type, an int, replaces mark.
			js.put("type", type);
			js.put("pageIndex", pageIndex);
			js.put("startTime", startTime);
			js.put("endTime", endTime);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Output is identical to buildTypePageRequest, buildTypePageRequest2, 3 and 5: type and
	 * pageIndex as numbers.
	 */
	public static String buildNewestListRequest(int type, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Sends the album id under "albtId", whereas buildAlbumTypeRequest, with the same argument
	 * shape, sends "albId".
	 */
	public static String buildAlbumTypePageRequest(int type, int albtId, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("albtId", albtId);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Same output as buildAlbumIdStatusRequest: a single acId key.
	 */
	public static String buildAlbumIdRequest(int acId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("acId", acId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * The search text goes under searchMsg. buildSearchMessageRequest builds exactly the same
	 * object.
	 */
	public static String buildSearchRequest(int mark, String data, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("mark", mark);
			js.put("searchMsg", data);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildSearchMessageRequest(int mark, String data, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("mark", mark);
			js.put("searchMsg", data);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Four builders yield only pageIndex: this one, buildPageRequest, buildPageOnlyRequest and
	 * buildPageIndexOnlyRequest. For example, page 3 gives {"pageIndex":3}.
	 */
	public static String buildPageIndexRequest(int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Same output as buildTypeUserPageRequest, with uId serialized as a string.
	 */
	public static String buildTypeUserRequest(int type, int pageIndex, String uId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
			js.put("uId", uId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Takes status first, then id, as buildPraiseStatusRequest and buildRecordStatusRequest do.
	 * buildRecordStatusUpdateRequest, buildTopicStatusRequest and buildSubscriptionStatusRequest
	 * take the id first.
	 */
	public static String buildAlbumStatusRequest(int acStatus, int albId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("albId", albId);
			js.put("acStatus", acStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildRecordStatusUpdateRequest(int recId, int recStatus) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("recId", recId);
			js.put("recStatus", recStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Identical to buildAlbumTypePageRequest except that the id goes under albId instead of
	 * albtId.
	 */
	public static String buildAlbumTypeRequest(int type, int albId, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("albId", albId);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildPraiseStatusRequest(int praStatus, int recId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("recId", recId);
			js.put("praStatus", praStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildAlbumIdStatusRequest(int acId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("acId", acId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildRecordPageRequest(int recId, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("recId", recId);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildPageRequest(int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * The parameter order is (csStatus, sId): status first, like buildAlbumStatusRequest.
	 */
	public static String buildCommentStatusRequest(int csStatus, int sId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("sId", sId);
			js.put("csStatus", csStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Id first, then status, as in buildSubscriptionStatusRequest.
	 */
	public static String buildTopicStatusRequest(int tsId, int tsStatus) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("tsId", tsId);
			js.put("tsStatus", tsStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildSubscriptionStatusRequest(int ssId, int ssStatus) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("ssId", ssId);
			js.put("ssStatus", ssStatus);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildRecordRequest(int recId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("recId", recId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * The keys differ from the parameter names: joinNum is sent as joinCount and uPhone as tel.
	 * The phone string is not checked here.
	 */
	public static String buildJoinRequest(int acId, int joinNum, String uPhone) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("acId", acId);
			js.put("joinCount", joinNum);
			js.put("tel", uPhone);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildTypePageRequest5(int type, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildTypePageRequest3(int type, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildTtIdRequest(int ttId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("ttId", ttId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildTypePageRequest2(int type, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Both ids are ints, so they are sent as JSON numbers under chId and recId.
	 */
	public static String buildChapterRecordRequest(int chId, int recId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("chId", chId);
			js.put("recId", recId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildTypePageRequest(int type, int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("type", type);
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildPageOnlyRequest(int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildPageIndexOnlyRequest(int pageIndex) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	public static String buildPcIdRequest(int pcId) {

		JSONObject js = new JSONObject();
		String info = "";
		try {
			js.put("pcId", pcId);
		} catch (JSONException e) {
			return info;
		}
		info = js.toString();
		return info;
	}

	/**
	 * Needs no try block because nothing is put; the result is always "{}".
	 */
	public static String buildEmptyRequest() {
		return new JSONObject().toString();
	}

}
