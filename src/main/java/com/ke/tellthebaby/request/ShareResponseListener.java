/*
 * Handles the server's reply to a share request by parsing it as a BaseBean. On error code "0", it
 * reads the link, the head image URL and ssId from the JSON in the msg field, then starts sharing
 * through the channel chosen at construction. Types 0 and 1 use ShareHelper, 2 and 3 use
 * WeChatApi, 6 opens ShareWeiboActivity, and other values do nothing. Code "3" shows the unshelve
 * dialog, and any other code, or an exception on the success path, shows the share_error toast.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.share.ShareHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.wbapi.ShareWeiboActivity;
import com.ke.tellthebaby.wxapi.WeChatApi;

import org.json.JSONObject;

class ShareResponseListener implements Listener {
	
	private final SharedPreferences preferences;
	private final String storyName;
	private final String storyContent;
	private final int shareType;
	private final Context context;

	ShareResponseListener(int shareType, Context context, String storyName,
			String storyContent, SharedPreferences preferences) {
		this.shareType = shareType;
		this.context = context;
		this.storyName = storyName;
		this.storyContent = storyContent;
		this.preferences = preferences;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject jsonObject) {
		BaseBean bean = new Gson().fromJson(jsonObject.toString(),
				BaseBean.class);
		// A missing error code makes the comparison below throw NullPointerException.
		String errCode = bean.getErrCode();
		if (errCode.equals("0")) {
			try {
				// msg holds a JSON string; a missing url, uHeadImageUrl or ssId throws
				// JSONException, which is caught below as a share error.
				JSONObject jobj = new JSONObject(bean.getMsg());
				String url = jobj.getString("url");
				String headImageUrl = jobj.getString("uHeadImageUrl");
				// Stored in a static field before any channel runs, so it is set even when that
				// channel later fails or WeChat is not ready.
				ApiRequests.pendingShareType = jobj.getInt("ssId");
				switch (shareType) {// 开始进行分享操作
				case 0:// qq分享
					ShareHelper shareClass = new ShareHelper(context);
					// The title is the share_title text followed by the story name.
					String title_qq = context.getResources().getString(
							R.string.share_title)
							+ storyName;
					shareClass.shareQq(
							title_qq,
							context.getResources().getString(R.string.share_text),
							storyContent, url, headImageUrl);
					break;
				case 1:// qq空间分享
					shareClass = new ShareHelper(context);
					String title_qzone = context.getResources().getString(
							R.string.share_title)
							+ storyName;
					shareClass.shareQzone(
							title_qzone,
							context.getResources().getString(R.string.share_text),
							storyContent, url, headImageUrl);
					break;
				case 2:// 微信分享
					WeChatApi wxApi = new WeChatApi(context, preferences);
					// When WeChat is not ready, only the uninstall dialog shows and no state is
					// written.
					if (wxApi.isWeChatReady()) {
						wxApi.registerWithWeChat();
						SharedPreferences.Editor editor = preferences.edit();
						// commit writes wx_state synchronously before the image load starts.
						editor.putInt("wx_state", 1);
						editor.commit();
						// The final argument selects the WeChat target: 0 here for chat, 1 in case
						// 3 for the friend circle.
						ApiRequests.loadShareImage(headImageUrl, url,
								context, storyName, storyContent, wxApi, 0);
					} else {
						wxApi.showUninstallDialog();
					}
					break;
				case 3:// 微信朋友圈分享
					wxApi = new WeChatApi(context, preferences);
					if (wxApi.isWeChatReady()) {
						wxApi.registerWithWeChat();
						SharedPreferences.Editor editor = preferences.edit();
						editor.putInt("wx_state", 1);
						editor.commit();
						ApiRequests.loadShareImage(headImageUrl, url,
								context, storyName, storyContent, wxApi, 1);
					} else {
						wxApi.showUninstallDialog();
					}
					break;
				case 6:

					// Weibo sharing runs in its own activity, which receives the image, name,
					// content and link as extras.
					Intent intent = new Intent(context,
							ShareWeiboActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("imgUrl", headImageUrl);
					bundle.putString("storyName", storyName);
					bundle.putString("storyContent", storyContent);
					bundle.putString("url", url);
					intent.putExtras(bundle);
					context.startActivity(intent);
				default:
					break;
				}
			} catch (Exception e) {
				// Covers JSON errors and any runtime exception thrown by the share calls.
				ToastHelper.showToast(context, R.string.share_error);
			}
		}

		else if (errCode.equals("3")) {
			// Passes the server's errMsg text to the unshelve dialog.
			ApiRequests.showUnshelveDialog(bean.getErrMsg(), context);
		} else {
			ToastHelper.showToast(context, R.string.share_error);
		}
	}
}
