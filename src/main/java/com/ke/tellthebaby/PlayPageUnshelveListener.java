package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in PlayPageActivity's "taken down" dialog: the page closes.
 */
class PlayPageUnshelveListener implements DialogInterface.OnClickListener {

    PlayPageUnshelveListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
    final PlayPageActivity activity;

}
