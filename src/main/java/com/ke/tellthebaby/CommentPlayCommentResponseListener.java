package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;

import org.json.JSONObject;

/**
 * Reply to COMMENT: on errCode "0" the input is emptied and CommentPlayActivity's comments are
 * loaded again from the first page, so the new one shows.
 */
class CommentPlayCommentResponseListener implements Listener<JSONObject> {

    CommentPlayCommentResponseListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        BaseBean base = new Gson().fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            activity.commentEdit.setText("");
            activity.toggleKeyboard();
            activity.comments.clear();
            activity.pageNum = 0;
            activity.reloadComments();
        } else {
            Toast.makeText(activity, R.string.notice_comment, Toast.LENGTH_SHORT).show();
        }
    }
    final CommentPlayActivity activity;

}
