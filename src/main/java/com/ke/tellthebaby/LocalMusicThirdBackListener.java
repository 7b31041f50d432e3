/*
 * Returns from the track list to the folder screen on a debounced click by starting
 * LocalBackMusicSubActivity anew and finishing this screen, since the folder screen finished
 * itself when opening this one.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class LocalMusicThirdBackListener extends DebouncedClickListener {
    final LocalBackMusicThirdActivity activity;

    LocalMusicThirdBackListener(LocalBackMusicThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, LocalBackMusicSubActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
