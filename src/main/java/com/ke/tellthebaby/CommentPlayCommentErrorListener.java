/*
 * A network failure of a comment post raises the same toast used when the server rejects a
 * comment. The comment box and the list are not touched.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Posting a comment from CommentPlayActivity failed: a toast, the text stays.
 */
class CommentPlayCommentErrorListener implements ErrorListener {

    CommentPlayCommentErrorListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.notice_comment, Toast.LENGTH_SHORT).show();
    }
    final CommentPlayActivity activity;

}
