/*
 * Volley success callback for BaseNetActivity. It closes the shared wait dialog if open and parses
 * the JSON into BaseBean. It then passes the Gson instance, the bean and the activity's error and
 * content layouts to onDataLoaded.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class NetResponseListener implements Response.Listener<JSONObject> {
    final BaseNetActivity activity;

    NetResponseListener(BaseNetActivity baseNetActivity) {
        this.activity = baseNetActivity;
    }

    public void parseResponse(JSONObject response) {
        // The wait dialog is closed before parsing, so it is already gone whatever onDataLoaded
        // does with the reply.
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }

        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(response.toString(), BaseBean.class);

        activity.onDataLoaded(gson, baseBean, activity.errorLayout, activity.contentLayout);

    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }
}
