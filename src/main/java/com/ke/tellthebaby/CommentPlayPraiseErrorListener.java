/*
 * Shows one of two toasts for a failed praise request, chosen by the type given at construction.
 * The praise state of CommentPlayActivity is not changed.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * PRAISE from CommentPlayActivity failed (type 0 praising, 1 taking it back): a toast.
 */
class CommentPlayPraiseErrorListener implements ErrorListener {

    CommentPlayPraiseErrorListener(CommentPlayActivity activity, int type){
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any type other than 0 gets the take-back message.
        Toast.makeText(activity, type == 0 ? R.string.praise_error : R.string.unpraise_error,
                Toast.LENGTH_SHORT).show();
    }
    final CommentPlayActivity activity;
    private final int type;

}
