/*
 * Volley success callback for a praise or unpraise request. It closes the loading dialog, parses
 * the reply into a BaseBean with Gson and branches on the error code. Code 0 updates the
 * activity's praise list, code 3 shows the unshelve dialog, and any other code shows a failure
 * toast chosen by praiseType.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class MinutePraiseResponseListener implements Listener {
    final MinuteActivity activity;
    private final int praiseType;

    MinutePraiseResponseListener(MinuteActivity activity, int praiseType) {
        this.activity = activity;
        this.praiseType = praiseType;
    }

    public void handleResponse(JSONObject response) {

        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        Gson gson = new Gson();
        BaseBean myBaseBean = gson.fromJson(response.toString(), BaseBean.class);
        String code = myBaseBean.getErrCode();
        // On code "0" the msg field is itself JSON text: its uNickName is added when praiseType is
        // 0 and removed for any other type.
        if (code.equals("0")) {
            try {
                JSONObject jsObj = new JSONObject(myBaseBean.getMsg());
                if (this.praiseType == 0) {
                    activity.addPraise(jsObj.getString("uNickName"));
                } else {
                    activity.removePraise(jsObj.getString("uNickName"));
                }
            } catch (Exception e) {
                ToastHelper.showToast(activity, R.string.error_notice);
            }
        } else if (code.equals("3")) {
            ApiRequests.showUnshelveDialog(myBaseBean.getErrMsg(), activity);
        } else {
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
            if (this.praiseType == 0) {
                ToastHelper.showToast(activity, R.string.praise_error);
            } else {
                ToastHelper.showToast(activity, R.string.unpraise_error);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the response as a plain Object; the cast expects a JSONObject and throws
        // ClassCastException for anything else.
        handleResponse((JSONObject) response);
    }
}
