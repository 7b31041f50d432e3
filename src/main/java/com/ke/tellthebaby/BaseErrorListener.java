/*
 * Handles a failed Volley request by calling showContent on the owning activity; the VolleyError
 * itself is not inspected.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BaseErrorListener implements Response.ErrorListener {
    final BaseActivity activity;
    BaseErrorListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showContent();
    }
}
