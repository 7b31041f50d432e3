package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener for "go to discovery" text in NoPlayerListActivity.
 * Starts DiscoveryActivity and finishes the current one.
 */
class GoToDiscoveryClickListener extends DebouncedClickListener {

    final NoPlayerListActivity activity;

    GoToDiscoveryClickListener(NoPlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        Intent mainPageIntent = new Intent(activity, DiscoveryActivity.class);
        activity.startActivity(mainPageIntent);
        // Finishing after starting DiscoveryActivity takes this screen off the back stack, so Back
        // does not return here.
        activity.finish();
    }
}
