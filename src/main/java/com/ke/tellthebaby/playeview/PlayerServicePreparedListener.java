/*
 * Once preparation finishes, starts the shared static PlayerService.mediaPlayer, refreshes the
 * player window and records STATE_PLAYING through PlayerService, acting on the static player
 * rather than the callback argument.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class PlayerServicePreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayerService service;

    PlayerServicePreparedListener(PlayerService pService) {
        service = pService;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        PlayerService.mediaPlayer.start();
        PlayerService.refreshPlayerWindow();
        PlayerService.setPlayState(PlayerService.STATE_PLAYING);
    }
}
