/*
 * Volley error callback for the start page. Its handler is empty, so a failed start request
 * changes no state.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class StartErrorListener implements ErrorListener {
    final StartPageActivity activity;

    StartErrorListener(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
