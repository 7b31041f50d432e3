/*
 * Debounced click handler that launches RecordActivity, using the held BaseNetActivity both as the
 * Intent's context and as the component that starts it.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Listener to start {@link RecordActivity}.
 * 
 */
class RecordClickListener extends DebouncedClickListener {
	
	BaseNetActivity activity;
	
	RecordClickListener(BaseNetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDebouncedClick(View view) {
		Intent intent = new Intent(activity, RecordActivity.class);
		activity.startActivity(intent);
	}
}
