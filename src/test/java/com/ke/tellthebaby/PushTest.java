/*
 * Drives the app through push and connectivity broadcasts under Robolectric and checks what it
 * opens, posts or shows. Each check sends an intent to the app, runs the main looper so receivers
 * finish, then reads the result from the shadowed Application, NotificationManager or toast
 * record. The poll test starts the poll service by hand and fires its repeating alarm itself, once
 * per simulated hour.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ke.tellthebaby.service.PullMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.d;

/** J46 push taps, J47 the hourly notice poll, J48 the network-change toast. */
public class PushTest extends AppTest {

	/**
	 * Runs every task queued on the main looper, so a receiver triggered by a broadcast has
	 * finished before the test looks at its effects.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pops the oldest activity start recorded by the shadow, or returns null when none is queued;
	 * each call consumes one start, which is what lets a later null prove nothing new opened.
	 */
	private static Intent nextScreen() {
		return shadowOf((Application) app()).getNextStartedActivity();
	}

	// ---- J46 ----

	/** What the JPush service broadcasts to the app when the user taps its notification. */
	private static void tapPush(String extras) {
		// Category and package are both the app's own, so the broadcast is scoped to this app's
		// receivers.
		Intent opened = new Intent(d.g).addCategory(app().getPackageName()).setPackage(app().getPackageName());
		opened.putExtra(d.w, extras);
		app().sendBroadcast(opened);
		idle();
	}

	@Test
	public void j46TappingAPushOpensItsTarget() {
		// Type "1" with info "5" must open the story page and hand it storyId 5.
		tapPush("{\"type\":\"1\",\"info\":\"5\"}");
		Intent story = nextScreen();
		assertEquals(NewRecordPageActivity.class.getName(), story.getComponent().getClassName());
		assertEquals(5, story.getIntExtra("storyId", 0));

		// Type "0" carries a full URL, which must reach the web page screen unchanged as its "url"
		// extra.
		tapPush("{\"type\":\"0\",\"info\":\"" + backend.baseUrl() + "/pages/promo.html\"}");
		Intent page = nextScreen();
		assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(backend.baseUrl() + "/pages/promo.html", page.getStringExtra("url"));

		// a push that only arrived, or one without a target, opens nothing
		Intent shown = new Intent(d.f).addCategory(app().getPackageName()).setPackage(app().getPackageName());
		// Same payload as the first tap, but sent under a different action than tapPush uses, so
		// any screen opened here would mean the receiver ignored the action.
		shown.putExtra(d.w, "{\"type\":\"1\",\"info\":\"5\"}");
		app().sendBroadcast(shown);
		idle();
		// An empty JSON object has no type, so no branch should pick a target.
		tapPush("{}");
		// The two earlier starts were already popped, so null here covers both the arrival
		// broadcast and the empty tap.
		assertNull(nextScreen());
	}

	// ---- J47 ----

	private static Notification notice() {
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(110);
	}

	@Test
	public void j47TheAppStartsTheHourlyPollWhichPostsEachNewNotice() throws Exception {
		// Setting up the start page is what should start the poll service; the test only sees the
		// start request, not a running service.
		Robolectric.buildActivity(StartPageActivity.class).setup();
		Intent started = shadowOf((Application) app()).getNextStartedService();
		assertEquals(PullMessageService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run started services, so the service is built from the captured
		// intent and given a start command (flags 0, start id 1) to schedule its alarm.
		Robolectric.buildService(PullMessageService.class, started).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm hourly = alarms.peekNextScheduledAlarm();
		// 60 × 60 × 1000 = 3,600,000 ms, one hour between polls.
		assertEquals(60 * 60 * 1000L, hourly.interval);

		// Firing the alarm's PendingIntent stands in for the hour passing; the fetch runs off the
		// main thread, hence the waitFor.
		hourly.operation.send();
		waitFor(() -> notice() != null);
		assertEquals(1, prefs().getInt("noticeId", 0));
		Notification first = notice();
		assertEquals("今日推荐", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("龟兔赛跑：坚持就是胜利", first.extras.getString(Notification.EXTRA_TEXT));
		// The saved intent is what the notification would launch when tapped.
		Intent opens = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(NewRecordPageActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(5, opens.getIntExtra("storyId", 0));

		// an hour later the next notice replaces it: a web page
		hourly.operation.send();
		// Both conditions are needed: the stored id moving to 2 and a new Notification object
		// under the same id, since the second notice replaces the first rather than adding one.
		waitFor(() -> prefs().getInt("noticeId", 0) == 2 && notice() != first);
		Intent page = shadowOf(notice().contentIntent).getSavedIntent();
		assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(backend.baseUrl() + "/pages/promo.html", page.getStringExtra("url"));

		// nothing newer: the notice stays
		Notification second = notice();
		hourly.operation.send();
		// With no newer notice there is no condition to wait for, so the test gives the poll half
		// a second and then drains the looper before checking nothing changed.
		Thread.sleep(500);
		idle();
		assertEquals(2, prefs().getInt("noticeId", 0));
		assertEquals(second, notice());
	}

	// ---- J48 ----

	/** The system's broadcast after the connection changed to this network (null: none). */
	private static String connectivityChangesTo(NetworkInfo network) {
		// Clearing old toasts makes a null result mean this broadcast showed none, instead of
		// returning one left over from an earlier call.
		ShadowToast.reset();
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(network);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void j48SwitchingToMobileDataOrLosingTheNetworkShowsAToast() {
		assertEquals(app().getString(R.string.changereceiver_notice_mobile), connectivityChangesTo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)));
		assertEquals(app().getString(R.string.changereceiver_notice_nonet), connectivityChangesTo(null));
		// A Wi-Fi connection is expected to show no toast at all.
		assertNull(connectivityChangesTo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
	}
}
