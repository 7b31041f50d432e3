/*
 * Volley error callback that ignores the error details and asks NewBaseFragmentActivity to show
 * its load-error state.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class NewBaseErrorListener implements ErrorListener {
    final NewBaseFragmentActivity activity;

    NewBaseErrorListener(NewBaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showLoadError();
    }
}
