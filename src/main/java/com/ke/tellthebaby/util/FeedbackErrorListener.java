/*
 * Volley error callback for the feedback submission queued by FeedbackUploadTask. It closes the
 * loading dialog if it is still open and shows the upload-error toast.
 */
package com.ke.tellthebaby.util;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;

class FeedbackErrorListener implements ErrorListener
{
    final FeedbackUploadTask feedbackTask;

    FeedbackErrorListener(FeedbackUploadTask feedbackTask)
    {
        this.feedbackTask = feedbackTask;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        ToastHelper.showToast(feedbackTask.context,
                R.string.upload_error);   
    }
}
