/*
 * Volley string callback for ListenActivity's friend recommendations. The raw reply is parsed into
 * a BaseBean. When errCode is "0", its msg text is parsed again as JSON, and friendsRecomList is
 * decoded with FriendsRecomListType into the activity's recommendList, which initViews then
 * renders. A JSON parse failure, or any other code, falls through to the shared error display
 * below.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.FriendsRecomBean;
import com.ke.tellthebaby.util.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to FRIENDSRECOM: errCode "0" fills ListenActivity's recommendations from msg.friendsRecomList
 * and shows the page; anything else shows the error layout.
 */
class RecommendSuccessListener implements Listener<String> {

    RecommendSuccessListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.closeLoading();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response, BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                JSONObject msg = new JSONObject(base.getMsg());
                List<FriendsRecomBean> list = gson.fromJson(msg.getString("friendsRecomList"),
                        new FriendsRecomListType().getType());
                // clear then addAll keeps the activity's own list object and replaces its
                // contents: 3 old entries and 5 new ones leave 5.
                activity.recommendList.clear();
                activity.recommendList.addAll(list);
                activity.errorLayout.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.VISIBLE);
                activity.initViews();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.listContainer.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
    final ListenActivity activity;

}
