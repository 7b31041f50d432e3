/*
 * Volley success callback that builds the story page for either StoriesActivity or
 * StoryPageFragment; the constructor used decides which, and the other owner stays null. The
 * reply's msg text is parsed as JSON, and its four parts are decoded with Gson. All stories become
 * StoryModel objects, and ThreeStoriesModel.group splits them into rows by story type. The parsed
 * data is then copied into the owner's fields, fill refreshes its strip and row lists, and
 * initViews or setupHeader builds the screen. A non-zero errCode or a JSON parse failure only
 * shows the error layout.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StoryTypeBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.model.ThreeStoriesModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to STORYPAGE for StoriesActivity or StoryPageFragment. On errCode "0" msg holds userView (the
 * baby's sex picks the header image, the nickname is the title), recentStoryList (the top strip),
 * storyTypeList and storyList (rows of three stories per type); then the page is built.
 */
class StoriesResponseListener implements Listener<JSONObject> {

    StoriesResponseListener(StoriesActivity activity){
        this.activity = activity;
        this.fragment = null;
        this.root = null;
    }

    /**
     * root is the fragment's view and is handed to setupHeader; the activity constructor leaves it
     * null.
     */
    StoriesResponseListener(StoryPageFragment fragment, View root){
        this.activity = null;
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.closeLoading();
        // The error layout is picked once, up front, so each failure path below uses the owner's
        // own view.
        LinearLayout errorLayout = activity != null ? activity.errorLayout : fragment.errorLayout;
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if (!"0".equals(base.getErrCode())) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject msg = new JSONObject(base.getMsg());
            UserViewBean user = gson.fromJson(msg.getString("userView"), UserViewBean.class);
            List<StoryViewBean> recent = gson.fromJson(msg.getString("recentStoryList"),
                    new StoryViewListType().getType());
            List<StoryTypeBean> types = gson.fromJson(msg.getString("storyTypeList"),
                    new StoryTypeListType().getType());
            List<StoryViewBean> all = gson.fromJson(msg.getString("storyList"),
                    new StoryViewListType().getType());
            // A missing sex becomes an empty string, so headType is never null.
            String headType = user.getuBabySex() == null ? "" : user.getuBabySex();
            List<StoryModel> stories = new ArrayList<StoryModel>();
            for (StoryViewBean view : all) {
                stories.add(StoryModel.fromView(view));
            }
            // All decoding happens before the first field is assigned, so a missing key throws
            // from getString before any of the owner's fields change.
            List<ThreeStoriesModel> rows = ThreeStoriesModel.group(types, stories);
            errorLayout.setVisibility(View.GONE);
            if (activity != null) {
                activity.json = msg;
                activity.userView = user;
                activity.headType = headType;
                activity.storyTitle = user.getuNickName();
                activity.storyViews = recent;
                activity.allStoryViews = all;
                activity.storyTypes = types;
                fill(activity.stories, recent, activity.threeStories, rows);
                activity.initViews();
            } else {
                fragment.json = msg;
                fragment.userInfo = user;
                fragment.headType = headType;
                fragment.title = user.getuNickName();
                // The two owners name the lists differently. Here storyViews gets every story and
                // recentStoryViews the strip, while the activity stores them as allStoryViews and
                // storyViews.
                fragment.storyViews = all;
                fragment.recentStoryViews = recent;
                fragment.storyTypes = types;
                fill(fragment.stories, recent, fragment.threeStories, rows);
                fragment.setupHeader(root);
            }
        } catch (JSONException e) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The strip shows the recent stories, the list the rows. */
    private void fill(List<StoryModel> strip, List<StoryViewBean> recent,
            List<ThreeStoriesModel> list, List<ThreeStoriesModel> rows) {
        // clear then add keeps the owner's own list objects and replaces their contents: 2 recent
        // stories and 5 rows leave a strip of 2 and a list of 5.
        strip.clear();
        for (StoryViewBean view : recent) {
            strip.add(StoryModel.fromView(view));
        }
        list.clear();
        list.addAll(rows);
    }
    final StoriesActivity activity;
    final StoryPageFragment fragment;
    private final View root;

}
