package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in PlayRecordActivity's "no recording yet" notice: the page turns to recording.
 */
class PlayRecordNoticeListener implements DialogInterface.OnClickListener {

    PlayRecordNoticeListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.stateSwitch.setChecked(false);
    }
    final PlayRecordActivity activity;

}
