/*
 * Plays the story at the captured row position through NewestAdapter.playItem when a plain row's
 * play button is tapped. Clicks arrive through DebouncedClickListener's onDebouncedClick.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class PlayButtonClickListener extends DebouncedClickListener {

    final NewestAdapter adapter;

    private final int position;

    PlayButtonClickListener(NewestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.playItem(position);
    }

}
