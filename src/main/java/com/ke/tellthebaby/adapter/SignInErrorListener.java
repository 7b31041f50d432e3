/*
 * Volley error callback for the sign-in request. It only closes the wait dialog opened by
 * MissionAdapter.signIn and leaves the task list untouched.
 */
package com.ke.tellthebaby.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class SignInErrorListener implements Response.ErrorListener {

    final MissionAdapter adapter;

    SignInErrorListener(final MissionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    	if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
    }
}
