/*
 * Volley success callback for one page of StoriesSubpageActivity's stories. Each reply's storyList
 * is converted to StoryModel objects and appended, so pages build up. The first successful page
 * creates the list view through initListView; later pages only notify the existing adapter. Every
 * path ends by clearing isLoading.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to GETSTORY: on errCode "0" msg.storyList is added to StoriesSubpageActivity's stories;
 * "2" means there are no more.
 */
class SubStoriesResponseListener implements Listener<JSONObject> {

    SubStoriesResponseListener(StoriesSubpageActivity activity){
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
                activity.storyViews = gson.fromJson(activity.json.getString("storyList"),
                        new StoryViewListType().getType());
                // Stories are appended, not replaced: pages of 10 and 6 stories leave 16.
                for (StoryViewBean view : activity.storyViews) {
                    activity.stories.add(StoryModel.fromView(view));
                }
                activity.errorLayout.setVisibility(View.GONE);
                // A null adapter marks the first page, when the list view is not yet set up.
                if (activity.adapter == null) {
                    activity.initListView();
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(base.getErrCode())) {
            Toast.makeText(activity, R.string.notice_mine_nomore, Toast.LENGTH_SHORT).show();
        } else if (activity.stories.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        // This sits outside the try, so it also runs after a caught JSONException.
        activity.isLoading = false;
    }
    final StoriesSubpageActivity activity;

}
