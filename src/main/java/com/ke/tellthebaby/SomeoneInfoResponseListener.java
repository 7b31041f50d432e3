/*
 * Handles the profile response. It closes the wait dialog and parses the body into a BaseBean. On
 * errCode "0", it reads msg as JSON, builds a NewUserInfoBean from userView, and stores attStatus
 * in the static focusState before binding the info to the page. Any other code shows the error
 * layout and the error action bar.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewUserInfoBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class SomeoneInfoResponseListener implements Response.Listener<JSONObject>
{
    final SomeonePageActivity activity;
    SomeoneInfoResponseListener(SomeonePageActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(JSONObject result) {
        if (UiUtils.isWaitShowing())
        {
            UiUtils.dismissWaitDialog();
        }
        final Gson mGson = new Gson();
        final BaseBean baseBean = mGson.fromJson(result.toString(), BaseBean.class);
        if(baseBean.getErrCode().equals("0"))
        {
            try {
                activity.userJson = new JSONObject(baseBean.getMsg());
                activity.userInfo = mGson.fromJson(activity.userJson.getString("userView"), NewUserInfoBean.class);
                // This is set before binding, so if bindUserInfo throws, the follow listener still
                // sees this user's state.
                SomeonePageActivity.focusState = activity.userJson.getInt("attStatus");
                activity.bindUserInfo(activity.userInfo);
            } catch (Exception e) {
                if (UiUtils.isWaitShowing())
                {
                    UiUtils.dismissWaitDialog();
                }
            }
        }
        else
        {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorActionBar.setVisibility(View.VISIBLE);
        }
    }
}
