/*
 * Turns the downloaded story image into a Weibo share: it shrinks the bitmap with
 * ApiRequests.createThumbnail, builds the post text from resource strings and the stored values,
 * and passes both to WeiboShareHelper.share.
 */
package com.ke.tellthebaby.wbapi;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.ApiRequests;

class WeiboImageListener implements Response.Listener<Bitmap> {
	private final WeiboShareHelper shareHelper;
	private final String storyName;
	private final String storyContent;
	final ShareWeiboActivity activity;

	WeiboImageListener(ShareWeiboActivity activity, WeiboShareHelper helper,
			String storyName, String storyContent) {
		this.activity = activity;
		this.shareHelper = helper;
		this.storyName = storyName;
		this.storyContent = storyContent;
	}

	public void shareLoadedImage(Bitmap thumb) {
		Bitmap imageObj = ApiRequests.createThumbnail(thumb);
		// Text order is share_title, storyName wrapped in fixed literal characters, an @ mention
		// from wb_share_at, share_text, then the fourth constructor argument and two spaces.
		String text = activity.getResources().getString(R.string.share_title)+"\ufffd\ufffd"+storyName+"\ufffd\ufffd"+",@"+activity.getResources().getString(R.string.wb_share_at)+","
		        +activity.getResources().getString(R.string.share_text)+storyContent+"  ";
		shareHelper.share(imageObj, text);
	}

	@Override
	public void onResponse(Bitmap thumb) {
		WeiboImageListener.this.shareLoadedImage(thumb);
	}
}
