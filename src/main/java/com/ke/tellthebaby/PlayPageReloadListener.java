package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * "Load again" on PlayPageActivity's error layout: the page starts over with the extras it was opened with.
 */
class PlayPageReloadListener implements View.OnClickListener {

    PlayPageReloadListener(PlayPageActivity activity, Bundle bundle){
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayPageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
    final PlayPageActivity activity;
    private final Bundle bundle;

}
