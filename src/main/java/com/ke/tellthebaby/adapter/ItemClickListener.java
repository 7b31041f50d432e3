/*
 * Passes the clicked view and its captured row position to the popup adapter's listener, so the
 * adapter's owner handles the selection.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

/**
 * 弹出列表的item单击监听器，并接管监听器的通知
 */
class ItemClickListener implements View.OnClickListener {

    final BackMusicPopAdapter adapter;

    private final int position;

    ItemClickListener(BackMusicPopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }

}
