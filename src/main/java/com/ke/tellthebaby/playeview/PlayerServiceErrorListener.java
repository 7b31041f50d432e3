/*
 * Error callback that returns false for every error, so MediaPlayer treats the error as unhandled
 * and goes on to call its completion listener.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class PlayerServiceErrorListener implements MediaPlayer.OnErrorListener {
    final PlayerService service;

    PlayerServiceErrorListener(PlayerService pService) {
        service = pService;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }
}
