/*
 * Volley success callback for BaseLocalActivity. Each JSON response is parsed by Gson into a
 * BaseBean status and passed with the parser to onDataLoaded. Unlike the other base listeners, it
 * touches neither a wait dialog nor an error layout.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;

import org.json.JSONObject;

class BaseLocalResponseListener implements Listener<JSONObject> {
    final BaseLocalActivity activity;

    BaseLocalResponseListener(BaseLocalActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        // parse json and invoke callback
        Gson gson = new Gson();
        BaseBean status = gson.fromJson(response.toString(), BaseBean.class);
        activity.onDataLoaded(gson, status);
    }

    @Override
    public void onResponse(JSONObject notice) {
        handleResponse(notice);
    }
}
