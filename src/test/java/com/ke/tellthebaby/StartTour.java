package com.ke.tellthebaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		BackendServer backend = new BackendServer(9091).start();
		try {
			Activity screen = Robolectric.buildActivity(StartPageActivity.class).setup().get();
			for (int step = 0; step < 3 && screen != null; step++) {
				settle();
				show(screen);
				screen = next(screen);
			}
		} finally {
			backend.stop();
		}
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The screen the current one opened, after letting its timers run. */
	private static Activity next(Activity screen) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent intent = shadowOf(screen).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "   ");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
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
