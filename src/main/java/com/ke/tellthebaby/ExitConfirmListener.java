/*
 * Dismisses TellStoryActivity's log-in notice and starts LoginActivity on top of it. The story
 * page is not finished, so it stays on the back stack.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Log in" in TellStoryActivity's log-in notice: opens the login page.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    ExitConfirmListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
    final TellStoryActivity activity;

}
