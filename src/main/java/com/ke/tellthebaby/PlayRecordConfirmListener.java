package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * OK in PlayRecordActivity's record dialog: opens the page in recording mode for the story with the given id.
 */
class PlayRecordConfirmListener implements DialogInterface.OnClickListener {

    PlayRecordConfirmListener(PlayRecordActivity activity, int storyId){
        this.activity = activity;
        this.storyId = storyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("pagestate", 1);
        bundle.putInt("storyId", storyId);
        bundle.putString("storyname", activity.storyName);
        Intent intent = new Intent(activity, PlayRecordActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    final PlayRecordActivity activity;
    private final int storyId;

}
