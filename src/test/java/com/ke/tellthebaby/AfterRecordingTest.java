/*
 * Robolectric tests that record a take on story 1 through the RecordTest helpers and then drive
 * the after-recording popup against the local backend. They check the backend's Store, the
 * mediatable rows, files on disk, dialogs and the screens that get started. Every test starts from
 * RecordTest.prepare and ends by closing Studio. Volley replies arrive on other threads, so the
 * tests wait for them with waitFor.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.SharePopupWindow2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stub.backend.Store;

/** J18 uploading a recording and J19 the popup after recording: listen, record again, copy, disclaimer. */
public class AfterRecordingTest extends AppTest {

	@Before
	public void studio() throws Exception {
		RecordTest.prepare();
	}

	@After
	public void closeStudio() {
		Studio.close();
	}

	/**
	 * Advances the main looper by one second before the click so that anything posted with a delay
	 * has run, then idles to run whatever the click posted.
	 */
	private static void click(SharePopupWindow2 popup, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		popup.getContentView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Passes when the upload sends the page on to WannaHearMainActivity and the store holds a
	 * record by user 2 whose audio bytes equal the local MP3. The single mediatable row must carry
	 * the story name, the server's recId and upload flag 1.
	 */
	@Test
	public void uploadSendsTheTakeAndItJoinsTheStorysRecords() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		SharePopupWindow2 popup = RecordTest.record(page, 6);
		String mp3 = StoragePaths.appDir + page.outputPath;

		click(popup, R.id.text_pop_upload);
		TextView upload = (TextView) popup.getContentView().findViewById(R.id.text_pop_upload);
		// The upload reply comes back asynchronously, and the page finishes only after handling
		// it.
		waitFor(() -> page.isFinishing());
		assertEquals(app().getString(R.string.popwin_text_uploaded), upload.getText().toString());
		assertEquals(app().getString(R.string.popwin_text_updated), ShadowToast.getTextOfLatestToast().toString());
		assertEquals(WannaHearMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		Store.Record told;
		// Reads are made under the store's lock because the backend's threads write to it.
		synchronized (store) {
			told = store.recordsOfStory(1).get(0);
			assertEquals(2, told.uId);
			assertEquals(page.fileStamp, told.recCreatTime);
			Store.Upload audio = null;
			// Finds the upload by the record's audio path; if several uploads share that path, the
			// last one wins.
			for (Store.Upload u : store.uploads()) {
				if (u.path.equals(told.audPath)) {
					audio = u;
				}
			}
			assertNotNull(audio);
			assertArrayEquals(Files.readAllBytes(Paths.get(mp3)), Files.readAllBytes(audio.file.toPath()));
		}
		// For example, a story named Bear with stamp 123 and recId 7 gives the row "Bear_123|7|1".
		assertEquals(page.storyName + "_" + page.fileStamp + "|" + told.recId + "|1\n", uploadedRows());
	}

	/** The mediatable rows as "name|recId|upload". */
	private static String uploadedRows() {
		// Columns are read by position, 1 for the name, 2 for recId and 6 for the upload flag, so
		// this depends on the table's column order.
		StoryDatabase db = new StoryDatabase(app()).open();
		Cursor c = db.queryAllStories();
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			rows.append(c.getString(1)).append('|').append(c.getInt(2)).append('|').append(c.getInt(6)).append('\n');
		}
		c.close();
		db.close();
		return rows.toString();
	}

	@Test
	public void loggedOutUserIsAskedToLogInWhenTheTakeIsDone() throws Exception {
		// Logs the user out by clearing the flag and removing userId before the page opens.
		prefs().edit().putBoolean("isLogin", false).remove("userId").commit();
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		RecordTest.startRecording(page);
		RecordTest.speak(6);
		Studio.settle(StoragePaths.appDir + page.outputPath);
		RecordTest.tap(RecordTest.pause(page), R.id.text_record_finish);
		String notice = app().getString(R.string.tellstory_text_notice);
		// The notice dialog appears only after the take is handled, so the test polls for its
		// message.
		waitFor(() -> notice.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(RecordTest.latestPopup() instanceof SharePopupWindow2);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
		// A logged-out take leaves no row behind.
		assertEquals("", RecordTest.rows());
	}

	@Test
	public void popupPlaysTheTakeCopiesAndShowsTheDisclaimer() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		SharePopupWindow2 popup = RecordTest.record(page, 6);
		String mp3 = StoragePaths.appDir + page.outputPath;
		// Gives the take a 6000 ms length so that the shadow player can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(6000, 0));

		click(popup, R.id.text_pop_listen);
		assertTrue(com.ke.tellthebaby.media.AudioPlayer.getPlayer().isPlaying());
		click(popup, R.id.text_pop_listen);
		assertNull(com.ke.tellthebaby.media.AudioPlayer.getPlayer()); // pausing lets the player go

		click(popup, R.id.text_pop_copy);
		ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(mp3, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		click(popup, R.id.text_pop_agreement);
		String title, info;
		// Copies the disclaimer text under the lock, then compares outside it, where waitFor may
		// run for a while.
		synchronized (store) {
			title = store.config.dTitle;
			info = store.config.dInfo;
		}
		waitFor(() -> title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals(info, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void recordAgainDeletesTheTakeAndItsRow() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		SharePopupWindow2 popup = RecordTest.record(page, 6);
		File mp3 = new File(StoragePaths.appDir + page.outputPath);
		// Precondition: the file exists and a row points at it, so the later checks prove that
		// both were removed.
		assertTrue(mp3.exists() && RecordTest.rows().contains(mp3.getPath()));

		click(popup, R.id.text_pop_oncemore);
		Dialog sure = ShadowDialog.getLatestDialog();
		sure.findViewById(R.id.text_dialog_oncemore).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(mp3.exists());
		assertEquals("", RecordTest.rows());
		assertFalse(popup.isShowing());
		assertFalse(sure.isShowing());
		assertEquals(9, page.recordState);
	}
}
