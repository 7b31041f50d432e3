package com.ke.tellthebaby;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.ApiRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		// Each test gets a new storage folder; StoragePaths keeps the one it first saw.
		StoragePaths.externalRoot = Environment.getExternalStorageDirectory().toString();
		StoragePaths.appDir = StoragePaths.externalRoot + "/.ttbhelp/";
		StoragePaths.backMusicDir = StoragePaths.appDir + "backmusic/";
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
