/*
 * Volley error callback for the page's request: it closes the loading indicator, then swaps the
 * content container for the error layout, the same end state as a code other than "0" in
 * PlayRecordResponseListener.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * USERPLAY or STORYINFO failed: PlayRecordActivity shows its error layout.
 */
class PlayRecordErrorListener implements ErrorListener {

    PlayRecordErrorListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        activity.container.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
    final PlayRecordActivity activity;

}
