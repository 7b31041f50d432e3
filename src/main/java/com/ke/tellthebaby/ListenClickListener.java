/*
 * Starts ListenActivity from TellStoryActivity with a plain explicit intent that carries no extras
 * or flags. The calling activity is not finished.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/**
 * "Listen" link of TellStoryActivity: opens the listen page.
 */
class ListenClickListener implements View.OnClickListener {

    ListenClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ListenActivity.class));
    }
    final TellStoryActivity activity;

}
