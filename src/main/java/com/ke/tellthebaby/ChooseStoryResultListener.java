/*
 * Handles the server reply to a story choice. The JSON is parsed into BaseBean, and its errCode is
 * stored in the static ChooseStoryActivity.resultMessage. "0" shows a custom dialog whose two
 * buttons either go on to WannaHearMainActivity (ChooseStoryGoListener) or just close
 * (ChooseStoryDismissListener); both paths finish the activity. Any other code, or a failure while
 * building the dialog, shows the notice_no toast.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

/**
* @Description 故事选择结果响应
*/
class ChooseStoryResultListener implements Response.Listener<JSONObject> {
    final ChooseStoryActivity activity;

    ChooseStoryResultListener(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    public void showResult(JSONObject response) {

        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(response.toString(),
                BaseBean.class);
        ChooseStoryActivity.resultMessage = baseBean.getErrCode();

        if (ChooseStoryActivity.resultMessage.equals("0")) {
            try {

                // The dialog is inflated and built on the static storyContext, not on the activity
                // field.
                LayoutInflater factory = LayoutInflater
                        .from(ChooseStoryActivity.storyContext);
                final LinearLayout textEntryView = (LinearLayout) factory
                        .inflate(R.layout.choosestory_okdialog, null);

                // 对话框实现
                Dialog okDialog = new AlertDialog.Builder(
                        ChooseStoryActivity.storyContext).create();
                // The content view is set after show() because an AlertDialog installs its own
                // layout when first shown, which would replace a view set earlier.
                okDialog.show();
                okDialog.getWindow().setContentView(textEntryView);

                // Both buttons are kept on the activity's actionButton and secondButton fields.
                // Each listener gets this object and the dialog, and reaches the activity through
                // this object's activity field.
                activity.actionButton = (Button) textEntryView
                        .findViewById(R.id.story_btn1);
                activity.actionButton
                        .setOnClickListener(new ChooseStoryGoListener(this,
                                okDialog));

                activity.secondButton = (Button) textEntryView
                        .findViewById(R.id.story_btn2);
                activity.secondButton
                        .setOnClickListener(new ChooseStoryDismissListener(this,
                                okDialog));

            } catch (Exception e) {
                // On failure the shared wait dialog is closed, if open, before the toast.
                if (UiUtils.isWaitShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                ToastHelper.showToast(activity,
                        R.string.notice_no);
            }
        } else if (ChooseStoryActivity.resultMessage.equals("2")) {
            // "2" and every other non-"0" code end in the same notice_no toast.
            ToastHelper.showToast(activity,
                    R.string.notice_no);
        } else {
            ToastHelper.showToast(activity,
                    R.string.notice_no);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        showResult(response);

    }
}
