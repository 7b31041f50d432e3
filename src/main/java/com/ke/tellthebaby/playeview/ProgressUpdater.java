/*
 * Polls the shared player's position once a second and mirrors it on the window's progress bar.
 */
package com.ke.tellthebaby.playeview;

class ProgressUpdater implements Runnable {

    @Override
    public void run() {
        PlayerWindowService.position = PlayerService.mediaPlayer
                .getCurrentPosition();
        if (PlayerWindowService.position < PlayerWindowService.duration) {
            PlayerWindowService.progressView
                    .setProgress(PlayerWindowService.position);
        }
        // Reposting itself keeps the loop alive until the runnable is removed from the handler. A
        // position at or past duration skips the bar update but is still rescheduled.
        PlayerWindowService.handler.postDelayed(this, 1000);
    }

}
