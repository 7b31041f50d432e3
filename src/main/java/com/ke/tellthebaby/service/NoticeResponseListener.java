/*
 * Parses the notice response with Gson as a BaseBean envelope. When its errCode is the string "0",
 * the envelope's msg text is parsed again as a NoticeBean. Its id is then saved as noticeId, and
 * the receiver starts loading the icon that leads to the notification.
 */
package com.ke.tellthebaby.service;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NoticeBean;

import org.json.JSONObject;

class NoticeResponseListener implements Response.Listener {
    private final Context context;
    final PullMessageReceiver receiver;

    NoticeResponseListener(PullMessageReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResponse(Object o) {
        this.handleResponse((JSONObject) o);
    }


    public void handleResponse(final JSONObject response) {
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if (base.getErrCode().equals("0")) {
            NoticeBean notice = gson.fromJson(base.getMsg(), NoticeBean.class);
            // Saving the id here makes the next pull send it; this relies on receiver.prefs having
            // been set in onReceive.
            receiver.prefs.edit().putInt("noticeId", notice.getId()).commit();
            receiver.loadNoticeIcon(context, notice);
        }

    }

}
