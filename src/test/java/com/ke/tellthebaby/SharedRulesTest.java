/*
 * Checks two things the screens use: the request envelope from RequestBuilder.buildPostData, and a
 * list whose pull-down reloads it and whose footer loads the next page. The envelope is read back
 * by parsing its single data field as JSON. The list test seeds events in the store, drives
 * EventActivity's list with synthetic touch events, and waits on its row count.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ke.tellthebaby.request.RequestBuilder;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** What every screen rests on: the request envelope, and a list's pull-to-refresh and load-more. */
public class SharedRulesTest extends AppTest {

	@Test
	public void envelopeCarriesTheTypeTheMessageAndTheUser() throws Exception {
		prefs().edit().putString("imei", "8650").putString("userId", "12").commit();
		Map<String, String> post = RequestBuilder.buildPostData(prefs(), "LEVEL", "{\"type\":\"0\"}");
		assertEquals(Collections.singleton("data"), post.keySet());
		JSONObject data = new JSONObject(post.get("data"));
		// Only the imei prefix of msgId is checked.
		assertTrue(data.getString("msgId").startsWith("8650"));
		assertEquals("LEVEL", data.getString("type"));
		assertEquals("{\"type\":\"0\"}", data.getString("msg"));
		assertEquals(1, data.getInt("appType"));
		assertEquals(1, data.getInt("msgVersion"));
		assertEquals("12", data.getString("uId"));

		// Without userId, uId is sent as an empty string.
		prefs().edit().remove("userId").commit();
		JSONObject guest = new JSONObject(RequestBuilder.buildPostData(prefs(), "FIND", null).get("data"));
		assertEquals("", guest.getString("uId"));
		assertFalse("a null message is left out", guest.has("msg"));
	}

	/**
	 * Down, two moves and up at x 10, 50 ms apart, so the list sees one continuous drag from fromY
	 * to toY.
	 */
	private static void drag(ListView list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	private static int rows(ListView list) {
		// the adapter counts the pull header and the load-more footer too
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void pullingAListDownReloadsItAndTappingItsFooterLoadsTheNextPage() throws Exception {
		prefs().edit().putString("userId", "2").putBoolean("isLogin", true).commit();
		EventActivity events = launch(EventActivity.class, new Intent());
		waitFor(() -> events.listView.getAdapter() != null);
		int seeded = rows(events.listView);
		synchronized (store) {
			// Tops the list up to 21 events, so a reload shows 20 and one is left for the footer.
			// For example, with 5 seeded, i runs from 0 to 15 and adds 16 events.
			for (int i = 0; i <= 20 - seeded; i++) {
				store.addEvent("Event " + i, "2099-12-31");
			}
		}
		// Dragging down from y 10 to 400 pulls the header and triggers the reload.
		drag(events.listView, 10, 400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> events.listView.getAdapter() != null && rows(events.listView) == 20);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The footer tap loads the next page, which holds the one remaining event.
		footer(events.listView).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> rows(events.listView) == 21);
	}

	/**
	 * The footer is the adapter's last item; getView builds its view so the click reaches its
	 * listener.
	 */
	private static View footer(ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}
}
