/*
 * Sends a story image and text to the Weibo app. Building an instance registers the app with the
 * Weibo share SDK and keeps the API and context in static fields, which ShareWeiboActivity also
 * reads to handle the reply. share checks that the app is installed, sendShare then picks a
 * combined text and image message or, for older clients, a single message, and each request casts
 * the context to ShareWeiboActivity, so it must be one.
 */
package com.ke.tellthebaby.wbapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WeiboShareHelper {
    public static IWeiboShareAPI shareApi; 
    private static Context context;
    
    public WeiboShareHelper(Context combineActivity) {
    	context = combineActivity;
    	shareApi = WeiboShareSDK.createWeiboAPI(combineActivity, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp();
	}

	private static ImageObject toImageObject(Bitmap srcBP) {
		ImageObject imageObject = new ImageObject();
		try {
			// Every image is scaled to exactly 100 by 100 pixels with filtering; on failure the
			// returned object carries no image.
			Bitmap coolBitmap = Bitmap.createScaledBitmap(srcBP,100,100,true);
			imageObject.setImageObject(coolBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageObject;
	}
  
	private static TextObject toTextObject(String ForSend) {
		TextObject textObject = new TextObject();
		textObject.text = ForSend;
		return textObject;
	}

	private void sendShare(String msg, Bitmap shortCut) {
		if (shareApi.isWeiboAppSupportAPI()) {
			int supportApi = shareApi.getWeiboAppSupportAPI();
			// Support levels of 10351 and above take the multi-message path.
			if (supportApi >= 10351) {
				sendMultiMessage(msg, shortCut);
			} else {
				// 旧版客户端只能发送单条消息
				ToastHelper.showToast(context, R.string.wb_share_hint);
				sendSingleMessage(msg, shortCut);
			}
		} else {
			ToastHelper.showToast(context, R.string.wb_share_nosupport);
		}
	}

	private void sendSingleMessage(String msg, Bitmap shortCut) {
		WeiboMessage weiboMessage = new WeiboMessage();
		// A single message holds one object, so text wins and the image is used only when msg is
		// null.
		if (msg != null) {
			weiboMessage.mediaObject = toTextObject(msg);
		} else if (shortCut != null) {
			weiboMessage.mediaObject = toImageObject(shortCut);
		}

		SendMessageToWeiboRequest shareRequest = new SendMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id.
		shareRequest.transaction = String.valueOf(System.currentTimeMillis());
		shareRequest.message = weiboMessage;
		shareApi.sendRequest((ShareWeiboActivity)context, shareRequest);
	}

	private static void sendMultiMessage(String msg, Bitmap shortCut) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// If either part is null, an empty multi message is still sent.
		if (msg != null && shortCut != null) {
			weiboMessage.textObject = toTextObject(msg);
			weiboMessage.imageObject = toImageObject(shortCut);
		}
		SendMultiMessageToWeiboRequest shareRequest = new SendMultiMessageToWeiboRequest();
		shareRequest.transaction = String.valueOf(System.currentTimeMillis());
		shareRequest.multiMessage = weiboMessage;
		shareApi.sendRequest((ShareWeiboActivity)context, shareRequest);
	}
	
	public void share(Bitmap bitmap, String text) {
		// 微博分享
		if (shareApi.isWeiboAppInstalled()) {
			sendShare(text, bitmap);
		} 
	}
}
