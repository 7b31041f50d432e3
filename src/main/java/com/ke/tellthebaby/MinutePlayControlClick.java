/*
 * Play and pause click listener for MinuteActivity. It switches on the id of the clicked view,
 * drives the static PlayerService, and swaps the visibility of the play and pause buttons.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.util.NetworkHelper;

/**
 * 点击事件
 *
 */
class MinutePlayControlClick implements View.OnClickListener {
    final MinuteActivity activity;

    MinutePlayControlClick(MinuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayerService.class);
        switch (v.getId()) {
            case R.id.Play:
                // When NetworkHelper.syncing is set, play calls PlayerService.resume. Otherwise it
                // starts the service with the intent and begins the progress updates.
                if (NetworkHelper.syncing) {
                    PlayerService.resume();
                    MinuteActivity.playButton.setVisibility(View.INVISIBLE);
                    MinuteActivity.pauseButton.setVisibility(View.VISIBLE);
                } else {
                    this.activity.startService(intent);
                    this.activity.startProgressUpdates();
                    MinuteActivity.playButton.setVisibility(View.INVISIBLE);
                    MinuteActivity.pauseButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.Pause:
                PlayerService.pause();
                // Pause calls PlayerService.pause and flips the buttons back so play is visible;
                // it does not stop the service.
                MinuteActivity.playButton.setVisibility(View.VISIBLE);
                MinuteActivity.pauseButton.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
