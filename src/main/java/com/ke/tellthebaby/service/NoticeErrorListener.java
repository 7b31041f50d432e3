/*
 * Handles a failed notice request by only reading the error message, so no notification is shown
 * and the stored noticeId stays as it was.
 */
package com.ke.tellthebaby.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeErrorListener implements Response.ErrorListener {

    final PullMessageReceiver receiver;

    NoticeErrorListener(PullMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = error.getMessage();
    }
}
