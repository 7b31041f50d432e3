package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in TellStoryActivity's leave dialog: the paused recording stays.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

    DialogCancelListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final TellStoryActivity activity;

}
