/*
 * Volley error callback for BaseHomeListenerActivity. It ignores the error details and only calls
 * showContent on the activity.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class BaseHomeErrorListener implements ErrorListener {
    final BaseHomeListenerActivity activity;

    BaseHomeErrorListener(BaseHomeListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        activity.showContent();
    }
}
