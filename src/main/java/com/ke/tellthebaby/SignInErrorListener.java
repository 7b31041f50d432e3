/*
 * Handles a failed sign-in request by calling the activity's showContent; the VolleyError is not
 * inspected.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignInErrorListener implements Response.ErrorListener {
    final SignInfoActivity activity;
    SignInErrorListener(SignInfoActivity activity) { this.activity = activity; }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showContent();
    }
}
