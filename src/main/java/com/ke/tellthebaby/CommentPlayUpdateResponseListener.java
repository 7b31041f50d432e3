/*
 * Handles the reply to a comment-delete request. On errCode "0", the comment captured at
 * construction is removed from CommentPlayActivity's list and the adapter redraws; any other code
 * shows a delete-error toast.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentViewBean;
import com.ke.tellthebaby.util.AppUtils;

import org.json.JSONObject;

/**
 * Reply to deleting a comment (UPDATECOMMENT): on errCode "0" it leaves CommentPlayActivity's list.
 */
class CommentPlayUpdateResponseListener implements Listener<JSONObject> {

    CommentPlayUpdateResponseListener(CommentPlayActivity activity, CommentViewBean comment){
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The progress dialog is dismissed whatever errCode comes back.
        AppUtils.dismissProgressDialog();
        BaseBean base = new Gson().fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            // List.remove(Object) drops the first element equal to the bean captured when this
            // listener was built.
            activity.comments.remove(comment);
            // Once the last comment is gone, the placeholder image shows in place of the list.
            activity.occupiedImage.setVisibility(activity.comments.isEmpty() ? View.VISIBLE : View.GONE);
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, R.string.erroe_comment_delete, Toast.LENGTH_SHORT).show();
        }
    }
    final CommentPlayActivity activity;
    private final CommentViewBean comment;

}
