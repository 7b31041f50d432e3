/*
 * Handles the feedback screen's back control: it shows an exit notice when there is unsent input,
 * and otherwise closes the screen at once.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.ExitNoticeDialog;

class FeedBackBackListener extends DebouncedClickListener {
    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Any attached image path or any non-blank text counts as input; text of only spaces trims
        // to empty and so lets the screen close.
        if (activity.imagePaths.size() > 0
                || !activity.contentEdit.getText().toString().trim().equals("")) {
            ExitNoticeDialog.showExitNotice(activity, R.string.dialog_feedback_notimess);
        } else {
            activity.finish();
        }
    }
}
