/*
 * Runs the same start, window refresh and STATE_PLAYING steps on the static player as the
 * service-bound prepared listener, but holds no service reference.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class PlayerServiceStaticPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer player) {
        PlayerService.mediaPlayer.start();
        PlayerService.refreshPlayerWindow();
        PlayerService.setPlayState(PlayerService.STATE_PLAYING);
    }
}
