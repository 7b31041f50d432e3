/*
 * Only dismisses the record dialog, so no page opens, unlike the OK path in
 * PlayRecordConfirmListener.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in PlayRecordActivity's record dialog.
 */
class PlayRecordCancelListener implements DialogInterface.OnClickListener {

    PlayRecordCancelListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final PlayRecordActivity activity;

}
