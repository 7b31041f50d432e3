/*
 * Base for fragment activities that keep the floating player service in step with the app's
 * visibility. On start it registers a SystemDialogWatcher and launches PlayerWindowService unless
 * the "isOpenPlayerWin" flag is already true. On stop it unregisters the watcher and stops the
 * service only when the app's process is not foreground. The flag lives in the
 * "ttb_sharepreference" file that the other base classes also open, so moving between their
 * activities does not restart the service.
 */
package com.ke.tellthebaby;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.util.SystemDialogWatcher;

import java.util.List;

/**
 * 父Activity，实现了显示悬浮框
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	private SystemDialogWatcher systemDialogWatcher;
	public SharedPreferences prefs;
	
	public void startPlayerWindow() {
		PlayerWindowService.setContext(this);
        startService(new Intent(this,PlayerWindowService.class));
        prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
    }
	
	protected abstract void initViews();

	protected abstract int getLayoutId();

	protected void initAndLoad() {
		initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getLayoutId();
		if (layoutId != 0) {
			setContentView(layoutId);
		}
		prefs = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
		initAndLoad();

		// Created in onCreate so that onStart, which follows it, can register it.
		systemDialogWatcher = new SystemDialogWatcher(this);
		systemDialogWatcher.setListener(new BaseFragmentActivityListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void stopPlayerWindow() {
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		stopService(new Intent(this, PlayerWindowService.class));
	}
	
	public boolean isAppForeground() {
		ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Matches the app's own process by package name and returns true only at
			// IMPORTANCE_FOREGROUND; a null process list or any other importance yields false.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		systemDialogWatcher.register();
		if (!prefs.getBoolean("isOpenPlayerWin", false)) {
			startPlayerWindow();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		systemDialogWatcher.unregister();
		// When another of this app's activities takes over, the process can still be foreground,
		// so the service keeps running; it stops once no foreground process of the app is found.
		if (!isAppForeground()) {
			stopPlayerWindow();
		}
	}
}
