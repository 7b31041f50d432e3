package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in TellStoryActivity's leave dialog: the recording ends and the page closes.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

    DialogConfirmListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.audioPlayer.stop();
        activity.finish();
    }
    final TellStoryActivity activity;

}
