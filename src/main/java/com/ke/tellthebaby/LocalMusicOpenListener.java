/*
 * Opens the local music folder browser, first stopping any playing preview; this screen stays open
 * underneath.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

class LocalMusicOpenListener implements View.OnClickListener {
    final LocalBackMusicActivity activity;

    LocalMusicOpenListener(LocalBackMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.musicPlayer.isPlaying()) {
            activity.musicPlayer.stop();
            // The adapter's playing index is reset to -1 and the list redrawn so the rows reflect
            // the stopped player.
            activity.adapter.setPlayingIndex(-1);
            activity.adapter.notifyDataSetChanged();
        }
        Intent intent = new Intent(activity, LocalBackMusicSubActivity.class);
        activity.startActivity(intent);
    }
}
