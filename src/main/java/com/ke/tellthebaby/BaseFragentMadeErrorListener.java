/*
 * Volley error callback for BaseFragentMadeActivity. Any failed request calls showContent on the
 * activity, without reading the error or retrying.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class BaseFragentMadeErrorListener implements ErrorListener {
    final BaseFragentMadeActivity activity;

    BaseFragentMadeErrorListener(BaseFragentMadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        activity.showContent();
    }
}
