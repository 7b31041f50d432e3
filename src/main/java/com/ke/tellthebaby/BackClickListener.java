package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Closes DiscoveryActivity through the onDebouncedClick hook of DebouncedClickListener.
 */
class BackClickListener extends DebouncedClickListener {

    BackClickListener(DiscoveryActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
    final DiscoveryActivity activity;

}
