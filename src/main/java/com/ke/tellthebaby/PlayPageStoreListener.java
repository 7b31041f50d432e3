/*
 * One object is the click handler and also the request's success and error listener. The action
 * chosen on the click is kept in a field and read when STORYCOL answers. The store state is static
 * on PlayPageActivity and changes only on errCode "0".
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import org.json.JSONObject;

/**
 * Star button of PlayPageActivity: collects the record, or drops it when collected (STORYCOL);
 * the reply turns the star. State 0 is on, anything else off.
 */
class PlayPageStoreListener implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Holds the requested state. It is 1 when the current state is 0 (drop) and 0 otherwise
     * (collect). A second click before the reply overwrites it, and both replies then read the
     * newer value.
     */
    private int action;

    PlayPageStoreListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        action = PlayPageActivity.storeState == 0 ? 1 : 0;
        // A nonzero playId wins; otherwise recId identifies the record.
        int id = activity.playId != 0 ? activity.playId : activity.recId;
        JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, ApiUrls.baseUrl,
                RequestBuilder.buildPostData(activity.preferences, "STORYCOL",
                        RequestBuilder.buildRecordStatusRequest(action, id)), this, this);
        RequestQueueHolder.getQueue().add(request);
    }

    @Override
    public void onResponse(JSONObject response) {
        BaseBean base = new Gson().fromJson(response.toString(), BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            // For example, with storeState 1, action is 0, so on success the state becomes 0 with
            // the star_store icon and the store_ok toast.
            PlayPageActivity.setStoreState(action);
            activity.storeButton.setImageResource(action == 0 ? R.drawable.star_store : R.drawable.star);
            Toast.makeText(activity, action == 0 ? R.string.store_ok : R.string.disstore_ok, Toast.LENGTH_SHORT).show();
        } else if ("3".equals(base.getErrCode())) {
            // errCode "3" means the record was taken down, and the server's errMsg is shown in
            // that dialog.
            activity.showUnshelveDialog(base.getErrMsg());
        } else {
            // Other codes reuse the error toast; onErrorResponse never reads its argument, so null
            // is passed.
            onErrorResponse(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast follows the attempted action: 0 shows store_error and 1 shows disstore_error.
        Toast.makeText(activity, action == 0 ? R.string.store_error : R.string.disstore_error, Toast.LENGTH_SHORT).show();
    }
    final PlayPageActivity activity;

}
