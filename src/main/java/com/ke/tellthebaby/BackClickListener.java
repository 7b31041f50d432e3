package com.ke.tellthebaby;

import android.app.Activity;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Closes its page (DiscoveryActivity, TellStoryActivity) through the onDebouncedClick hook of DebouncedClickListener.
 */
class BackClickListener extends DebouncedClickListener {

    BackClickListener(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
    final Activity activity;

}
