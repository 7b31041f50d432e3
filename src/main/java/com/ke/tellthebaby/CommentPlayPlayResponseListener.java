/*
 * Handles each reply to CommentPlayActivity's request for a record and its comments. The envelope
 * is a BaseBean whose msg is parsed again as JSON; the page is appended to the shared comments and
 * pageNum takes the server's page index. The first success, seen as recordBean still null, also
 * reads the record and praises and builds the header. Later successes stop the refresh, set
 * pull-to-load and the empty placeholder, and redraw the adapter.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentViewBean;
import com.ke.tellthebaby.bean.PCRecordBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to PLAYCOMMENT. errCode "0": msg.commentList is added to the comments and msg.pageIndex is
 * the next page; the first reply also gives msg.recordInfo and msg.praiseList, from which
 * CommentPlayActivity builds its header. "2": no more comments; "3": the record was taken down.
 */
class CommentPlayPlayResponseListener implements Listener<JSONObject> {

    CommentPlayPlayResponseListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.dismissProgressDialog();
        // busy is cleared before anything is parsed, so no reply, good or bad, blocks the next
        // pull.
        activity.busy = false;
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                activity.responseJson = new JSONObject(base.getMsg());
                activity.moreComments = gson.fromJson(activity.responseJson.getString("commentList"),
                        new CommentViewListType().getType());
                activity.pageNum = activity.responseJson.getInt("pageIndex");
                activity.comments.addAll(activity.moreComments);
                activity.errorLayout.setVisibility(View.GONE);
                activity.container.setVisibility(View.VISIBLE);
                // On this first reply only initHeader gets the data; the refresh, pull-to-load and
                // placeholder steps below are skipped.
                if (activity.recordBean == null) {
                    activity.recordBean = gson.fromJson(activity.responseJson.getString("recordInfo"),
                            PCRecordBean.class);
                    activity.praises = gson.fromJson(activity.responseJson.getString("praiseList"),
                            new PraiseViewListType().getType());
                    activity.initHeader(activity.recordBean, activity.praises);
                } else {
                    activity.stopRefresh();
                    // Pull-to-load stays on only after a full page; for example, 20 comments keep
                    // it on and 12 turn it off.
                    activity.listView.setPullLoadEnable(activity.moreComments.size() >= 20);
                    // The placeholder image shows only if the list is still empty after the
                    // append.
                    activity.occupiedImage.setVisibility(activity.comments.isEmpty() ? View.VISIBLE : View.GONE);
                    activity.commentAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // Bad JSON in msg shows the error layout but leaves the container's visibility as
                // it was.
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(base.getErrCode())) {
            // listView may still be null here, in which case only the toast shows.
            if (activity.listView != null) {
                activity.stopRefresh();
                activity.listView.setPullLoadEnable(false);
            }
            Toast.makeText(activity, R.string.notice_mine_nomore, Toast.LENGTH_SHORT).show();
        } else if ("3".equals(base.getErrCode())) {
            ApiRequests.showUnshelveDialog(base.getErrMsg(), activity);
        } else if (activity.recordBean == null) {
            activity.container.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.stopRefresh();
            Toast.makeText(activity, R.string.requesterror, Toast.LENGTH_SHORT).show();
        }
    }
    final CommentPlayActivity activity;

}
