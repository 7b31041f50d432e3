/*
 * Volley success callback for TellStoryFragment's story recommendations. The body is parsed with
 * Gson into a BaseBean, whose msg string is itself JSON. Its storyList is turned into StoryModel
 * objects that replace the fragment's stories. A new grid adapter is then built over them, and
 * initViews lays out root. Every path that does not reach the early return ends at the same error
 * display at the bottom.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.TellStoryGridAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to STORYRECOMMEND: on errCode "0" msg.storyList becomes TellStoryFragment's grid, with the
 * first story selected; anything else, or an empty list, shows the error layout.
 */
class RecommendResponseListener implements Listener<JSONObject> {

    /**
     * root is the fragment's view, kept so initViews can lay it out once the data arrives.
     */
    RecommendResponseListener(TellStoryFragment fragment, View root){
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.closeLoading();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                JSONObject msg = new JSONObject(base.getMsg());
                List<StoryViewBean> views = gson.fromJson(msg.getString("storyList"),
                        new StoryViewListType().getType());
                if (!views.isEmpty()) {
                    // Clearing first makes a repeated reply replace the stories rather than add to
                    // them: two replies of 4 stories leave 4, not 8.
                    fragment.stories.clear();
                    for (StoryViewBean view : views) {
                        fragment.stories.add(StoryModel.fromView(view));
                    }
                    fragment.storyAdapter = new TellStoryGridAdapter(fragment.getActivity(), fragment.stories);
                    fragment.initViews(root);
                    // Index 0 exists here because the list was checked to be non-empty above.
                    fragment.contentText.setText(fragment.stories.get(0).getStoryContent());
                    fragment.errorLayout.setVisibility(View.GONE);
                    fragment.container.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.container.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
    final TellStoryFragment fragment;
    private final View root;

}
