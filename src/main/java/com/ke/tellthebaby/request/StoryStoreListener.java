/*
 * Handles the server's reply to a story collect or uncollect request from
 * ApiRequests.sendStoryCollection. The JSON body is mapped to a BaseBean, and errCode picks the
 * outcome. "0" swaps the star image and reports the new state through the shared
 * ApiRequests.storyCallback; "3" shows the unshelve dialog; any other code shows an error toast.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class StoryStoreListener implements Response.Listener<JSONObject> {
    private final int storeAction;
    private final Context context;
    private final ImageView storyImageView;

    StoryStoreListener(int storeAction, Context context, ImageView storyImageView) {
        this.storeAction = storeAction;
        this.context = context;
        this.storyImageView = storyImageView;
    }

    public void handleStoryStoreResponse(JSONObject response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        String json = response.toString();

        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
        // If the reply carries no errCode, err is null and equals throws a NullPointerException.
        String err = baseBean.getErrCode();
        if (err.equals("0")) {
            if (storeAction == 0) {
                ToastHelper.showToast(context, R.string.store_ok);

                storyImageView.setImageResource(R.drawable.store_story_press);
                // The callback is static and set by ApiRequests.setStoryCallback. If no listener
                // has been registered, this call throws a NullPointerException. 0 reports
                // collected and 1 reports uncollected.
                ApiRequests.storyCallback.onPositionChanged(0);
            } else {
                ToastHelper.showToast(context, R.string.disstore_ok);
                storyImageView.setImageResource(R.drawable.store_story);
                ApiRequests.storyCallback.onPositionChanged(1);
            }
        } else if (err.equals("3")) {
            // Code "3" leaves the image and callback untouched and only shows the server's errMsg
            // in a dialog.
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
        handleStoryStoreResponse(response);
    }
}
