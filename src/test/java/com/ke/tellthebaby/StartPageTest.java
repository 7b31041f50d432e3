/*
 * Checks start-up and the splash screen against the local backend: that start-up has built the
 * request queue and the image loader, and that the server URLs follow the server_url setting. It
 * also checks that the splash stores the start reply, picks its next screen from stored
 * preferences and handles the version the backend reports. Each splash is built through the full
 * activity lifecycle, and the main looper's clock is then advanced so the countdown can open the
 * next screen, read from the started-activity queue.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.ImageLoaderHolder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.HttpUploader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** J1 start-up, J2 the splash's routing, J3 the update prompt. */
public class StartPageTest extends AppTest {

	private static StartPageActivity launch() {
		// setup() takes the activity through create, start, resume and visible, as a user launch
		// would.
		return Robolectric.buildActivity(StartPageActivity.class).setup().get();
	}

	/** Lets the 3 s countdown run out and names the screen the splash opened. */
	private static String nextScreen(StartPageActivity splash) {
		// Four seconds cover the three-second countdown; null means no screen was opened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void startUpSetsUpLibrariesAndPointsTheAppAtTheSetting() {
		assertTrue(RequestQueueHolder.getQueue() != null);
		assertTrue(ImageLoaderHolder.getInstance().getImageLoader() != null);
		// Both URLs are derived from the one server setting by this call.
		ApiRequests.setServer(app().getString(R.string.server_url));
		assertEquals("http://127.0.0.1:9091/msgHandler.action", ApiRequests.messageUrl);
		assertEquals("http://127.0.0.1:9091/upload.action", HttpUploader.audioUploadUrl);
	}

	@Test
	public void splashRoutesByStoredStateAndStoresTheStartReply() throws Exception {
		splash = launch();
		// Waits for the notification key from the start reply before checking the other stored
		// values.
		waitFor(() -> prefs().contains("notification"));
		assertEquals(backend.baseUrl(), prefs().getString("uploadIp", ""));
		assertEquals(1, prefs().getInt("startFlag", 0));
		assertEquals(LobbyPageActivity.class.getName(), nextScreen(splash));

		// Preferences persist between launches, so each step adds one condition: a hidden lobby
		// leads to login, a logged-in user without a birthday to the guide, and a stored birthday
		// to home.
		prefs().edit().putBoolean("isLobbyDisplay", false).commit();
		assertEquals(LoginActivity.class.getName(), nextScreen(launch()));

		prefs().edit().putString("userId", "1001").putBoolean("isLogin", true).putInt("isNewUser", 0).commit();
		assertEquals(GuidePageActivity.class.getName(), nextScreen(launch()));

		prefs().edit().putString("babybirthday", "2015-1-1").commit();
		assertEquals(HomeActivity.class.getName(), nextScreen(launch()));
	}

	/**
	 * The latest splash, kept so a test can check the screen that the dialog belongs to.
	 */
	private StartPageActivity splash;

	private AlertDialog updateDialogFor(int version) throws Exception {
		synchronized (store) {
			// The version in the backend's config decides the dialog: a higher one asks, and a
			// negative one forces the update.
			store.config.version = version;
		}
		splash = launch();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionAsksToUpdateAndCancelGoesOn() throws Exception {
		AlertDialog dialog = updateDialogFor(2);
		assertEquals(app().getString(R.string.dialog_update_message), shadowOf(dialog).getMessage().toString());
		assertNull("the countdown stops while the dialog shows", nextScreen(splash));
		// Cancel on an optional update resumes routing to the lobby.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LobbyPageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void negativeVersionForcesTheUpdateAndCancelExits() throws Exception {
		AlertDialog dialog = updateDialogFor(-2);
		assertEquals(app().getString(R.string.dialog_update_forcemessage), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel on a forced update finishes the splash and opens nothing.
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
