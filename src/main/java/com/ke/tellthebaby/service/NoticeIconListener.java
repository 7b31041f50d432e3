/*
 * Receives the downloaded notice image, scales it to 40 percent in both dimensions and passes the
 * result to the receiver's showNotification together with the captured notice.
 */
package com.ke.tellthebaby.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.volley.Response;
import com.ke.tellthebaby.bean.NoticeBean;

class NoticeIconListener implements Response.Listener {
    private final Context context;
    private final NoticeBean notice;
    final PullMessageReceiver receiver;

    NoticeIconListener(PullMessageReceiver receiver, Context context, NoticeBean notice) {
        this.receiver = receiver;
        this.context = context;
        this.notice = notice;
    }

    @Override
    public void onResponse(Object o) {
        // The listener is raw, so the response arrives as an Object; the ImageRequest it is paired
        // with delivers a Bitmap.
        this.handleBitmap((Bitmap) o);
    }

    public void handleBitmap(final Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Example: a 200 by 100 pixel image becomes 80 by 40, and filtering is on to smooth the
        // downscale.
        matrix.postScale(0.4f, 0.4f);
        Bitmap mapIcon = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        this.receiver.showNotification(context, mapIcon, notice);
    }
}
