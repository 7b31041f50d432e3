package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener for the exit dialog's confirm button in NewRecordPageActivity.
 * Dismisses the dialog and finishes the activity.
 */
class ExitDialogClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;
    private final Dialog dialog;

    ExitDialogClickListener(NewRecordPageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // No recorder, timer or popup is touched before the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
