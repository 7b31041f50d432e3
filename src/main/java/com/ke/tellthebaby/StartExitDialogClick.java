/*
 * Dialog button handler on the start page. Once skipped is set, as a negative version in
 * StartResponseListener does, it finishes the activity; otherwise it dismisses the dialog and
 * launches the next page.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

class StartExitDialogClick implements DialogInterface.OnClickListener {
    final StartPageActivity activity;

    StartExitDialogClick(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.skipped) {
            activity.finish();
        } else {
            dialog.dismiss();
            activity.launchNextPage();
        }
    }
}
