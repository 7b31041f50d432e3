/*
 * Handles a Volley JSON response for a BaseActivity. It closes the wait dialog if one is showing
 * and parses the whole response into a BaseBean with Gson. It then passes the Gson instance, the
 * bean and the activity's errorLayout to onDataLoaded.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

/**
 * JSON response listener that parses the response into a BaseBean
 * and passes it to the activity.
 */
class JsonResponseListener implements Response.Listener<JSONObject> {

    final BaseActivity activity;

    JsonResponseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        final Gson gson = new Gson();
        // Parsing goes through the response's string form, so every field of BaseBean is filled
        // from the top-level JSON object.
        BaseBean bean = gson.fromJson(response.toString(), BaseBean.class);
        activity.onDataLoaded(gson, bean, ((BaseActivity) activity).errorLayout);
    }
}
