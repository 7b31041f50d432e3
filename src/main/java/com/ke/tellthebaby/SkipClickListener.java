package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/**
 * The "to listen" button in TellStoryActivity's action bar: opens the listen page.
 */
class SkipClickListener implements View.OnClickListener {

    SkipClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ListenActivity.class));
    }
    final TellStoryActivity activity;

}
