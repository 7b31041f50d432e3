/*
 * Volley success callback that loads one story into RecordPageActivity. The reply's msg text is
 * kept as storyJson and storyView is decoded from it. Its images and cover become imageUrl and
 * storyPath before initViews builds the page. Code "3" passes the server's errMsg to
 * showUnshelveDialog instead of showing the error layout.
 */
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
 * Reply to STORYINFO. errCode "0": msg.storyView fills RecordPageActivity and the page is built;
 * "3": the story was taken down; anything else shows the error layout.
 */
class StoryInfoResponseListener implements Listener<JSONObject> {

    StoryInfoResponseListener(RecordPageActivity activity){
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
                activity.storyView = gson.fromJson(activity.storyJson.getString("storyView"),
                        StoryViewBean.class);
                activity.imageUrl = activity.storyView.getsStoryImgs();
                activity.storyPath = activity.storyView.getsStoryCover();
                // A name already set on the activity is kept; the server's name only fills a null
                // one.
                if (activity.storyName == null) {
                    activity.storyName = activity.storyView.getsName();
                }
                activity.errorLayout.setVisibility(View.GONE);
                activity.recordContainer.setVisibility(View.VISIBLE);
                activity.initViews();
            } catch (JSONException e) {
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(base.getErrCode())) {
            // Neither the container nor the error layout is toggled on this path; only the dialog
            // is shown.
            activity.showUnshelveDialog(base.getErrMsg());
        } else {
            activity.recordContainer.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
    final RecordPageActivity activity;

}
