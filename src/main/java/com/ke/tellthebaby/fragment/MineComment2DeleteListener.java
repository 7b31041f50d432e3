/*
 * Handles the server's reply to a comment delete. It closes the shared loading dialog if it is
 * showing and parses the JSON into a BaseBean. An error code of "0" removes the captured comment
 * from the fragment's list and refreshes the adapter; any other code shows the delete-error toast.
 */
package com.ke.tellthebaby.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class MineComment2DeleteListener implements Response.Listener<JSONObject> {
    private final CommentQueryViewBean comment;
    final MineCommentFragment2 fragment;
    MineComment2DeleteListener(MineCommentFragment2 fragment, CommentQueryViewBean comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        Gson gson = new Gson();
        // The JSONObject is turned back into text for Gson, and only the error code is read from
        // the result.
        BaseBean baseBean = (BaseBean) gson.fromJson(response.toString(), BaseBean.class);
        if (baseBean.getErrCode().equals("0")) {
            // remove(Object) drops the first element equal to the captured comment.
            // notifyDataSetChanged has to follow so the list stops showing the removed row.
            this.fragment.comments.remove(comment);
            this.fragment.adapter.notifyDataSetChanged();
            ToastHelper.showToast(fragment.getActivity(), R.string.msg_notice_deleteok);
        } else {
            ToastHelper.showToast(fragment.getActivity(), R.string.erroe_comment_delete);
        }
    }
}
