/*
 * Handles the reply to MineWorksSubpageActivity's works request by writing the parsed page
 * straight into the activity's shared fields (json, moreWorks, loadedCount, works, noMore) and
 * switching its error and list layouts. The loading indicator is closed first, then errCode picks
 * the path. The list view is built on the first successful page and only refreshed after that. The
 * activity's loading flag is cleared at the end of every path, so the next page can be asked for.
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
 * Reply to MineWorksSubpageActivity's list request. errCode "0": msg.recordList is added to the works
 * and msg.pageIndex is the next offset (a page under 20 is the last); "2": nothing more to load.
 */
class MineWorksResponseListener implements Listener<JSONObject> {

    MineWorksResponseListener(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.closeLoading();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                activity.json = new JSONObject(base.getMsg());
                // Gson needs a Type token for the generic list, which RecordViewListType supplies.
                activity.moreWorks = gson.fromJson(activity.json.getString("recordList"),
                        new RecordViewListType().getType());
                activity.loadedCount = activity.json.getInt("pageIndex");
                activity.works.addAll(activity.moreWorks);
                // For example, a page of 20 keeps pull-to-load on, while a page of 13 marks the
                // end.
                activity.noMore = activity.moreWorks.size() < 20;
                activity.errorLayout.setVisibility(View.GONE);
                activity.containerLayout.setVisibility(View.VISIBLE);
                // setupListView runs only while no adapter exists; later pages reuse the adapter
                // and only refresh it.
                if (activity.adapter == null) {
                    activity.setupListView();
                } else {
                    activity.listView.setPullLoadEnable(!activity.noMore);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(base.getErrCode())) {
            activity.noMore = true;
            Toast.makeText(activity, R.string.notice_mine_nomore, Toast.LENGTH_SHORT).show();
        } else if (activity.works.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        // stopListLoading is skipped until the list and adapter exist.
        if (activity.adapter != null) {
            activity.stopListLoading();
        }
        activity.loading = false;
    }
    final MineWorksSubpageActivity activity;

}
