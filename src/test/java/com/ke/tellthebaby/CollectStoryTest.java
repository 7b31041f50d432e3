/*
 * Tests collecting and uncollecting a story from its page. Each step checks both the store icon's
 * drawable and the server's own list of the user's collections; a second test checks that a
 * logged-out user is asked to log in. myCollectedStories queries the server directly over HTTP
 * with a MYCOL message and reduces the reply to a list of story ids, so that check does not depend
 * on the app's views.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** J15 collecting a story from its page. */
public class CollectStoryTest extends AppTest {

	/** The story ids the server lists among the user's collections (MYCOL, mark 0). */
	private String myCollectedStories(String uId) throws Exception {
		// The msg value is JSON text inside a string, so its quotes are escaped twice; the whole
		// data object is then URL-encoded as one query parameter.
		String data = "{\"type\":\"MYCOL\",\"uId\":\"" + uId + "\",\"msg\":\"{\\\"mark\\\":0,\\\"pageIndex\\\":0}\"}";
		URL url = new URL(backend.baseUrl() + "/msgHandler.action?data=" + URLEncoder.encode(data, "UTF-8"));
		String reply;
		try (InputStream in = url.openStream()) {
			// The \A delimiter makes next() return the whole stream as one token.
			reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		JSONObject answer = new JSONObject(reply);
		List<Integer> ids = new ArrayList<Integer>();
		// Any errCode other than "0" yields an empty list, so "[]" covers both no collections and
		// a refused request.
		if (answer.getString("errCode").equals("0")) {
			JSONArray list = new JSONObject(answer.getString("msg")).getJSONArray("storyColList");
			for (int i = 0; i < list.length(); i++) {
				ids.add(list.getJSONObject(i).getInt("sId"));
			}
		}
		// List.toString gives the "[3]" or "[]" form the test compares against.
		return ids.toString();
	}

	@Test
	public void storeIconCollectsAndUncollectsTheStory() throws Exception {
		// This class has no login step, so this test logs user 2 in itself while the other test
		// stays logged out.
		prefs().edit().putBoolean("isLogin", true).putString("userId", "2").commit();
		NewRecordPageActivity page = StoryPageTest.openStory(3);
		assertEquals(R.drawable.store_story, shadowOf(page.storeButton.getDrawable()).getCreatedFromResId());

		page.storeButton.performClick();
		waitFor(() -> app().getString(R.string.store_ok).equals(latestToast()));
		assertEquals(R.drawable.store_story_press, shadowOf(page.storeButton.getDrawable()).getCreatedFromResId());
		assertEquals("[3]", myCollectedStories("2"));

		// Lets one second of looper time pass before the second tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		page.storeButton.performClick();
		waitFor(() -> app().getString(R.string.disstore_ok).equals(latestToast()));
		assertEquals(R.drawable.store_story, shadowOf(page.storeButton.getDrawable()).getCreatedFromResId());
		assertEquals("[]", myCollectedStories("2"));
	}

	@Test
	public void loggedOutUserIsAskedToLogIn() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(3);
		page.storeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app().getString(R.string.notice_login), latestToast());
	}
}
