/*
 * Wraps the WeChat SDK for login and webpage sharing. The constructor creates the SDK API in a
 * static field and stores the preferences and broadcast manager that the callback listeners use
 * later, so it must run before WXEntryActivity handles a callback. Login runs sendAuthRequest,
 * then WXEntryActivity calls requestAccessToken, whose listener calls requestUserInfo, whose
 * listener saves the profile. Sharing builds a webpage message with a PNG thumbnail and sends it
 * to a chat or the timeline.
 */
package com.ke.tellthebaby.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.toolbox.JsonObjectRequest;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatApi {

	private static IWXAPI api;
	private Context context;
	static LocalBroadcastManager broadcastManager;
	/**
	 * Holds the literal text null until a token reply arrives.
	 */
	static String accessToken = "null";
	static String openId = "null";
	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;
	public static String apiHost = "https://api.weixin.qq.com";
	private static String userInfoUrl = "/sns/userinfo?";
	private static Bitmap shareThumb;
	
	public WeChatApi(Context context, SharedPreferences prefs) {
		broadcastManager = LocalBroadcastManager.getInstance(context);
		this.context = context;
		WeChatApi.prefs = prefs;
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
	}

	public static void requestAccessToken(String url, Context context) {
		// With a null body Volley sends a GET, through the app's shared queue.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null,
				new WeChatAccessTokenListener(context), new WeChatErrorListener());
		RequestQueueHolder.getQueue().add(jsObjRequest);
	}

	public static void requestUserInfo(String token, String openId,final Context context) {
		// Example: token t and openId o give the host followed by
		// /sns/userinfo?access_token=t&openid=o.
		String url = apiHost + userInfoUrl + "access_token=" + token + "&openid=" + openId;
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null,
				new WeChatUserInfoListener(), new WeChatUserInfoErrorListener());
		RequestQueueHolder.getQueue().add(jsObjRequest);
	}

	public static byte[] bitmapToPngBytes(Bitmap srcBMP, boolean isRecycle) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// 0x64 is 100, the quality argument, which PNG, being lossless, ignores.
		srcBMP.compress(Bitmap.CompressFormat.PNG, 0x64, bos);
		if(isRecycle){
			// Recycling happens after compress, so the bytes are already in the stream.
			srcBMP.recycle();
		}
		byte[] byteArray = bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteArray;
	}

	private String buildTransaction(String type) {
		// Example: type webpage at 1000 ms gives webpage1000; a null type gives just the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	public static void recycleShareThumb() {
		// The null and isRecycled checks let this run after shareWebpage has already recycled the
		// thumbnail.
		if (null != shareThumb && !shareThumb.isRecycled()) {
			shareThumb.recycle();
			shareThumb = null;
		}
	}

	public static IWXAPI getApi() {
		return api;
	}
	
	public void shareWebpage(String storyUrl, Bitmap thumb, String storyName,
			String storyContent, String storySource, int wxType) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = storyUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = storyName;
		msg.description = storyContent + "\n" + storySource;
		shareThumb = thumb;
		// Passing true recycles thumb, so the caller's bitmap cannot be drawn after this call.
		msg.thumbData = bitmapToPngBytes(shareThumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// wxType 0 sends to a chat session; any other value posts to the timeline.
		if (wxType == 0) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		api.sendReq(req);
	}
	
	public boolean isWeChatReady(){
		// Both must hold: WeChat is installed and supports the SDK API.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
	
	public void showUninstallDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.wx_uninstall_title);
		builder.setMessage(R.string.wx_uninstall_message);
		builder.setPositiveButton(R.string.dialog_sure, new WeChatUninstallDialogListener(this) );
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public boolean registerWithWeChat(){
		boolean registered = false;
		try {
			// Any exception is swallowed and reported only as false.
			api.registerApp("YOUR_WECHAT_APP_ID");
			registered = true;
		} catch (Exception e) {
		}
		return registered;
	}
	
	public void sendAuthRequest(){
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The reply arrives in WXEntryActivity.onResp, which exchanges its code only when wx_state
		// is 0.
		req.state = "tell_the_baby";
		api.sendReq(req);
	}
	
}
