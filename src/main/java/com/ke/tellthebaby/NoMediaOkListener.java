package com.ke.tellthebaby;

import android.content.DialogInterface;

import android.content.Intent;

/**
 * OK in LocalRecordActivity's "no recordings yet" dialog: opens the tell-story page to record one.
 */
class NoMediaOkListener implements DialogInterface.OnClickListener {

    NoMediaOkListener(LocalRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, TellStoryActivity.class));
        activity.finish();
    }
    final LocalRecordActivity activity;

}
