package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * "Load again" on PlayRecordActivity's error layout: the page starts over with the extras it was opened with.
 */
class PlayRecordReloadListener implements View.OnClickListener {

    PlayRecordReloadListener(PlayRecordActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayRecordActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
    final PlayRecordActivity activity;
    private final Bundle bundle;

}
