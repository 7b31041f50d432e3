/*
 * Applies a praise or take-back reply to CommentPlayActivity. On success the returned nickname
 * goes to showPraised or showUnpraised, and a praise also appends a new PraiseViewBean to the
 * activity's praises. Success and the taken-down case return early; every other path, a bad msg
 * included, falls through to a single error toast.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PraiseViewBean;
import com.ke.tellthebaby.request.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to PRAISE from CommentPlayActivity (type 0 praises, 1 takes it back). errCode "0": msg.uNickName
 * is the user's name, added to or taken from the praise list; "3": the record was taken down.
 */
class CommentPlayPraiseResponseListener implements Listener<JSONObject> {

    CommentPlayPraiseResponseListener(CommentPlayActivity activity, int type){
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject response) {
        BaseBean base = new Gson().fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                String nickName = new JSONObject(base.getMsg()).getString("uNickName");
                if (type == 0) {
                    activity.showPraised(nickName);
                    PraiseViewBean praise = new PraiseViewBean();
                    // The stored userId string becomes the bean's id; with no stored id "-1" is
                    // used, and text that is not a number throws NumberFormatException.
                    praise.setuId(Integer.valueOf(activity.prefs.getString("userId", "-1")));
                    praise.setuNickName(nickName);
                    activity.praises.add(praise);
                } else {
                    activity.showUnpraised(nickName);
                }
                return;
            } catch (JSONException e) {
                // A malformed msg is only logged; the error toast below then shows.
                e.printStackTrace();
            }
        } else if ("3".equals(base.getErrCode())) {
            ApiRequests.showUnshelveDialog(base.getErrMsg(), activity);
            return;
        }
        Toast.makeText(activity, type == 0 ? R.string.praise_error : R.string.unpraise_error,
                Toast.LENGTH_SHORT).show();
    }
    final CommentPlayActivity activity;
    private final int type;

}
