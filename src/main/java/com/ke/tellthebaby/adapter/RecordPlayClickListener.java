/*
 * Forwards a debounced play tap to the adapter's RecordActionListener, with the row position
 * captured at bind time.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecordPlayClickListener extends DebouncedClickListener {
	
	final RecordAdapter adapter;
	private final int position;

	RecordPlayClickListener(RecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		this.adapter.listener.onPlayClick(position);
	}
}
