/*
 * Handles the title share response. It closes the wait dialog and parses the BaseBean status. On
 * errCode "0" it reads the nested msg JSON for a tsId and a share URL, then opens a share popup
 * anchored to the flaunt button. Both failure paths, a non-zero code or a parse error, end in the
 * same error toast.
 */
package com.ke.tellthebaby;

import android.view.Gravity;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.SharePopup;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class TitleShareResponseListener implements Listener<JSONObject> {
    final TitleStatisticsActivity activity;

    TitleShareResponseListener(TitleStatisticsActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        Gson messageGson = new Gson();
        BaseBean messageStatus = messageGson.fromJson(response.toString(),
                BaseBean.class);
        if (messageStatus.getErrCode().equals("0")) {
            try {
                activity.msgJson = new JSONObject(messageStatus.getMsg());
                // tsId goes into the static TitleStatisticsActivity.count, so the value is shared
                // across all instances of that activity rather than kept by this one.
                TitleStatisticsActivity.count = activity.msgJson.getInt("tsId");
                activity.pendingText = activity.msgJson.getString("url");
                // pendingText holds the URL being shared. The popup appears at the bottom centre
                // of the window that holds flauntButton.
                new SharePopup(activity, activity.pendingText, activity.prefs, activity.getResources()
                        .getString(
                                R.string.evevt_tou_mytitle), "", "UPDATETITLESHARE")
                        .showAtLocation(activity.flauntButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
                if (UiUtils.isWaitShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                ToastHelper.showToast(activity, R.string.search_error_notice);
            }
        } else {
            ToastHelper.showToast(activity, R.string.search_error_notice);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
