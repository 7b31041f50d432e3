/*
 * Volley error callback for BaseNetActivity screens; for every error it returns the screen to its
 * content through showContent.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetErrorListener implements Response.ErrorListener {
    final BaseNetActivity activity;

    NetErrorListener(BaseNetActivity baseNetActivity) {
        this.activity = baseNetActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showContent();
    }

}
