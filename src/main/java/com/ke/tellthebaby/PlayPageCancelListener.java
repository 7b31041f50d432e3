/*
 * Only dismisses the dialog. playMode and the icon keep their values, so a later tap on mobile
 * data asks again.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in PlayPageActivity's play-on-mobile-data dialog: nothing is played.
 */
class PlayPageCancelListener implements DialogInterface.OnClickListener {

    PlayPageCancelListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final PlayPageActivity activity;

}
