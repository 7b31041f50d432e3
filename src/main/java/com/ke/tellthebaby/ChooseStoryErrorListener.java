/*
 * Volley error callback that, whatever the error, hands control back to ChooseStoryActivity
 * through showContent.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * @Description 错误响应
 */
class ChooseStoryErrorListener implements Response.ErrorListener {
    final ChooseStoryActivity activity;

    ChooseStoryErrorListener(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showContent();
    }
}
