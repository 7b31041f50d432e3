/*
 * Dialog button handler that closes the success dialog and then finishes the ChooseStoryActivity,
 * which it reaches through the result listener that built the dialog.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

class ChooseStoryDismissListener implements View.OnClickListener {
    private final Dialog okDialog;
    final ChooseStoryResultListener parent;

    ChooseStoryDismissListener(ChooseStoryResultListener parentActivity, Dialog dialog) {
        parent = parentActivity;
        okDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        okDialog.dismiss();
        parent.activity.finish();
    }
}
