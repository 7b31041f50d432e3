/*
 * Unlike NetworkMonitor, this watcher keeps no registration flag, so register and unregister must
 * be called in pairs. Unregistering a receiver that is not registered makes the platform throw
 * IllegalArgumentException.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's close-system-dialogs broadcast, which carries the reason "homekey" or
 * "recentapps", and tells its listener while registered.
 */
public class SystemDialogWatcher extends BroadcastReceiver {
	private final Activity activity;
	private SystemDialogListener listener;

	public SystemDialogWatcher(Activity activity) {
		this.activity = activity;
	}

	public void setListener(SystemDialogListener listener) {
		this.listener = listener;
	}

	public void register() {
		activity.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public void unregister() {
		activity.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		// Returns early when there is no listener or no reason, so the equals calls below never
		// run on null.
		if (listener == null || reason == null) {
			return;
		}
		if (reason.equals("homekey")) {
			listener.onHomeKey();
		} else if (reason.equals("recentapps")) {
			listener.onRecentApps();
		}
	}
}
