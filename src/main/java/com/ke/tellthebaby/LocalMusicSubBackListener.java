/*
 * Closes the music folder screen on a debounced click by finishing it, with no other screen
 * started.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class LocalMusicSubBackListener extends DebouncedClickListener {
    final LocalBackMusicSubActivity activity;

    LocalMusicSubBackListener(LocalBackMusicSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
