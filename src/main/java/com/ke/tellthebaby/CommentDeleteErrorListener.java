package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

/**
 * Runs when the delete request itself fails. It closes the loading dialog if it is showing, shows
 * the same toast as a rejected delete and leaves the list untouched.
 */
class CommentDeleteErrorListener implements ErrorListener {
    
    CommentDeleteErrorListener(CriticismActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(UiUtils.isLoadingShowing()){
            UiUtils.dismissLoadingDialog();
        }
        ToastHelper.showToast(activity, R.string.erroe_comment_delete);
        
    }
    final CriticismActivity activity;

}
