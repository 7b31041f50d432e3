/*
 * Submits feedback from FeedBackActivity on a debounced click. With at least one image path, a
 * FeedbackUploadTask is started with the activity's prefs, views and image lists. Without images,
 * only the text path runs.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.FeedbackUploadTask;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.List;

class FeedBackSubmitClickListener extends DebouncedClickListener {
    
    FeedBackSubmitClickListener(FeedBackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.imagePaths.size() > 0) {

        
            // The task is handed the input, counter and image adapter so it can update them
            // itself. execute takes varargs, so imagePaths goes in as a one-element List array,
            // and text is not checked on this path.
            new FeedbackUploadTask(activity, activity.prefs, activity.imageAdapter, 
                    activity.contentEdit, activity.imageUris, activity.wordsCountView).execute(
                            new List[]{activity.imagePaths});
            
        } else {
            // The text-only path requires non-blank text. It shows the upload loading dialog and
            // sends the text; a success clears the input. Blank text shows feedback_nulltext_notice instead.
            if ((!activity.contentEdit.getText().toString().trim().equals(""))
                    && activity.imagePaths.size() == 0) {
                // The loading dialog is shown before requestData so it covers the whole request.
                UiUtils.showLoadingDialog(activity, R.string.dialog_upload_notice);
                activity.requestData();
            } else {
                ToastHelper.showToast(activity, R.string.feedback_nulltext_notice);
            }
        }
        
        
    }
    final FeedBackActivity activity;

}
