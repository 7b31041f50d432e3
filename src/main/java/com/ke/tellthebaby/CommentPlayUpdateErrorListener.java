/*
 * Handles a failed comment-delete request from CommentPlayActivity: it closes the progress dialog
 * and shows the delete-error toast, leaving the comment list as it was.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * Deleting a comment from CommentPlayActivity failed: a toast, the list stays.
 */
class CommentPlayUpdateErrorListener implements ErrorListener {

    CommentPlayUpdateErrorListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog opened for the delete is closed before the toast appears.
        AppUtils.dismissProgressDialog();
        Toast.makeText(activity, R.string.erroe_comment_delete, Toast.LENGTH_SHORT).show();
    }
    final CommentPlayActivity activity;

}
