/*
 * Volley error callback: it closes the loading indicator, then swaps the content container for the
 * error layout. This is the same end state as a reply with a code other than "0" or "3" in
 * PlayPageResponseListener.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * USERPLAY failed: PlayPageActivity shows its error layout.
 */
class PlayPageErrorListener implements ErrorListener {

    PlayPageErrorListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        activity.containerLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
    final PlayPageActivity activity;

}
