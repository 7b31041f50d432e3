/*
 * Debounced back button for StoryLivingHabitActivity. It only finishes the activity, returning to
 * the screen beneath it.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class StoryBackClick extends DebouncedClickListener {
    final StoryLivingHabitActivity activity;

    StoryBackClick(StoryLivingHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
