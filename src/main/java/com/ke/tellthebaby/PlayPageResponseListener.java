/*
 * Parses the USERPLAY reply into PlayPageActivity's fields and then builds the page. The loading
 * indicator is closed first. On success every field setupViews reads is assigned, along with the
 * static store and praise states that PlayPageStoreListener and PlayPagePraiseListener later
 * toggle.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PCRecordBean;
import com.ke.tellthebaby.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to USERPLAY. errCode "0": msg.recordInfo (a PCRecordBean) fills PlayPageActivity and the
 * page is built; "3": the record was taken down; anything else shows the error layout.
 */
class PlayPageResponseListener implements Listener<JSONObject> {

    PlayPageResponseListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.closeLoading();
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                JSONObject msg = new JSONObject(base.getMsg());
                PCRecordBean record = gson.fromJson(msg.getString("recordInfo"), PCRecordBean.class);
                activity.record = record;
                // A missing sex becomes an empty string, so later reads never see null.
                activity.gender = record.getuSex() == null ? "" : record.getuSex();
                activity.displayName = record.getuNickName();
                activity.authorName = record.getuNickName();
                activity.headUrl = record.getuHeadImg();
                activity.coverUrl = record.getsStoryImgs();
                activity.audioUrl = record.getAudPath();
                // A story name already set on the activity wins over the one in the reply.
                if (activity.storyName == null) {
                    activity.storyName = record.getsName();
                }
                // Missing statuses fall back to 1, which the store and praise listeners treat as
                // off. For example, a null scStatus makes the next star tap send action 0
                // (collect).
                PlayPageActivity.setStoreState(record.getScStatus() == null ? 1 : record.getScStatus());
                PlayPageActivity.setPraiseState(record.getPraStatus() == null ? 1 : record.getPraStatus());
                activity.errorLayout.setVisibility(View.GONE);
                activity.containerLayout.setVisibility(View.VISIBLE);
                // setupViews runs only after all fields above are assigned.
                activity.setupViews();
            } catch (JSONException e) {
                // A msg that is not JSON, or one without recordInfo, lands here.
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("3".equals(base.getErrCode())) {
            activity.showUnshelveDialog(base.getErrMsg());
        } else {
            activity.containerLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
    final PlayPageActivity activity;

}
