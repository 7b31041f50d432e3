/*
 * Starts DiscoveryActivity from the home screen on a debounced click, with no extras attached to
 * the intent.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class HomeDiscoveryClickListener extends DebouncedClickListener {
    final HomeActivity activity;

    HomeDiscoveryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, DiscoveryActivity.class);
        activity.startActivity(intent);
    }
}
