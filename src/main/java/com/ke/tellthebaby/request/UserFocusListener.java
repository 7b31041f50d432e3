/*
 * Handles the server's reply to a follow or unfollow request from ApiRequests.sendUserFocus. The
 * JSON body is mapped to a BaseBean. errCode "0" restyles the follow button, records the state
 * through SomeonePageActivity.setFocusState and adjusts the fan count text by one; any other code
 * shows an error toast. The focusAction value sent with the request decides which style and which
 * direction apply.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class UserFocusListener implements Response.Listener<JSONObject> {
    private final int focusAction;
    private final Context context;
    private TextView focusView;
    private TextView fansView;

    UserFocusListener(int focusAction, Context context, TextView focusView, TextView fansView) {
        this.focusAction = focusAction;
        this.context = context;
        this.focusView = focusView;
        this.fansView = fansView;
    }

    public void handleFocusResponse(JSONObject response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        String json = response.toString();
        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);

        // If the reply carries no errCode, err is null and equals throws a NullPointerException.
        String err = baseBean.getErrCode();
        if (err.equals("0")) {
            if (focusAction == 0) {
                ToastHelper.showToast(context, R.string.focus_ok);
                // A successful follow removes the plus icon and shows the cancel-follow text in
                // white on the red selected background.
                focusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                focusView.setText(context.getResources().getString(R.string.someone_text_cancelfocus));
                focusView.setBackgroundResource(R.drawable.guide_text_select_red);
                focusView.setTextColor(Color.WHITE);
                // The state is static on SomeonePageActivity, with 0 meaning followed. The
                // unfollow branch below sets it to 1.
                SomeonePageActivity.setFocusState(0);
                // Abbreviated counts (containing 万) are left unchanged; otherwise strip the two-character suffix
                if (!(fansView.getText().toString().contains("万"))) {
                    // The parse assumes the number is followed by exactly two characters and
                    // nothing else. Example: "35" plus a two-character suffix gives 35. The text
                    // is then rebuilt as 36 followed by the someone_text_fans string. Any other
                    // layout makes Integer.valueOf throw NumberFormatException.
                    int temp = Integer.valueOf(fansView.getText().toString().substring(0, fansView.getText()
                            .toString().length() - 2));
                    fansView.setText(String.valueOf(temp + 1) + context.getResources().getString(R.string.someone_text_fans));
                }

            } else {
                ToastHelper.showToast(context, R.string.disfocus_ok);
                // Unfollow restores the unfollowed look: red text as an ARGB literal, the red plus
                // icon, the unselected background and the follow label.
                focusView.setTextColor(0xFFFF4F73);
                focusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_red, 0, 0, 0);
                focusView.setBackgroundResource(R.drawable.guide_text_unselect);
                focusView.setText(context.getResources().getString(R.string.someone_text_focus));
                SomeonePageActivity.setFocusState(1);
                // Uses the same two-character suffix parse as the follow branch, here subtracting
                // one. Example: "35" plus the suffix becomes 34 plus someone_text_fans.
                if (!(fansView.getText().toString().contains("万"))) {
                    int temp = Integer.valueOf(fansView.getText().toString().substring(0, fansView.getText()
                            .toString().length() - 2));
                    fansView.setText(String.valueOf(temp - 1) + context.getResources().getString(R.string.someone_text_fans));
                }

            }

        } else {
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
            if (focusAction == 0) {
                ToastHelper.showToast(context, R.string.focus_error);
            } else {
                ToastHelper.showToast(context, R.string.disfocus_error);
            }

        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleFocusResponse(response);
    }
}
