/*
 * Forwards a debounced upload tap to the adapter's RecordActionListener with the record, its
 * underscore-split name parts and the row position, all captured when RecordAdapter bound the row.
 * The listener is read at tap time, so it must be set by then.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.model.RecordModel;

class RecordUploadClickListener extends DebouncedClickListener {
	
	final RecordAdapter adapter;
	private final RecordModel record;
	private final String[] nameStrings;
	private final int position;

	RecordUploadClickListener(RecordAdapter adapter, RecordModel record,
			String[] nameStrings, int position) {
		this.adapter = adapter;
		this.record = record;
		this.nameStrings = nameStrings;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		adapter.listener.onUploadClick(record, nameStrings, position);
	}
}
