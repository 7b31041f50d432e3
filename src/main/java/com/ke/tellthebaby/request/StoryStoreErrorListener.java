/*
 * Handles a failed story collect or uncollect request from ApiRequests.sendStoryCollection. It
 * closes the shared loading dialog if one is open, then shows a toast chosen by the attempted
 * action.
 */
package com.ke.tellthebaby.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class StoryStoreErrorListener implements Response.ErrorListener {
    private final int storeAction;
    private final Context context;

    StoryStoreErrorListener(int storeAction, Context context) {
        this.storeAction = storeAction;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        // storeAction 0 selects the store_error text. Any other value counts as an uncollect and
        // selects disstore_error.
        if (storeAction == 0) {
            ToastHelper.showToast(context, R.string.store_error);
        } else {
            ToastHelper.showToast(context, R.string.disstore_error);
        }
    }
}
