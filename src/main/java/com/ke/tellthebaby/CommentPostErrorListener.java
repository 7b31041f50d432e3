/*
 * Runs when posting a comment fails at the network level. It closes the loading dialog if it is
 * showing and shows notice_comment, the same toast as a rejected post, and leaves the list
 * unchanged.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class CommentPostErrorListener implements ErrorListener {
    
    CommentPostErrorListener(CriticismActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        if(UiUtils.isLoadingShowing()){
            UiUtils.dismissLoadingDialog();
        }
        ToastHelper.showToast(activity, R.string.notice_comment); 
        
    }
    final CriticismActivity activity;

}
