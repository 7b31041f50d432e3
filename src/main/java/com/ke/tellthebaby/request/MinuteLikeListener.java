/*
 * Handles the server's reply to a like or unlike request from ApiRequests.sendStoryLike. The JSON
 * body is mapped to a BaseBean, and errCode selects the outcome. "0" updates the button
 * background, the static state in MinuteActivity and the count text; "3" shows the unshelve
 * dialog; any other code shows the like_error toast. The likeAction value sent with the request
 * decides whether a success counts up or down.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class MinuteLikeListener implements Response.Listener<JSONObject> {
    private final int likeAction;
    private final Context context;
    private final ImageButton likeButton;
    private final TextView likeCountView;

    MinuteLikeListener(int likeAction, Context context, ImageButton likeButton, TextView likeCountView) {
        this.likeAction = likeAction;
        this.context = context;
        this.likeButton = likeButton;
        this.likeCountView = likeCountView;
    }

    public void handleMinuteLikeResponse(JSONObject response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        String json = response.toString();
        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);

        // If the reply carries no errCode, err is null and equals throws a NullPointerException.
        String err = baseBean.getErrCode();
        if (err.equals("0")) {
            if (likeAction == 0) {
                ToastHelper.showToast(context, R.string.like_ok);
                likeButton.setBackgroundResource(R.drawable.like_press);
                // setCollectState is static, so this state is held on the MinuteActivity class
                // rather than on any one instance. 0 marks liked.
                MinuteActivity.setCollectState(0);

                // The count text must be a plain integer, or Integer.valueOf throws
                // NumberFormatException. Example: "7" becomes 8.
                int storyNumInt = Integer.valueOf(likeCountView.getText().toString());
                int temp = storyNumInt+1;
                likeCountView.setText(String.valueOf(temp));
            } else {
                ToastHelper.showToast(context, R.string.dislike_ok);
                likeButton.setBackgroundResource(R.drawable.like);
                MinuteActivity.setCollectState(1);

                // The unlike path mirrors the like branch with state 1 and the count minus one, so
                // "7" becomes 6.
                int storyNumInt = Integer.valueOf(likeCountView.getText().toString());
                int temp = storyNumInt-1;
                likeCountView.setText(String.valueOf(temp));
            }
        } else if (err.equals("3")) {
            // Code "3" leaves the button and count untouched and only shows the server's errMsg in
            // a dialog.
            ApiRequests.showUnshelveDialog(baseBean.getErrMsg(), context);
        } else {
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
            if (likeAction == 0) {
                ToastHelper.showToast(context, R.string.like_error);
            } else {
                ToastHelper.showToast(context, R.string.like_error);
            }

        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleMinuteLikeResponse(response);
    }
}
