/*
 * A single receiver listens for both connectivity changes and close-system-dialogs broadcasts, and
 * onReceive tells them apart by action. register and unregister check the registered flag, so
 * calling start or stop a second time does nothing. start and stop simply call them. Callback and
 * listener may each be left null, and then their broadcasts are dropped.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * While started, watches the connection and the home / recent-apps keys of the older recording
 * pages: a connection change goes to the callback, a key to the listener.
 */
public class NetworkMonitor extends BroadcastReceiver {

	/** Told when the connection comes or goes. */
	public interface Callback {
		void onNetworkChanged(boolean connected);
	}

	private final Activity activity;
	private Callback callback;
	private SystemDialogListener listener;
	private boolean registered = false;

	public NetworkMonitor(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setListener(SystemDialogListener listener) {
		this.listener = listener;
	}

	public void register() {
		if (!registered) {
			// Both actions share one filter, so a single registerReceiver call covers both.
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			activity.registerReceiver(this, filter);
			registered = true;
		}
	}

	public void unregister() {
		if (registered) {
			activity.unregisterReceiver(this);
			registered = false;
		}
	}

	public void start() {
		register();
	}

	public void stop() {
		unregister();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			if (callback != null) {
				// Asks for the current connection state again instead of reading the broadcast's
				// extras.
				callback.onNetworkChanged(NetworkHelper.isNetworkConnected(context));
			}
		} else if (listener != null) {
			String reason = intent.getStringExtra("reason");
			if ("homekey".equals(reason)) {
				listener.onHomeKey();
			} else if ("recentapps".equals(reason)) {
				listener.onRecentApps();
			}
		}
	}
}
