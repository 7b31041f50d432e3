/*
 * Handles the reply to FeedbackUploadTask's feedback POST. On error code "0" it resets the
 * feedback form held by the task and shows the exit notice; otherwise it shows the upload-error
 * toast. In both cases the loading dialog is closed last.
 */
package com.ke.tellthebaby.util;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.FeedBackActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;

import org.json.JSONObject;

class FeedbackResponseListener implements Listener<JSONObject>
{
    final FeedbackUploadTask feedbackTask;

    FeedbackResponseListener(FeedbackUploadTask feedbackTask)
    {
        this.feedbackTask = feedbackTask;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        Gson gson = new Gson();
        BaseBean baseBean = gson
                .fromJson(response.toString(), BaseBean.class);
        if (baseBean.getErrCode().equals("0"))
        {
            feedbackTask.imageUris.clear();
            // After clearing, one null entry is put back, so the image list holds exactly one null
            // item rather than being empty.
            feedbackTask.imageUris.add(null);
            feedbackTask.imagePaths.clear();
            FeedBackActivity.setPictureCount(0);
            feedbackTask.imageAdapter.notifyDataSetChanged();
            feedbackTask.contentEdit.setText("");
            feedbackTask.countText.setText("100");
            ExitNoticeDialog.showExitNotice(feedbackTask.context, R.string.dialog_feedback_message);
        }
        else
        {
            ToastHelper.showToast(feedbackTask.context, R.string.upload_error);
        }
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
    }
}
