/*
 * Error callback that returns false for every error; MediaPlayer therefore treats each error as
 * unhandled and then calls its completion listener.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class PlayerServiceFallbackErrorListener implements MediaPlayer.OnErrorListener {
    final PlayerService service;

    PlayerServiceFallbackErrorListener(PlayerService pService) {
        service = pService;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }
}
