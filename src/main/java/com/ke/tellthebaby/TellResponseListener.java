package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to TELLSTORY: on errCode "0" msg.storyList fills TellStoryActivity's strip and the first
 * story is shown; anything else, or an empty list, shows the error layout.
 */
class TellResponseListener implements Listener<JSONObject> {

    TellResponseListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.closeLoading();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                activity.storyJson = new JSONObject(base.getMsg());
                activity.storyViews = gson.fromJson(activity.storyJson.getString("storyList"),
                        new StoryViewListType().getType());
                if (!activity.storyViews.isEmpty()) {
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.container.setVisibility(View.VISIBLE);
                    showStoryAt(activity, 0);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.container.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Makes the story at index the one shown and told; its name starts the recording's file name. */
    static void showStoryAt(TellStoryActivity activity, int index) {
        StoryViewBean story = activity.storyViews.get(index);
        activity.storyIndex = index;
        activity.imageUrl = story.getsStoryImgs();
        activity.storyText = story.getsStorySubtitles() == null ? "" : story.getsStorySubtitles();
        activity.storyCode = story.getsId() == null ? null : String.valueOf(story.getsId());
        activity.filePrefix = story.getsName();
        activity.showStory(story);
    }
    final TellStoryActivity activity;

}
