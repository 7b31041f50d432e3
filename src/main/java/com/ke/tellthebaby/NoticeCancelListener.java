/*
 * Dismissing the dialog is all it does, so the user stays on RecordPageActivity without logging
 * in.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * "Not now" in RecordPageActivity's log-in notice.
 */
class NoticeCancelListener implements DialogInterface.OnClickListener {

    NoticeCancelListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final RecordPageActivity activity;

}
