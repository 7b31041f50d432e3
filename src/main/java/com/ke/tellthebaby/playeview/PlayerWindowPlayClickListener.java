/*
 * Handles the floating window's two playback buttons by view id and ignores any other id.
 * stopMusic pauses PlayerService, clears NetworkHelper.enabled and pauses the window. startMusic,
 * when the playingOrder check passes, either resumes in place or launches PlayerService; when the
 * check fails it shows a notice.
 */
package com.ke.tellthebaby.playeview;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class PlayerWindowPlayClickListener implements View.OnClickListener {
    final PlayerWindowService windowService;

    PlayerWindowPlayClickListener(PlayerWindowService pService) {
        windowService = pService;
    }

    @Override
    public void onClick(View v) {
        Intent svc = new Intent(windowService.getBaseContext(), PlayerService.class);
        switch (v.getId()) {
            case R.id.stopMusic:
                PlayerService.pause();
                NetworkHelper.enabled = false;
                PlayerWindowService.pauseWindow();
                break;
            case R.id.startMusic:
                if (NetworkHelper.playingOrder != "") {
                    // With syncing set, the existing playback is resumed in place: the flags are
                    // set, the stop button is shown, progress updates restart, and then the
                    // service resumes. Without syncing, uploading is set and PlayerService is
                    // started through the intent built above.
                    if (NetworkHelper.syncing) {
                        NetworkHelper.isPlaying = true;
                        NetworkHelper.enabled = true;
                        PlayerWindowService.showStopButton();
                        PlayerWindowService.resumeProgress();
                        PlayerService.resume();
                    } else {
                        NetworkHelper.uploading = true;
                        windowService.startService(svc);
                        NetworkHelper.enabled = true;
                    }

                } else {
                    ToastHelper.showToast(windowService, R.string.notice_winservice);
                }
                break;
        }
    }

}
