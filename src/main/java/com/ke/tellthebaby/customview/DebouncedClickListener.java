package com.ke.tellthebaby.customview;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on to onDebouncedClick, ignoring a second click that comes
 * within MIN_INTERVAL milliseconds of the last one it passed on.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
	private static final long MIN_INTERVAL = 500;
	private long lastClickTime = -MIN_INTERVAL;

	@Override
	public void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (now - lastClickTime < MIN_INTERVAL) {
			return;
		}
		lastClickTime = now;
		onDebouncedClick(v);
	}

	public abstract void onDebouncedClick(View v);
}
