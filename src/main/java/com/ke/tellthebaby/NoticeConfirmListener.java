/*
 * Closes the notice, then starts LoginActivity. RecordPageActivity is not finished, so it stays
 * below the login page.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Log in" in RecordPageActivity's log-in notice: opens the login page.
 */
class NoticeConfirmListener implements DialogInterface.OnClickListener {

    NoticeConfirmListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
    final RecordPageActivity activity;

}
