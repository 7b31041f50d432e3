/*
 * When a track finishes, picks what happens next from shared state. If
 * PlayerService.canAutoPlayNext allows it and the record list has entries, a registered
 * NetworkHelper.loadCallback is asked to scroll to the top, and RecordPlayer.playNext advances
 * with the held service only when no callback is set. If auto play is refused,
 * PlayerService.showWifiDialog runs instead.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.RecordPlayer;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class PlayerServiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerService service;

    PlayerServiceCompletionListener(PlayerService pService) {
        service = pService;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (PlayerService.canAutoPlayNext()) {
            // An empty record list stops playback and shows a notice, and nothing plays next.
            if (NetworkHelper.recordMaps.size() == 0) {
                PlayerService.mediaPlayer.stop();
                ToastHelper.showToast(PlayerService.context,
                        R.string.notice_noplayerlist);
                return;
            }
            if (NetworkHelper.loadCallback != null) {
                NetworkHelper.loadCallback.onScrollToTop();
            } else {
                RecordPlayer.playNext(service);
            }

        } else {
            PlayerService.showWifiDialog();

        }

    }
}
