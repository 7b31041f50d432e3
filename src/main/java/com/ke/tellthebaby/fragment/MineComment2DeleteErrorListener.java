/*
 * Handles a failed delete request from Volley by showing the comment-delete error toast; the
 * comment list stays as it was.
 */
package com.ke.tellthebaby.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;

class MineComment2DeleteErrorListener implements Response.ErrorListener {
    final MineCommentFragment2 fragment;

    MineComment2DeleteErrorListener(MineCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastHelper.showToast(fragment.getActivity(), R.string.erroe_comment_delete);
    }
}
