/*
 * Response listener that parses the JSON text into a BaseBean with Gson and compares its error
 * code with "0".
 */
package com.ke.tellthebaby.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;

import org.json.JSONObject;

class CheckResultListener2 implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject json) {
        checkResult(json);
    }

    public void checkResult(JSONObject json) {
        Gson gson = new Gson();
        // Gson works from the string form of the org.json object.
        BaseBean base = gson.fromJson(json.toString(), BaseBean.class);
        // The result code is checked but not acted on
        base.getErrCode().equals("0");
    }
}
