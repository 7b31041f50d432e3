/*
 * Pulls a pending notice from the server when the pull-message broadcast arrives and turns it into
 * a system notification. onReceive loads preferences and seeds noticeId, and requestNotice POSTs
 * the stored id. NoticeResponseListener then saves the new id and calls loadNoticeIcon, and the
 * icon listeners call showNotification with either the scaled image or the launcher icon. The
 * prefs field is shared with NoticeResponseListener and must be set before requestNotice runs.
 */
package com.ke.tellthebaby.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.volley.toolbox.ImageRequest;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.WebPageActivity;
import com.ke.tellthebaby.bean.NoticeBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.util.Map;

public class PullMessageReceiver extends BroadcastReceiver {

    /**
     * A fixed id means a new notice replaces the one still shown instead of adding a second
     * notification.
     */
    private final int notificationId = 110;
    private NotificationManager notificationManager = null;
    private Notification.Builder builder = null;
    private Notification notification = null;
    SharedPreferences prefs;

    public void showNotification(Context context, Bitmap icon, NoticeBean notice) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        // Type 0 opens the info text as a URL in WebPageActivity. Any other type parses info as a
        // story id, so a non-numeric info makes Integer.valueOf throw NumberFormatException.
        if (notice.getType() == 0) {
            intent = new Intent(context, WebPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("url", notice.getInfo());
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, NewRecordPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("storyname", "");
            bundle.putInt("storyId", Integer.valueOf(notice.getInfo()));
            bundle.putInt("playId", 0);
            intent.putExtras(bundle);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so a tap uses the newest notice's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new Notification.Builder(context);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setContentTitle(notice.getTitle());
        builder.setContentText(notice.getText());
        builder.setSmallIcon(R.drawable.mini_icon);
        builder.setLargeIcon(icon);
        builder.setTicker(notice.getTicker());
        builder.setWhen(System.currentTimeMillis());
        notification = builder.getNotification();
        // DEFAULT_ALL adds the default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        notificationManager.notify(notificationId, notification);
    }

    public void loadNoticeIcon(Context context, NoticeBean notice) {
        // A maximum width and height of 0 let Volley decode the image at full size;
        // NoticeIconListener scales it down afterwards.
        ImageRequest request = new ImageRequest(notice.getImgUrl(),
                new NoticeIconListener(this, context, notice), 0, 0, Bitmap.Config.ARGB_8888,
                new NoticeIconErrorListener(this, context, notice));

        RequestQueueHolder.getQueue().add(request);
    }

    public void requestNotice(String url, Context context) {
        // getInt falls back to 0, the same value onReceive seeds, so the first pull sends id 0.
        String noticeId = RequestBuilder.buildIdRequest(prefs.getInt("noticeId", 0));
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, "NOTICE", noticeId);
        // 1 = POST
        JsonObjectRequest2 request = new JsonObjectRequest2(1, url, postData,
                new NoticeResponseListener(this, context), new NoticeErrorListener(this));

        RequestQueueHolder.getQueue().add(request);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.ke.tellthebaby.pullmessage")) {
            prefs = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
            if (!prefs.contains("noticeId")) {
                prefs.edit().putInt("noticeId", 0).commit();
            }
            requestNotice(ApiRequests.messageUrl, context);
        }
    }
}
