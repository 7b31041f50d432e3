/*
 * Walks a first-time user through the app's opening screens, printing each screen's visible text
 * and any new toast to standard output between the user's actions. It starts a backend on a fixed
 * port first and stops it in a finally block, and it fakes the device id. It then moves from the
 * splash through the lobby, login and guide to the following screen, building each next activity
 * from the intent the previous one started. settle and next advance the main looper and sleep, so
 * replies that arrive on other threads reach the screens.
 */
package com.ke.tellthebaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendServer;

/**
 * The start command (README): runs the backend stand-in on the address of the app's setting,
 * launches the launcher activity as a first-time user and prints what each screen shows.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {

	@Test
	public void tour() throws Exception {
		// The port matches the one the start-up test expects the server setting to name, so the
		// app reaches this server without changes.
		BackendServer backend = new BackendServer(9091).start();
		// the phone's device id, which the splash keeps and the guest login sends
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("865372020000001");
		try {
			Activity screen = Robolectric.buildActivity(StartPageActivity.class).setup().get();
			settle();
			show(screen);
			tap("waits for the countdown");
			screen = next(screen);

			settle();
			show(screen);
			ViewPager pager = (ViewPager) screen.findViewById(R.id.vwpg_lobby_pager);
			// Starts at index 1 because the first page is already shown, then visits each
			// remaining intro page in turn.
			for (int page = 1; page < pager.getAdapter().getCount(); page++) {
				tap("swipes to intro page " + (page + 1));
				pager.setCurrentItem(page);
				settle();
			}
			show(screen);
			tap("ticks \"don't show again\" and taps the entry");
			// The checkbox and the entry button live inside the pager's pages, so they are looked
			// up through the pager.
			pager.findViewById(R.id.chkbx_lobby_hint).performClick();
			pager.findViewById(R.id.btn_lobby_enter).performClick();
			screen = next(screen);

			settle();
			show(screen);
			tap("taps the guest login");
			screen.findViewById(R.id.img_login_visitor).performClick();
			screen = next(screen);

			settle();
			show(screen);
			tap("taps the birthday and picks 2014-6-1");
			// The birthday field reacts to a touch rather than a click, so a single ACTION_DOWN
			// event at the origin opens the date picker.
			screen.findViewById(R.id.text_guide_birthday).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from zero, so the month argument is one less than the month
			// named in the printed step.
			picker.updateDate(2014, 5, 1);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			settle();
			tap("taps the girl");
			screen.findViewById(R.id.text_guide_girl).performClick();
			show(screen);
			tap("taps next");
			screen.findViewById(R.id.btn_guide_sure).performClick();
			screen = next(screen);

			settle();
			show(screen);
		} finally {
			// Stopping the server in finally frees the port even when a step throws.
			backend.stop();
		}
	}

	private static void tap(String what) {
		System.out.println("-> the user " + what);
	}

	private static void settle() throws InterruptedException {
		// Fifty rounds of idling with a 20 ms sleep give about a second of real time for
		// background replies to post back to the main thread.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The screen the current one opened, after letting its timers run and the server answer. */
	private static Activity next(Activity screen) throws Exception {
		// Advances four seconds of looper time for timers, then polls up to 500 times at 20 ms,
		// about ten seconds, for a screen that waits on the server.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		for (int i = 0; i < 500 && intent == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(screen).getNextStartedActivity();
		}
		if (intent == null) {
			throw new AssertionError(screen.getClass().getSimpleName() + " opened no screen");
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "   ");
		showToast();
	}

	private static int toastsShown;

	/** The latest toast, when one was shown since the last call. */
	private static void showToast() {
		// Compares with the count seen at the previous call so each toast prints once; only the
		// latest text is available, so of several toasts shown between calls only the last prints.
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			System.out.println("   (toast) " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Any TextView subclass, buttons and edit fields among them, prints its non-empty text;
		// every level shares one indent, so the output is flat.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
