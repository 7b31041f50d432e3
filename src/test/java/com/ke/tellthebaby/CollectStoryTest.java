package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J15 collecting a story from its page. */
public class CollectStoryTest extends AppTest {

	private static String latestToast() {
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	@Test
	public void storeIconCollectsAndUncollectsTheStory() throws Exception {
		prefs().edit().putBoolean("isLogin", true).putString("userId", "2").commit();
		NewRecordPageActivity page = StoryPageTest.openStory(3);
		assertEquals(R.drawable.store_story, shadowOf(page.storeButton.getDrawable()).getCreatedFromResId());

		page.storeButton.performClick();
		waitFor(() -> app().getString(R.string.store_ok).equals(latestToast()));
		assertEquals(R.drawable.store_story_press, shadowOf(page.storeButton.getDrawable()).getCreatedFromResId());
		synchronized (store) {
			assertTrue(store.findUser(2).favStories.contains(3));
		}

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		page.storeButton.performClick();
		waitFor(() -> app().getString(R.string.disstore_ok).equals(latestToast()));
		assertEquals(R.drawable.store_story, shadowOf(page.storeButton.getDrawable()).getCreatedFromResId());
		synchronized (store) {
			assertFalse(store.findUser(2).favStories.contains(3));
		}
	}

	@Test
	public void loggedOutUserIsAskedToLogIn() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(3);
		page.storeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app().getString(R.string.notice_login), latestToast());
	}
}
