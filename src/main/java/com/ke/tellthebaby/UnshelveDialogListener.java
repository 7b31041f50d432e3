package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in RecordPageActivity's "taken down" dialog: the page closes.
 */
class UnshelveDialogListener implements DialogInterface.OnClickListener {

    UnshelveDialogListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
    final RecordPageActivity activity;

}
