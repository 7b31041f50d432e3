/*
 * Drives the recording page end to end under Robolectric: opens a story, runs the countdown,
 * advances looper time in 100 ms steps while the Studio helper's recorder threads catch up, then
 * finishes through the state popup and checks the MP3's decoded length, the database rows and the
 * saved preferences. Time is virtual: the looper is idled for set durations and waitFor polls for
 * what background threads produce, so a take's length follows from how many speak steps ran, not
 * from wall-clock time. prepare() must run before, and Studio.close() after, every test.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.RecordStatePopup;
import com.ke.tellthebaby.util.SharePopupWindow2;
import com.ke.tellthebaby.util.VoiceAdjustPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** J16 recording a story: the three recorders, interruptions, the back key and the 5 s rule. */
public class RecordTest extends AppTest {

	@Before
	public void studio() throws Exception {
		prepare();
	}

	/** A fresh install with its built-in tracks, the studio open and user 2 logged in. */
	static void prepare() throws Exception {
		Sdcard.fresh();
		Sdcard.builtInTracks();
		Studio.open();
		prefs().edit().putBoolean("isLogin", true).putString("userId", "2").putBoolean("isFirstIn", false).commit();
		// Registers a 300 ms duration with no preparation delay for the reminder sound, since the
		// shadow media player has to know a data source before the app can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.remindersound),
				new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	@After
	public void closeStudio() {
		Studio.close();
	}

	static PopupWindow latestPopup() {
		return shadowOf((Application) app()).getLatestPopupWindow();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Sets the wired-headset flag the AudioManager reports, which decides whether a take with
	 * music goes through the headset path or the speaker path.
	 */
	static void headset(boolean on) {
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(on);
	}

	/** Taps record and lets the countdown run out. */
	static void startRecording(NewRecordPageActivity page) throws Exception {
		// One second of looper time before the tap lets the freshly opened page finish settling.
		idle(1000);
		page.playButton.performClick();
		// Gives the countdown at most 100 × 100 ms = 10 s of looper time, stopping as soon as
		// recordState reads 0; the assert after it fails if it never did.
		for (int i = 0; i < 100 && page.recordState != 0; i++) {
			idle(100);
		}
		assertEquals(0, page.recordState);
		// Recording has truly begun only once a microphone has been opened on the Studio side,
		// which happens on another thread.
		waitFor(() -> !Studio.mics.isEmpty());
	}

	/** Lets the clock run while the user speaks, in step with the recorder's threads. */
	static void speak(double seconds) throws Exception {
		// One step per 100 ms, so speak(6) runs 60 steps; after each, waitFor(Studio::caughtUp)
		// holds the clock until the recorder threads have processed that slice, keeping audio
		// length equal to looper time.
		for (int i = 0; i < seconds * 10; i++) {
			idle(100);
			waitFor(Studio::caughtUp);
		}
	}

	/** Taps record again to pause, and returns the state popup. */
	static PopupWindow pause(NewRecordPageActivity page) throws Exception {
		page.playButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = latestPopup();
		assertTrue(popup instanceof RecordStatePopup && popup.isShowing());
		return popup;
	}

	static void tap(PopupWindow popup, int id) {
		popup.getContentView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Records the given seconds, finishes, and returns the share popup once the MP3 is written. */
	static SharePopupWindow2 record(NewRecordPageActivity page, double seconds) throws Exception {
		startRecording(page);
		speak(seconds);
		String mp3 = StoragePaths.appDir + page.outputPath;
		// Waits for the output file to stop changing before finishing, so the length checked
		// afterwards includes every spoken step.
		Studio.settle(mp3);
		tap(pause(page), R.id.text_record_finish);
		// The share popup appears only after the MP3 has been written, so waiting for it also
		// waits for the encoder.
		waitFor(() -> latestPopup() instanceof SharePopupWindow2);
		return (SharePopupWindow2) latestPopup();
	}

	/** The mediatable rows as "name|address|storyid". */
	static String rows() {
		// Opens its own database connection and closes both cursor and database before returning;
		// an empty table yields "".
		StoryDatabase db = new StoryDatabase(app()).open();
		Cursor c = db.queryAllStories();
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			rows.append(c.getString(1)).append('|').append(c.getString(5)).append('|').append(c.getInt(8)).append('\n');
		}
		c.close();
		db.close();
		return rows.toString();
	}

	static void assertLength(double expected, String mp3) {
		double seconds = Sdcard.seconds(mp3);
		// Allows 0.25 s either way, so an expected 6 s accepts anything strictly between 5.75 and
		// 6.25 s.
		assertTrue(mp3 + " decodes to " + seconds + " s", Math.abs(seconds - expected) < 0.25);
	}

	@Test
	public void recordsOverNoMusic() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		record(page, 6);
		String mp3 = StoragePaths.appDir + page.outputPath;
		// The file name joins story name and stamp directly, while the database row at 276 puts an
		// underscore between them.
		assertEquals(page.storyName + page.fileStamp + ".mp3", new File(mp3).getName());
		assertLength(6, mp3);
		assertEquals(page.storyName + "_" + page.fileStamp + "|" + mp3 + "|1\n", rows());
		// The first eight characters of the file stamp are stored as the last recording date.
		assertEquals(page.fileStamp.substring(0, 8), prefs().getString("system_date", ""));
		// recordState 9 is the value the page holds once a take has ended, whether finished or
		// discarded (see 343).
		assertEquals(9, page.recordState);
	}

	@Test
	public void recordsOverMusicOnTheSpeakerAndSetsItsVolume() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		BackMusicTest.playable(StoragePaths.backMusicDir + "aa.mp3");
		BackMusicTest.pick(BackMusicTest.openMusicStrip(page), 2);
		latestPopup().dismiss();
		startRecording(page);
		// Without a headset, music takes use the speaker recorder.
		assertNotNull(page.speakerRecorder);
		speak(3);
		page.adjustVoiceButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		VoiceAdjustPopup volume = (VoiceAdjustPopup) latestPopup();
		((SeekBar) volume.getContentView().findViewById(R.id.seekbar_ajustvoice)).setProgress(80);
		// Moving the seek bar writes the volume straight to preferences under "progress".
		assertEquals(80, prefs().getInt("progress", 0));
		volume.dismiss();
		speak(3);
		String mp3 = StoragePaths.appDir + page.outputPath;
		Studio.settle(mp3);
		tap(pause(page), R.id.text_record_finish);
		waitFor(() -> latestPopup() instanceof SharePopupWindow2);
		// Finishing resets "progress" to 50, even though it was just set to 80.
		assertEquals(50, prefs().getInt("progress", 0)); // finishing resets the volume
		// Studio.speakers keys are the AudioTrack instances the page created; there is only one
		// music track here.
		AudioTrack music = Studio.speakers.keySet().iterator().next();
		waitFor(() -> music.getPlayState() != AudioTrack.PLAYSTATE_PLAYING); // the music stops with the take
		// Two 3 s speak calls give 6 s; the time spent in the volume popup does not count.
		assertLength(6, mp3);
		assertTrue(rows().contains(mp3));
	}

	@Test
	public void recordsOverMusicInTheHeadsetMixingBoth() throws Exception {
		headset(true);
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		BackMusicTest.playable(StoragePaths.backMusicDir + "aa.mp3");
		BackMusicTest.pick(BackMusicTest.openMusicStrip(page), 2);
		latestPopup().dismiss();
		record(page, 6);
		String mp3 = StoragePaths.appDir + page.outputPath;
		assertLength(6, mp3);
		assertTrue(rows().contains(mp3));

		// the headset comes out; the next take is on the speaker and finishes too
		latestPopup().dismiss();
		headset(false);
		record(page, 6);
		// After unplugging, the same page must switch to the speaker recorder for the next take.
		assertNotNull(page.speakerRecorder);
		assertLength(6, StoragePaths.appDir + page.outputPath);
	}

	@Test
	public void underFiveSecondsAsksToGoOnAndCancelDiscardsTheTake() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		startRecording(page);
		speak(3);
		String mp3 = StoragePaths.appDir + page.outputPath;
		// Waits until audio has reached the file, so the delete checked at 342 is of a real file.
		waitFor(() -> new File(mp3).length() > 0);
		tap(pause(page), R.id.text_record_finish);
		Dialog limit = ShadowDialog.getLatestDialog();
		assertTrue(limit.isShowing());
		assertNotNull(limit.findViewById(R.id.text_dialog_continue));
		// A take under 5 s is not finished: recordState stays 0 while the dialog asks to go on.
		assertEquals(0, page.recordState);
		limit.findViewById(R.id.text_dialog_cancel).performClick();
		idle(1000);
		waitFor(() -> !new File(mp3).exists());
		assertEquals(9, page.recordState);
		assertFalse(latestPopup() instanceof SharePopupWindow2);
		// Cancelling discards the take entirely, leaving no database row.
		assertEquals("", rows());
	}

	@Test
	public void aCallTheScreenAndTheHeadsetPauseTheTakeAndItGoesOn() throws Exception {
		headset(true);
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		startRecording(page);
		speak(2);
		// the phone rings
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow state = latestPopup();
		assertTrue(state instanceof RecordStatePopup && state.isShowing());
		String mp3 = StoragePaths.appDir + page.outputPath;
		// Five seconds pass while paused; the final length at 386 checks that none of it was
		// recorded.
		idle(5000); // the call
		Studio.settle(mp3);
		tap(state, R.id.text_record_continu);
		speak(2);
		// the screen goes off
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(latestPopup().isShowing());
		idle(3000);
		Studio.settle(mp3);
		tap(latestPopup(), R.id.text_record_continu);
		speak(1);
		// the headset is pulled out
		app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog noHeadset = ShadowDialog.getLatestDialog();
		assertTrue(noHeadset.isShowing());
		idle(2000);
		Studio.settle(mp3);
		// The dialog's cancel button resumes recording here rather than ending it.
		noHeadset.findViewById(R.id.text_dialog_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		speak(1);
		Studio.settle(mp3);
		tap(pause(page), R.id.text_record_finish);
		waitFor(() -> latestPopup() instanceof SharePopupWindow2);
		// Speaking time was 2 + 2 + 1 + 1 = 6 s; the 5 s, 3 s and 2 s paused gaps must all be
		// missing from the file.
		assertLength(6, mp3);
	}

	@Test
	public void backKeyAndReturnAskAndStoppingLeavesThePage() throws Exception {
		NewRecordPageActivity page = StoryPageTest.openStory(1);
		startRecording(page);
		speak(2);
		// The back key is fed straight to onKeyDown rather than dispatched, so the page's own
		// handler decides to ask.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.text_dialog_cancel).performClick(); // go on recording
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		speak(2);
		// The on-screen return button must raise the same question as the back key.
		page.findViewById(R.id.img_record_return).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.text_dialog_stoprec).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
		// Stopping both closes the page and clears the recording flag.
		assertFalse(page.recording);
	}
}
