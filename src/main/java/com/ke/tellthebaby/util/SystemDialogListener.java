package com.ke.tellthebaby.util;

/**
 * Told when the user presses the home key or opens the recent apps.
 */
public interface SystemDialogListener {
	void onHomeKey();

	void onRecentApps();
}
