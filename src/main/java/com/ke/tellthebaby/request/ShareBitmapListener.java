package com.ke.tellthebaby.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.wxapi.WeChatApi;

/**
 * Volley bitmap listener that turns the loaded image into a thumbnail with
 * ApiRequests.createThumbnail and shares a web page through WeChatApi. It uses the stored share
 * id, url and scene. The title is the share_title string followed by titleSuffix, and the
 * description is share_text_webpage. All of these values are fixed when the listener is built, so
 * one instance serves one share.
 */
class ShareBitmapListener implements Response.Listener<Bitmap>
{
    private final WeChatApi shareApi;
    private final String shareId;
    private final Context context;
    private final String titleSuffix;
    private final String webUrl;
    /**
     * Passed unchanged to WeChatApi.shareWebpage.
     */
    private final int scene;

    ShareBitmapListener(WeChatApi shareApi, String shareId, Context context, String titleSuffix, String webUrl, int scene)
    {
        this.shareApi=shareApi;
        this.shareId=shareId;
        this.context=context;
        this.titleSuffix=titleSuffix;
        this.webUrl=webUrl;
        this.scene=scene;
    }

    @Override
    public void onResponse(Bitmap originalBitmap) {
        shareWebpage(originalBitmap);
    }

    public void shareWebpage(Bitmap bitmap)
    {
        Bitmap thumbBitmap = ApiRequests.createThumbnail(bitmap);
        shareApi.shareWebpage(shareId,thumbBitmap,context.getResources().getString(R.string.share_title)+titleSuffix,
                context.getResources().getString(R.string.share_text_webpage),webUrl,scene);
    }
}
