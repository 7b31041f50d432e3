/*
 * Starts playback of the captured position through NewestAdapter.playItem when a card's play image
 * is tapped. Clicks arrive through DebouncedClickListener's onDebouncedClick.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class PlayClickListener2 extends DebouncedClickListener {

    final NewestAdapter adapter;

    private final int position;

    PlayClickListener2(NewestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.playItem(position);
    }
}
