/*
 * Handles the server's reply to an album collect or uncollect request from
 * ApiRequests.sendAlbumCollection. The JSON body is mapped to a BaseBean, and its errCode picks
 * the outcome. "0" updates the AlbumActivity state, the count view's number and its icon; "3"
 * shows the unshelve dialog with the server's message; any other code shows an error toast. The
 * storeAction sent with the request decides which direction a success applies.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.AlbumActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class AlbumStoreListener implements Response.Listener<JSONObject> {
    private final int storeAction;
    private final Context context;
    private final TextView countView;

    AlbumStoreListener(int storeAction, Context context, TextView countView) {
        this.storeAction = storeAction;
        this.context = context;
        this.countView = countView;
    }

    public void handleAlbumStoreResponse(JSONObject response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        String json = response.toString();
        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);

        // If the reply carries no errCode, err is null and the equals call below throws a
        // NullPointerException.
        String err = baseBean.getErrCode();
        if (err.equals("0")) {
            if (storeAction == 0) {
                ToastHelper.showToast(context, R.string.store_ok);

                ((AlbumActivity) context).setStoreState(0);
                // The context must be an AlbumActivity, because of the cast just above. The count
                // text must be a plain integer, or Integer.valueOf throws NumberFormatException.
                // Example: "12" becomes 13.
                int storyNumInt = Integer.valueOf(countView.getText().toString());
                int temp = storyNumInt+1;
                countView.setText(String.valueOf(temp));
                countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_story_press, 0, 0, 0);
            } else {
                ToastHelper.showToast(context, R.string.disstore_ok);
                ((AlbumActivity) context).setStoreState(1);
                // The uncollect path mirrors the branch above with state 1, the count minus one
                // ("12" becomes 11) and the unpressed icon.
                int storyNumInt = Integer.valueOf(countView.getText().toString());
                int temp = storyNumInt-1;
                countView.setText(String.valueOf(temp));
                countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_story, 0, 0, 0);
            }
        } else if (err.equals("3")) {
            // Code "3" leaves the count and icon untouched and only shows the server's errMsg in a
            // dialog.
            ApiRequests.showUnshelveDialog(baseBean.getErrMsg(), context);
        } else {
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
            if (storeAction == 0) {
                ToastHelper.showToast(context, R.string.store_error);
            } else {
                ToastHelper.showToast(context, R.string.disstore_error);
            }

        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleAlbumStoreResponse(response);
    }
}
