/*
 * Volley error callback for the title share request. It closes the shared wait dialog if it is
 * showing and shows the search error toast, changing no other activity state.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class TitleShareErrorListener implements ErrorListener {
    final TitleStatisticsActivity activity;

    TitleShareErrorListener(TitleStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        ToastHelper.showToast(activity, R.string.search_error_notice);
    }
}
