/*
 * Dismisses TellStoryActivity's log-in notice and does nothing else, so the user stays on the page
 * without logging in.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * "Not now" in TellStoryActivity's log-in notice.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

    ExitCancelListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final TellStoryActivity activity;

}
