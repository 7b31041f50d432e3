/*
 * Volley success callback for BaseFragment. Each JSON response closes the shared wait dialog if it
 * is showing, is parsed by Gson into a BaseBean status, and is passed with the parser and the
 * fragment's error layout to onDataLoaded.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class BaseFragmentResponseListener implements Listener<JSONObject> {
    final BaseFragment fragment;

    BaseFragmentResponseListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject response) {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }

        // parse json and invoke callback
        Gson gson = new Gson();
        BaseBean status = gson.fromJson(response.toString(), BaseBean.class);
        fragment.onDataLoaded(gson, status, fragment.errorLayout);
    }

    @Override
    public void onResponse(JSONObject notice) {
        handleResponse(notice);
    }
}
