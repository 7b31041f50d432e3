/*
 * Reads a comment-list reply into CommentListActivity's shared fields. The envelope is parsed as a
 * BaseBean, its msg string is parsed again as JSON, and the page is appended to comments. The list
 * view is built for the first page and only redrawn after that. Whatever the errCode, the refresh
 * stops and loading is cleared at the end, so the next pull can run.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to COMMENTQUERY. errCode "0": msg.commentList is added to CommentListActivity's comments
 * and msg.pageIndex is the next page (a page under 20 is the last); "2": nothing more to load.
 */
class CommentListResponseListener implements Listener<JSONObject> {

    CommentListResponseListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.dismissProgressDialog();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                // msg is itself a JSON string, so it is parsed a second time.
                activity.responseJson = new JSONObject(base.getMsg());
                activity.pageComments = gson.fromJson(activity.responseJson.getString("commentList"),
                        new CommentQueryListType().getType());
                activity.pageIndex = activity.responseJson.getInt("pageIndex");
                activity.comments.addAll(activity.pageComments);
                // For example, a page of 20 rows leaves loadedAll false, while 7 rows set it true.
                activity.loadedAll = activity.pageComments.size() < 20;
                activity.errorLayout.setVisibility(View.GONE);
                // initListView is called only while there is no adapter yet, that is, for the
                // first page.
                if (activity.adapter == null) {
                    activity.initListView();
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A malformed msg shows the error layout even when comments are already listed.
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(base.getErrCode())) {
            activity.loadedAll = true;
            Toast.makeText(activity, R.string.notice_mine_nomore, Toast.LENGTH_SHORT).show();
        } else if (activity.comments.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        if (activity.adapter != null) {
            activity.stopListRefresh();
        }
        activity.loading = false;
    }
    final CommentListActivity activity;

}
