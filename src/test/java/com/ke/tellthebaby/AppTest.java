package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.recordutil.RecordPaths;
import com.ke.tellthebaby.request.ApiRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * Runs each test against a fresh backend stand-in on a free local port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer backend;
	protected Store store;

	@Before
	public void startBackend() throws Exception {
		backend = new BackendServer(0).start();
		store = backend.store();
		ApiRequests.setServer(backend.baseUrl());
		// Each test gets a new storage folder; the path classes keep the one they first saw.
		StoragePaths.externalRoot = Environment.getExternalStorageDirectory().toString();
		StoragePaths.appDir = StoragePaths.externalRoot + "/.ttbhelp/";
		StoragePaths.backMusicDir = StoragePaths.appDir + "backmusic/";
		RecordPaths.externalDir = StoragePaths.externalRoot;
		RecordPaths.baseDir = StoragePaths.appDir;
		RecordPaths.accompanyPath = RecordPaths.baseDir + "accompnyRecord.pcm";
		RecordPaths.voicePath = RecordPaths.baseDir + "voiceRecord.pcm";
		// The local broadcast manager is a process-wide singleton: drop the one that still holds
		// the receivers of earlier tests' screens.
		Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences prefs() {
		return app().getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
	}

	protected static String text(int resId) {
		return app().getString(resId);
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Launches the screen the given one started last, with the intent it used. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = next(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return launch(type, next);
	}

	/** Runs the main looper for a second, so that replies still on their way are handled. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Taps a CustomListView's "load more" footer and lets the 200 ms delay pass; false if the footer takes no taps. */
	protected static boolean tapLoadMore(ListView list) {
		ListAdapter adapter = list.getAdapter();
		boolean clicked = adapter.getView(adapter.getCount() - 1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return clicked;
	}

	/** Runs the main looper until the condition holds: Volley answers on its own threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(10);
		}
	}
}
