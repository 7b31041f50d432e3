/*
 * Tests local recordings, playback in PlayerService, the now-playing page, like and praise, and
 * the floating player bar with its list. Robolectric only records which services were started or
 * stopped, so runServices acts as the system: it keeps one controller per service class, delivers
 * each start intent, and destroys stopped services. Tests call it after any action that may start
 * or stop the player. Playback only moves forward when the main looper's clock moves, so
 * completeCurrent moves the clock just past the end of the current record. freshPlayer resets the
 * static player and play-list state and registers every store record's audio with the shadow media
 * player; the @After method tears down what each test opened.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.playeview.ListActivity;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Store;

/**
 * J20 local recordings, J21 the background player, J22 the now-playing page, J23 like and praise,
 * J24 the mini-player and its list.
 */
public class PlayerTest extends AppTest {

	/** The started services, run the way Android runs them: one instance per class. */
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	/**
	 * Registers audio for records starting at id 1 and stops at the first missing id, so records
	 * after a gap would not be playable.
	 */
	@Before
	public void freshPlayer() {
		// The player and the play list are statics: start each test as a freshly started app.
		if (PlayerService.mediaPlayer != null) {
			// A player left from an earlier test is released before the static is cleared.
			PlayerService.mediaPlayer.release();
			PlayerService.mediaPlayer = null;
		}
		PlayerService.dataSource = "";
		PlayerService.setContext(app());
		PlayerService.setPlayState(2);
		NetworkHelper.playingOrder = "";
		NetworkHelper.playListType = -1;
		// A new list object is assigned instead of clearing the old one, so a screen still holding
		// the old list cannot affect this test.
		NetworkHelper.recordMaps = new ArrayList<Map<String, Object>>();
		NetworkHelper.pendingRecords.clear();
		NetworkHelper.setLoadCallback(null);
		NetworkHelper.offlineMode = false;
		NetworkHelper.isPlaying = NetworkHelper.syncing = NetworkHelper.uploading = NetworkHelper.paused = false;
		NetworkHelper.repeatOne = false;
		NetworkHelper.playingRecId = 0;
		NetworkHelper.playingTitle = NetworkHelper.lastName = null;
		NetworkHelper.currentMinute = null;
		synchronized (store) {
			for (int id = 1; store.record(id) != null; id++) {
				Store.Record r = store.record(id);
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(store.url(r.audPath)), track());
			}
		}
	}

	@After
	public void closeScreensAndServices() {
		// Receivers registered by these screens would otherwise hear later tests' broadcasts.
		for (int i = screens.size() - 1; i >= 0; i--) {
			try {
				// Screens are torn down newest first; one already destroyed throws, and that
				// exception is ignored.
				screens.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		for (ServiceController<? extends Service> controller : services.values()) {
			try {
				// Destroying each service left running ends playback and the floating bar before
				// the next test.
				controller.destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
	}

	// ---- helpers ----

	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Launches a screen as the app would (created, started, resumed). */
	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// Every screen opened is recorded so the @After method can take it down.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	private <T extends Activity> T open(Class<T> type) {
		// The default intent names the screen class explicitly, the same as an in-app start.
		return open(type, new Intent(app(), type));
	}

	/**
	 * Media the shadow player knows. A minute long: Robolectric runs an animation's frames by
	 * moving the clock on (Home's turning play icon moves it 3 s), which must not end a record.
	 */
	private static ShadowMediaPlayer.MediaInfo track() {
		// 60000 is the duration in ms; 0 means no preparation delay, so prepare finishes as soon
		// as the looper runs.
		return new ShadowMediaPlayer.MediaInfo(60000, 0);
	}

	/** Starts and stops the services the app asked for since the last call. */
	@SuppressWarnings("unchecked")
	private void runServices() throws Exception {
		ShadowApplication sa = shadowOf((Application) app());
		Intent intent;
		// The first start of a class creates its service; later starts reuse that instance and
		// receive another start command, as on a device.
		while ((intent = sa.getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> controller = services.get(name);
			if (controller == null) {
				// The intent only carries the class name, so the class is loaded by name. The cast
				// is unchecked.
				controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
				services.put(name, controller);
			}
			controller.withIntent(intent).startCommand(0, 0);
		}
		// A stopped service is removed from the map, so a later start creates a new instance, and
		// containsKey shows whether it is running.
		while ((intent = sa.getNextStoppedService()) != null) {
			ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
			if (controller != null) {
				controller.destroy();
			}
		}
		// Runs what the started services posted, such as starting playback, before the test checks
		// state.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void later() {
		// One second is more than the 500 ms repeat-tap guard mentioned in the tests, so the next
		// tap is accepted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Lets the playing record run to its end. */
	private static void completeCurrent() {
		// For example, at 2000 ms into a 60000 ms record this moves the clock 58001 ms; the extra
		// millisecond makes sure the completion callback fires.
		int left = PlayerService.mediaPlayer.getDuration() - PlayerService.mediaPlayer.getCurrentPosition();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left + 1));
	}

	private static void login() {
		// Also sets the nickname, which the praise list shows once the user praises a record.
		prefs().edit().putString("userId", "1").putBoolean("isLogin", true).putString("userNickname", "朵朵妈妈").commit();
	}

	/** The "newest" list of the listen screen, loaded. */
	private WannaHearMainActivity newestList() throws Exception {
		Intent intent = new Intent(app(), WannaHearMainActivity.class).putExtra("fromActivity", "discovery");
		WannaHearMainActivity screen = open(WannaHearMainActivity.class, intent);
		((ViewPager) screen.findViewById(R.id.Wanna_viewpager)).setCurrentItem(1);
		ListView list = screen.findViewById(R.id.Newest_ListView);
		// Waits for more than three rows, since tests tap rows 0 to 2 as well as the last row.
		waitFor(() -> list.getAdapter() != null && newestCount(screen) > 3);
		runServices();
		return screen;
	}

	/** The number of records the newest list shows (the list adds a header and a footer). */
	private static int newestCount(WannaHearMainActivity screen) {
		ListView list = screen.findViewById(R.id.Newest_ListView);
		// Unlike MineTest's rows, this throws if there is no adapter yet; it is only called once
		// the adapter is set.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps a row of the newest list (row 0 is under the pull-to-refresh header) and runs the player. */
	private void tapNewest(WannaHearMainActivity screen, int row) throws Exception {
		ListView list = screen.findViewById(R.id.Newest_ListView);
		// The +1 skips the pull-to-refresh header at position 0.
		shadowOf(list).performItemClick(row + 1);
		runServices();
	}

	/** The record of a newest-list row, as the list shows it (newest first). */
	private Store.Record newestRecord(WannaHearMainActivity screen, int row) {
		ListView list = screen.findViewById(R.id.Newest_ListView);
		// The adapter item includes the header, hence row + 1. The record is then looked up in the
		// store by the item's recId.
		int recId = ((com.ke.tellthebaby.bean.NewestBean) list.getAdapter().getItem(row + 1)).getRecId();
		synchronized (store) {
			return store.record(recId);
		}
	}

	private String audio(Store.Record r) {
		synchronized (store) {
			return store.url(r.audPath);
		}
	}

	private String ownerName(Store.Record r) {
		synchronized (store) {
			return store.findUser(r.uId).uNickName;
		}
	}

	private String storyName(Store.Record r) {
		synchronized (store) {
			return store.story(r.sId).sName;
		}
	}

	private MinuteActivity nowPlaying(Intent intent) throws Exception {
		MinuteActivity page = open(MinuteActivity.class, intent);
		// The page fills in the nickname when the record's details arrive; the wait stops there.
		waitFor(() -> page.nickNameView.getText().length() > 0);
		return page;
	}

	/** Opens the now-playing page the way a list tap does. */
	private MinuteActivity playAndOpenNowPlaying(int row) throws Exception {
		WannaHearMainActivity screen = newestList();
		tapNewest(screen, row);
		// The tap itself starts the now-playing page; its intent is taken from the list screen.
		return nowPlaying(shadowOf(screen).getNextStartedActivity());
	}

	/** A recording as the recording job leaves it: the mp3 under the app folder and its mediatable row. */
	private File recording(String storyName, int sId, String stamp) throws Exception {
		new File(StoragePaths.appDir).mkdirs();
		String path = StoragePaths.appDir + storyName + stamp + ".mp3";
		// The file only has to exist and be deleted later. Since the shadow player never reads it,
		// zeroed bytes are enough.
		Files.write(new File(path).toPath(), new byte[4096]);
		String cover;
		synchronized (store) {
			cover = store.url(store.story(sId).sStoryCover);
		}
		// Writes the mediatable row the same way the recorder does. The row's name is the story
		// name and the stamp joined by an underscore, as the deletion test shows.
		BackMusicManager.recordDailyEntry(storyName, 0, cover, path, 2, prefs(), stamp, app(), sId);
		// Makes the file path playable by the shadow player, so offline playback can start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), track());
		return new File(path);
	}

	/** Rows of mediatable: {storyname, storyrecid, storyupload}. */
	private static List<String[]> mediaRows() {
		List<String[]> rows = new ArrayList<String[]>();
		StoryDatabase db = new StoryDatabase(app()).open();
		Cursor c = db.queryAllStories();
		while (c.moveToNext()) {
			// Columns 1, 2 and 6 of the cursor are the name, record id and upload flag, in that
			// order.
			rows.add(new String[] { c.getString(1), c.getString(2), c.getString(6) });
		}
		c.close();
		db.close();
		return rows;
	}

	private static View recordingRow(RecordActivity screen, int row) {
		ListView list = screen.findViewById(R.id.rec_story_list);
		// Robolectric does not lay out lists on its own; populateItems creates the row views so
		// getChildAt can return them.
		shadowOf(list).populateItems();
		list.requestLayout(); // populateItems lays the list out 100 px wide; the next pass restores it
		return list.getChildAt(row);
	}

	private static void strongWifi() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes Wi-Fi the active, connected network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo info = ShadowWifiInfo.newInstance();
		// Sets a signal of -45 dBm. With this, the player asks before moving to the next record,
		// as the wrap-around test shows.
		shadowOf(info).setRssi(-45);
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	// ---- J20 local recordings ----

	@Test
	public void localRecordingsAreListedPlayOfflineAndDeleteOnLongPress() throws Exception {
		// Two recordings with different stamps. The list shows the newer one first, so row 1 is
		// the older one.
		File hood = recording("小红帽", 1, "20150801100000");
		recording("龟兔赛跑", 5, "20150802100000");
		RecordActivity screen = open(RecordActivity.class);
		runServices();
		ListView list = screen.findViewById(R.id.rec_story_list);
		assertEquals("(2)", ((TextView) screen.findViewById(R.id.rec_story_count_tv)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		View older = recordingRow(screen, 1);
		assertEquals("小红帽", ((TextView) older.findViewById(R.id.text_localrec_name)).getText().toString());
		// The time column is formatted from the stamp in the file name.
		assertEquals("2015-08-01 10:00:00", ((TextView) older.findViewById(R.id.text_localrec_time)).getText().toString());

		older.findViewById(R.id.text_localrec_play).performClick();
		runServices();
		assertTrue(PlayerService.isPlaying());
		// Playing a local recording switches to offline mode and builds the play list from both
		// recordings.
		assertTrue(NetworkHelper.offlineMode);
		assertEquals(hood.getPath(), PlayerService.dataSource);
		assertEquals(2, NetworkHelper.loadRecordMaps(app()).size());

		// This list has no header (its count is exactly 2), so position 1 is the older recording's
		// row.
		list.getOnItemLongClickListener().onItemLongClick(list, older, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("(1)", ((TextView) screen.findViewById(R.id.rec_story_count_tv)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		// Deleting removes the audio file, the list row and the matching mediatable row.
		assertFalse(hood.exists());
		assertEquals(1, mediaRows().size());
		assertEquals("龟兔赛跑_20150802100000", mediaRows().get(0)[0]);
	}

	@Test
	public void uploadNeedsLoginThenUploadsAndTheRecordingOffersSharing() throws Exception {
		recording("龟兔赛跑", 5, "20150802100000");
		RecordActivity screen = open(RecordActivity.class);
		View upload = recordingRow(screen, 0).findViewById(R.id.text_localrec_upload);
		upload.performClick();
		// Uploading while signed out only shows the login notice.
		assertEquals(text(R.string.notice_login), latestToast());

		login();
		later(); // the row's click listener ignores a second tap within 500 ms
		upload.performClick();
		waitFor(() -> text(R.string.upload_ok).equals(latestToast()));
		List<Store.Record> mine;
		synchronized (store) {
			mine = store.recordsOfUser(1);
		}
		Store.Record uploaded = mine.get(0);
		assertEquals(5, uploaded.sId);
		assertEquals("20150802100000", uploaded.recCreatTime);
		// After upload, the local row holds the server's new record id and the upload flag "1".
		assertEquals(String.valueOf(uploaded.recId), mediaRows().get(0)[1]);
		assertEquals("1", mediaRows().get(0)[2]);
		// recordingRow is called again so the button is read from the rebuilt row, whose label has
		// changed to share.
		upload = recordingRow(screen, 0).findViewById(R.id.text_localrec_upload);
		assertEquals(text(R.string.localrecord_text_share), ((TextView) upload).getText().toString());

		later(); // the same debounce
		upload.performClick();
		// On an uploaded recording, the same button opens a share popup instead of uploading
		// again.
		assertTrue(shadowOf((Application) app()).getLatestPopupWindow().isShowing());
		synchronized (store) {
			assertEquals("sharing does not upload again", mine.size(), store.recordsOfUser(1).size());
		}
	}

	@Test
	public void loadErrorPanelLinksToLocalRecordings() throws Exception {
		// Points the app at an address that cannot be reached, so the discovery screen's load
		// fails.
		ApiRequests.setServer("http://127.0.0.1:1");
		DiscoveryActivity screen = open(DiscoveryActivity.class);
		// Waits for the loading indicator to close, which happens when the failed request has been
		// handled.
		waitFor(() -> !UiUtils.isWaitShowing());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_load_error).getVisibility());
		screen.findViewById(R.id.text_loaderror_tolocalrecord).performClick();
		assertEquals(RecordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- J21 background player ----

	@Test
	public void tappingARecordPlaysTheListInTheBackgroundAndAdvancesOnCompletion() throws Exception {
		// Home is opened first so the test can check that its play icon is animated.
		HomeActivity home = open(HomeActivity.class);
		WannaHearMainActivity screen = newestList();
		tapNewest(screen, 0);
		assertTrue(PlayerService.isPlaying());
		assertEquals(audio(newestRecord(screen, 0)), PlayerService.dataSource);
		List<Map<String, Object>> cached = NetworkHelper.loadRecordMaps(app());
		// The whole newest list is saved as the play list, in the same order as the screen shows
		// it.
		assertEquals(newestCount(screen), cached.size());
		assertEquals(audio(newestRecord(screen, 1)), cached.get(1).get("recUrl"));
		assertNotNull("Home's play icon turns", home.playImage.getAnimation());

		// When the first record finishes, the next record in the list starts; playingOrder is the
		// new position as a string.
		completeCurrent();
		assertTrue(PlayerService.isPlaying());
		assertEquals(audio(newestRecord(screen, 1)), PlayerService.dataSource);
		assertEquals("1", NetworkHelper.playingOrder);
		assertEquals(newestRecord(screen, 1).recId, NetworkHelper.playingRecId);

		// Home's play icon opens the now-playing page for the list that is playing.
		home.playImage.performClick();
		Intent minute = shadowOf(home).getNextStartedActivity();
		assertEquals(MinuteActivity.class.getName(), minute.getComponent().getClassName());
		assertTrue(minute.getExtras().getBoolean("fromList"));
	}

	@Test
	public void theLastRecordAdvancesToTheFirstAndStrongWifiAsksBeforeAdvancing() throws Exception {
		WannaHearMainActivity screen = newestList();
		int last = newestCount(screen) - 1;
		// The wrap-around case: after the last row comes row 0, with playingOrder back to "0".
		tapNewest(screen, last);
		completeCurrent();
		assertEquals(audio(newestRecord(screen, 0)), PlayerService.dataSource);
		assertEquals("0", NetworkHelper.playingOrder);
		assertTrue(PlayerService.isPlaying());

		strongWifi();
		// On strong Wi-Fi the player stops at the end of a record and asks before moving on.
		completeCurrent();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertFalse(PlayerService.isPlaying());
		assertEquals(audio(newestRecord(screen, 0)), PlayerService.dataSource);
		// Confirming starts the next record in the list.
		ask.findViewById(R.id.text_dialog_sure).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertTrue(PlayerService.isPlaying());
		assertEquals(audio(newestRecord(screen, 1)), PlayerService.dataSource);

		completeCurrent();
		ask = ShadowDialog.getLatestDialog();
		// Declining leaves the player stopped on the record that just ended.
		ask.findViewById(R.id.text_dialog_cancel).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertFalse(PlayerService.isPlaying());
		assertEquals(audio(newestRecord(screen, 1)), PlayerService.dataSource);
	}

	// ---- J22 now playing ----

	@Test
	public void nowPlayingShowsTheRecordAndFollowsPlayPauseSeekNextAndPrevious() throws Exception {
		WannaHearMainActivity screen = newestList();
		synchronized (store) {
			// Adds user 2 as a praiser of the first row's record before playing it, so the page
			// has a praise name to show.
			store.record(newestRecord(screen, 0).recId).praisers.add(2);
		}
		tapNewest(screen, 0);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertTrue(intent.getExtras().getBoolean("fromList"));
		MinuteActivity page = nowPlaying(intent);
		Store.Record first = newestRecord(screen, 0);
		Store.Story story;
		synchronized (store) {
			story = store.story(first.sId);
			int likes = 0;
			// The expected like count is worked out from every user's liked records, the same way
			// the server counts them.
			for (Store.User u : store.users()) {
				likes += u.likedRecs.contains(first.recId) ? 1 : 0;
			}
			assertEquals(String.valueOf(likes), page.likeNumView.getText().toString());
		}
		assertEquals(ownerName(first), page.nickNameView.getText().toString());
		assertEquals(story.sStorySubtitles, page.subtitleView.getText().toString());
		assertEquals(story.sTags.get(0), page.labelViews[0].getText().toString());
		assertEquals(story.sName, page.songNameView.getText().toString());
		// The praise names end with a separator after each name.
		assertEquals("乐乐爸爸、", page.praiseNamesView.getText().toString());

		page.findViewById(R.id.Pause).performClick();
		assertFalse(PlayerService.isPlaying());
		assertEquals(View.VISIBLE, page.findViewById(R.id.Play).getVisibility());
		page.findViewById(R.id.Play).performClick();
		assertTrue(PlayerService.isPlaying());
		SeekBar seekBar = page.findViewById(R.id.mtSeekBar);
		// Calls the listener as a drag by the user would (fromUser true); the page seeks the
		// player to that position.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
		idle();
		assertEquals(2000, PlayerService.mediaPlayer.getCurrentPosition());

		Store.Record second = newestRecord(screen, 1);
		page.findViewById(R.id.Next).performClick();
		// Next loads the second record's details in the background; the wait ends when its owner's
		// name shows.
		waitFor(() -> ownerName(second).equals(page.nickNameView.getText().toString()));
		assertEquals(audio(second), PlayerService.dataSource);
		assertTrue(PlayerService.isPlaying());
		assertEquals("the next record has no praise", "", page.praiseNamesView.getText().toString());
		// The song title is checked only after a second of clock time has passed.
		later();
		assertEquals(storyName(second), page.songNameView.getText().toString());

		// The previous-record button goes back to the first record.
		page.findViewById(R.id.Top).performClick();
		waitFor(() -> ownerName(first).equals(page.nickNameView.getText().toString()));
		assertEquals(audio(first), PlayerService.dataSource);
	}

	@Test
	public void repeatReplaysAndTheListPagePlaysTheTappedRow() throws Exception {
		WannaHearMainActivity screen = newestList();
		tapNewest(screen, 0);
		MinuteActivity page = nowPlaying(shadowOf(screen).getNextStartedActivity());
		// Turns on repeat. At the end of the record, the same record starts again instead of the
		// next one.
		page.findViewById(R.id.btn2).performClick();
		assertEquals(text(R.string.minute_text_repeat), latestToast());
		completeCurrent();
		assertEquals(audio(newestRecord(screen, 0)), PlayerService.dataSource);
		assertTrue(PlayerService.isPlaying());

		page.findViewById(R.id.img_minute_list).performClick();
		Intent listIntent = shadowOf(page).getNextStartedActivity();
		// The list opened from the now-playing page carries isFromMinute true.
		assertTrue(listIntent.getExtras().getBoolean("isFromMinute"));
		ListActivity list = open(ListActivity.class, listIntent);
		ListView rows = list.findViewById(R.id.listTab);
		assertEquals(NetworkHelper.recordMaps.size(), rows.getAdapter().getCount());
		Store.Record third = newestRecord(screen, 2);
		// This list has no header, so position 2 is the third record; tapping it changes what the
		// open now-playing page shows.
		shadowOf(rows).performItemClick(2);
		idle();
		waitFor(() -> ownerName(third).equals(page.nickNameView.getText().toString()));
		assertEquals(audio(third), PlayerService.dataSource);
		assertEquals("2", NetworkHelper.playingOrder);
	}

	@Test
	public void nowPlayingSharesAndLeadsBackToTheStoryPage() throws Exception {
		MinuteActivity page = playAndOpenNowPlaying(0);
		page.findViewById(R.id.btn3).performClick();
		assertTrue(shadowOf((Application) app()).getLatestPopupWindow().isShowing());

		int sId = NetworkHelper.currentMinute.getsId();
		page.findViewById(R.id.text_minute_torecord).performClick();
		// Going to the story page stops the player service, and runServices destroys it, which
		// clears the static player.
		runServices();
		assertNull("the player service stopped", PlayerService.mediaPlayer);
		Intent story = shadowOf(page).getNextStartedActivity();
		assertEquals(NewRecordPageActivity.class.getName(), story.getComponent().getClassName());
		// The story page gets the story id of the record that was playing.
		assertEquals(sId, story.getExtras().getInt("storyId"));
	}

	// ---- J23 like and praise ----

	@Test
	public void likeAndPraiseNeedLoginAndChangeTheCountAndNames() throws Exception {
		MinuteActivity page = playAndOpenNowPlaying(0);
		int recId = NetworkHelper.playingRecId;
		int likes = Integer.parseInt(page.likeNumView.getText().toString());
		// Praising while signed out shows the login notice and sends nothing.
		page.findViewById(R.id.Criticism_btn).performClick();
		assertEquals(text(R.string.notice_login), latestToast());
		page.likeButton.performClick();
		// Liking while signed out goes to the server and comes back as an error; the count does
		// not change.
		waitFor(() -> text(R.string.like_error).equals(latestToast()));
		assertEquals(String.valueOf(likes), page.likeNumView.getText().toString());

		login();
		page.likeButton.performClick();
		waitFor(() -> text(R.string.like_ok).equals(latestToast()));
		assertEquals(String.valueOf(likes + 1), page.likeNumView.getText().toString());
		synchronized (store) {
			// The like is saved on the user in the store, not just counted on the page.
			assertTrue("shows among the user's likes (MYLIKE)", store.findUser(1).likedRecs.contains(recId));
		}
		page.findViewById(R.id.Criticism_btn).performClick();
		waitFor(() -> text(R.string.praise_ok).equals(latestToast()));
		assertTrue(page.praiseNamesView.getText().toString().contains("朵朵妈妈"));
		synchronized (store) {
			assertTrue(store.record(recId).praisers.contains(1));
		}
		page.findViewById(R.id.text_minute_comments).performClick();
		Intent comments = shadowOf(page).getNextStartedActivity();
		assertEquals(CriticismActivity.class.getName(), comments.getComponent().getClassName());
		// The comments screen gets the id of the record that is playing.
		assertEquals(recId, comments.getExtras().getInt("recId"));
	}

	@Test
	public void likeThenUnlikeAndPraiseThenUnpraiseRestoreTheRecord() throws Exception {
		login();
		MinuteActivity page = playAndOpenNowPlaying(0);
		int recId = NetworkHelper.playingRecId;
		String likes = page.likeNumView.getText().toString();
		String names = page.praiseNamesView.getText().toString();

		page.likeButton.performClick();
		waitFor(() -> text(R.string.like_ok).equals(latestToast()));
		page.likeButton.performClick();
		waitFor(() -> text(R.string.dislike_ok).equals(latestToast()));
		assertEquals(likes, page.likeNumView.getText().toString());

		page.findViewById(R.id.Criticism_btn).performClick();
		waitFor(() -> text(R.string.praise_ok).equals(latestToast()));
		page.findViewById(R.id.Criticism_btn).performClick();
		waitFor(() -> text(R.string.unpraise_ok).equals(latestToast()));
		assertEquals(names, page.praiseNamesView.getText().toString());
		synchronized (store) {
			assertFalse(store.findUser(1).likedRecs.contains(recId));
			assertFalse(store.record(recId).praisers.contains(1));
		}
	}

	// ---- J24 mini-player ----

	/** The next screen of this type started from anywhere (the bar starts screens from the service). */
	private static Intent nextStarted(Class<?> type) {
		// Reads the screens started across the whole app, skipping other types. It fails when none
		// are left before one of the wanted type appears.
		Intent intent;
		do {
			intent = shadowOf((Application) app()).getNextStartedActivity();
			assertNotNull(type.getSimpleName() + " started", intent);
		} while (!intent.getComponent().getClassName().equals(type.getName()));
		return intent;
	}

	/** A view of the floating bar. */
	private static View bar(int id) {
		// The bar's views are found through the root view of the static cover image that the
		// window service sets up.
		return PlayerWindowService.coverImage.getRootView().findViewById(id);
	}

	@Test
	public void miniPlayerShowsTheRecordPausesResumesAndOpensNowPlaying() throws Exception {
		HomeActivity home = open(HomeActivity.class);
		runServices();
		// With nothing playing, Home's play icon opens the empty-list notice instead of the
		// now-playing page.
		home.playImage.performClick();
		Intent nothing = shadowOf(home).getNextStartedActivity();
		assertEquals(NoPlayerListActivity.class.getName(), nothing.getComponent().getClassName());
		NoPlayerListActivity notice = open(NoPlayerListActivity.class, nothing);
		notice.findViewById(R.id.img_noplayer_close).performClick();
		assertTrue(notice.isFinishing());
		bar(R.id.startMusic).performClick();
		// With nothing playing, the bar's play button only shows a notice.
		assertEquals(text(R.string.notice_winservice), latestToast());

		WannaHearMainActivity screen = newestList();
		tapNewest(screen, 0);
		assertEquals(storyName(newestRecord(screen, 0)), ((TextView) bar(R.id.recNames)).getText().toString());
		assertEquals(View.VISIBLE, bar(R.id.stopMusic).getVisibility());
		// The bar's stop and start buttons swap visibility as playback pauses and resumes.
		bar(R.id.stopMusic).performClick();
		assertFalse(PlayerService.isPlaying());
		assertEquals(View.VISIBLE, bar(R.id.startMusic).getVisibility());
		bar(R.id.startMusic).performClick();
		assertTrue(PlayerService.isPlaying());

		// The cover image opens the now-playing page with fromList false. Opening it also stops
		// the bar's service and clears the window flag.
		bar(R.id.recimg).performClick();
		Intent minute = nextStarted(MinuteActivity.class);
		assertFalse(minute.getExtras().getBoolean("fromList"));
		runServices();
		assertFalse(prefs().getBoolean("isOpenPlayerWin", true));
		assertFalse("the bar is closed while the page shows", services.containsKey(PlayerWindowService.class.getName()));

		MinuteActivity page = nowPlaying(minute);
		// Closing the page starts the bar again, and the window flag goes back to true.
		page.findViewById(R.id.img_minute_close).performClick();
		runServices();
		assertTrue(page.isFinishing());
		assertTrue("closing the page reopens the bar", services.containsKey(PlayerWindowService.class.getName()));
		assertTrue(prefs().getBoolean("isOpenPlayerWin", false));
	}

	@Test
	public void miniPlayerListPlaysATappedRecordAndClears() throws Exception {
		WannaHearMainActivity screen = newestList();
		tapNewest(screen, 0);
		bar(R.id.playerlistView_Btn).performClick();
		Intent intent = nextStarted(ListActivity.class);
		assertFalse(intent.getExtras().getBoolean("isFromMinute"));
		ListActivity list = open(ListActivity.class, intent);
		ListView rows = list.findViewById(R.id.listTab);
		// The list shows how many records it holds, in parentheses.
		assertEquals("(" + NetworkHelper.recordMaps.size() + ")", ((TextView) list.findViewById(R.id.M_Num)).getText().toString());

		// Tapping a row plays that record straight away and updates playingOrder.
		shadowOf(rows).performItemClick(1);
		runServices();
		assertTrue(PlayerService.isPlaying());
		assertEquals(audio(newestRecord(screen, 1)), PlayerService.dataSource);
		assertEquals("1", NetworkHelper.playingOrder);

		// Clearing empties both the visible list and the saved play list.
		list.findViewById(R.id.text_list_clear).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(0, NetworkHelper.loadRecordMaps(app()).size());

		// with the list cleared, the playing record's end plays nothing more
		completeCurrent();
		assertEquals(app().getString(R.string.notice_noplayerlist), ShadowToast.getTextOfLatestToast());
		assertFalse(PlayerService.isPlaying());
	}
}
