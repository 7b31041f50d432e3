/*
 * Volley success callback for NewBaseFragmentActivity. It closes the wait dialog if one is showing
 * and parses the reply into a BaseBean with Gson. It then passes the bean, the same Gson instance
 * and the load-error layout to the activity's handleResponse, which decides what happens next.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class NewBaseResponseListener implements Listener {
    final NewBaseFragmentActivity activity;

    NewBaseResponseListener(NewBaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        Gson gson = new Gson();
        BaseBean myBaseBean = gson.fromJson(response.toString(), BaseBean.class);
        activity.handleResponse(gson, myBaseBean, activity.loadErrorLayout);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
