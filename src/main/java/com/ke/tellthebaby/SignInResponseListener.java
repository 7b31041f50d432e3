/*
 * Parses the join response with Gson into a BaseBean. When errCode is "0", it reads msg as JSON
 * and stores both that object and its joinCode on the activity. A non-null joinCode opens
 * SignSuccessActivity and finishes this screen. Any other errCode, or a JSON failure, shows the
 * sign-up dialog again.
 */
package com.ke.tellthebaby;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

class SignInResponseListener implements Response.Listener<JSONObject> {
    final SignInfoActivity activity;
    SignInResponseListener(SignInfoActivity activity) { this.activity = activity; }
    @Override
    public void onResponse(JSONObject result) {
        final Gson mGson = new Gson();
        final BaseBean baseBean = mGson.fromJson(result.toString(), BaseBean.class);
        final String code = baseBean.getErrCode();
        // errCode must be present: if Gson leaves it null, equals throws here.
        if (code.equals("0"))
        {
            try {
                activity.response = new JSONObject(baseBean.getMsg());
                // get throws JSONException when joinCode is absent, and that case lands in the
                // catch below.
                activity.pendingInput = activity.response.get("joinCode")
                        .toString();
                if (activity.pendingInput != null) {
                    final Intent intent = new Intent();
                    intent.setClass(activity, SignSuccessActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.showSignUpDialog();
                }
            } catch (final JSONException e1) {
                e1.printStackTrace();
                activity.showSignUpDialog();
            }
        }
        else if (code.equals("2"))
        {
            activity.showSignUpDialog();
        }
        else
        {
            activity.showSignUpDialog();
        }
    }
}
