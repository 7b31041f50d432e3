/*
 * Checks the story page that NewRecordPageActivity shows for a storyId extra in three cases: a
 * story with several tellers, a stopped backend, and story 8, for which the page shows a dialog
 * and then closes. Each test builds the activity through Robolectric and then polls with waitFor,
 * because the page's data arrives after setup() returns. Most expected values are read from the
 * same Store the backend serves, so they follow the seed data.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.fragment.RecordInfoFragment;
import com.ke.tellthebaby.util.UiUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Store;

/** J14 the story page. */
public class StoryPageTest extends AppTest {

	/**
	 * Returns only once contFragment exists and has inflated its view, so callers can look up
	 * views inside it at once.
	 */
	static NewRecordPageActivity openStory(int storyId) throws Exception {
		Intent intent = new Intent(app(), NewRecordPageActivity.class).putExtra("storyId", storyId);
		NewRecordPageActivity page = Robolectric.buildActivity(NewRecordPageActivity.class, intent).setup().get();
		// Right after setup() both the field and its view can still be null, so both are polled.
		waitFor(() -> page.contFragment != null && page.contFragment.getView() != null);
		return page;
	}

	/**
	 * Throws ClassCastException if the view is not a TextView and NullPointerException if no view
	 * has that id.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void storyPageShowsTheStoryItsTellersAndTheEvent() throws Exception {
		synchronized (store) {
			store.addRecord(2, 1); // the seed has two records of story 1; this makes four
			store.addRecord(3, 1);
		}
		NewRecordPageActivity page = openStory(1);
		Store.Story story = store.story(1);
		assertEquals("《" + story.sName + "》", text(page.getWindow().getDecorView(), R.id.text_record_title));
		assertEquals(story.sWriter, text(page.getWindow().getDecorView(), R.id.text_record_author));
		View cont = page.contFragment.getView();
		assertTrue(text(cont, R.id.text_record_storycontent).length() > 0);
		assertEquals(story.tag, text(cont, R.id.text_record_storyend));

		// This cast assumes RecordInfoFragment is the first fragment added to the activity.
		RecordInfoFragment info = (RecordInfoFragment) page.getSupportFragmentManager().getFragments().get(0);
		// The tellers come newest first: the record added last, for user 3, then the one for user
		// 2, then a seed record. Avatars are matched as substrings of the image URLs.
		String[] newest = {"avatar-3", "avatar-2", "avatar-2"};
		int[] anchors = {R.id.img_record_anchor1, R.id.img_record_anchor2, R.id.img_record_anchor3};
		for (int i = 0; i < 3; i++) {
			NetworkImageView anchor = (NetworkImageView) info.getView().findViewById(anchors[i]);
			assertEquals(View.VISIBLE, anchor.getVisibility());
			assertTrue(anchor.getImageURL(), anchor.getImageURL().contains(newest[i]));
		}
		info.getView().findViewById(R.id.img_record_anchor1).performClick();
		// getNextStartedActivity removes the intent it returns, so the later call gets the event
		// click's intent rather than this one.
		Intent teller = shadowOf(page).getNextStartedActivity();
		assertEquals(SomeonePageActivity.class.getName(), teller.getComponent().getClassName());
		assertEquals("3", teller.getStringExtra("userId"));

		info.getView().findViewById(R.id.img_record_activity).performClick();
		Intent event = shadowOf(page).getNextStartedActivity();
		assertEquals(EventApplyActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("1", event.getStringExtra("AcId"));
	}

	@Test
	public void storyPageWithoutTheServerOffersARetry() throws Exception {
		backend.stop();
		// Built by hand rather than with openStory, which only returns once the content fragment
		// has a view.
		Intent intent = new Intent(app(), NewRecordPageActivity.class).putExtra("storyId", 1);
		NewRecordPageActivity page = Robolectric.buildActivity(NewRecordPageActivity.class, intent).setup().get();
		waitFor(() -> page.loadErrorLayout.getVisibility() == View.VISIBLE);
		assertFalse("the wait dialog closes", UiUtils.isWaitShowing());
	}

	@Test
	public void takenDownStoryShowsTheDialogAndLeaves() throws Exception {
		Intent intent = new Intent(app(), NewRecordPageActivity.class).putExtra("storyId", 8);
		NewRecordPageActivity page = Robolectric.buildActivity(NewRecordPageActivity.class, intent).setup().get();
		// The wait checks for a dialog that has the confirm button, so an earlier dialog without
		// it, such as a wait dialog, does not end the wait.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_sure) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(null, page.contFragment);
		dialog.findViewById(R.id.text_dialog_sure).performClick();
		// Runs any tasks the click posted to the main looper before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}
}
