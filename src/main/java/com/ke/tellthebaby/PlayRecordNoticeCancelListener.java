/*
 * Dismisses the notice only. The switch keeps its state, unlike PlayRecordNoticeListener, which
 * turns the page to recording.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in PlayRecordActivity's notice dialog.
 */
class PlayRecordNoticeCancelListener implements DialogInterface.OnClickListener {

    PlayRecordNoticeCancelListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final PlayRecordActivity activity;

}
