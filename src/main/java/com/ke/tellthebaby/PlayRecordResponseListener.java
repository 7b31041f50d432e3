/*
 * Fills PlayRecordActivity from the reply and then builds the page with initViews. The loading
 * indicator is closed first, and any code other than "0" swaps the container for the error layout
 * and returns. The story fields always come from storyView. recordInfo is read only in playback
 * mode (pageState 0), where it sets the audio path and the static store state.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PCRecordBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to PlayRecordActivity's request. On errCode "0" msg.storyView gives the story text, author
 * and cover; in playback mode msg.recordInfo also gives the audio and the stored state. Then the
 * page is built; anything else shows the error layout.
 */
class PlayRecordResponseListener implements Listener<JSONObject> {

    PlayRecordResponseListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.closeLoading();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if (!"0".equals(base.getErrCode())) {
            activity.container.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        try {
            activity.json = new JSONObject(base.getMsg());
            StoryViewBean story = gson.fromJson(activity.json.getString("storyView"), StoryViewBean.class);
            activity.story = story;
            // A story name already set on the activity wins, while recordTitle always takes the
            // reply's name.
            if (activity.storyName == null) {
                activity.storyName = story.getsName();
            }
            activity.recordTitle = story.getsName();
            activity.storyContentUrl = story.getsStorySubtitles();
            activity.storyAuthor = story.getsWriter();
            activity.storyCoverUrl = story.getsStoryCover();
            // storyId is taken from the reply only when the activity has none (0) and the reply
            // gives one.
            if (activity.storyId == 0 && story.getsId() != null) {
                activity.storyId = story.getsId();
            }
            // recordInfo is read only in playback mode, so a recording-mode reply without it does
            // not throw.
            if (activity.pageState == 0) {
                PCRecordBean record = gson.fromJson(activity.json.getString("recordInfo"), PCRecordBean.class);
                activity.filePath = record.getAudPath();
                // A missing status falls back to 1 (off).
                PlayRecordActivity.storeState = record.getScStatus() == null ? 1 : record.getScStatus();
            }
            activity.errorLayout.setVisibility(View.GONE);
            activity.container.setVisibility(View.VISIBLE);
            // initViews runs only after all fields above are assigned.
            activity.initViews();
        } catch (JSONException e) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
    final PlayRecordActivity activity;

}
