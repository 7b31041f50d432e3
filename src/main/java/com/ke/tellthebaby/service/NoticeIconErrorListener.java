/*
 * When the notice icon cannot be loaded, decodes the app's launcher drawable instead and passes it
 * to the receiver's showNotification. The notice is therefore still shown, with a fallback large
 * icon.
 */
package com.ke.tellthebaby.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NoticeBean;

class NoticeIconErrorListener implements Response.ErrorListener {

    /**
     * Context and notice are captured when the image request is built, because the error callback
     * receives only the error.
     */
    private final Context context;
    private final NoticeBean notice;
    final PullMessageReceiver receiver;

    NoticeIconErrorListener(PullMessageReceiver receiver, Context context, NoticeBean notice) {
        this.receiver = receiver;
        this.context = context;
        this.notice = notice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        this.receiver.showNotification(context, bmp, notice);
    }
}
