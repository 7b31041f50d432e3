/*
 * Closes LocalRecordActivity's delete dialog and leaves the recording, its file and its database
 * row untouched.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in LocalRecordActivity's delete dialog.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

    DeleteCancelListener(LocalRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final LocalRecordActivity activity;

}
