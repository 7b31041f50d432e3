/*
 * Tests the Mine screen (MainActivity) and the pages it opens, using Robolectric against the
 * backend store, preferences and wait helpers inherited from AppTest. Before each test the user is
 * signed in as user 1 and some static state is reset. Each test then opens a screen by building an
 * activity from the intent the previous screen started, clicks its views, and uses waitFor for
 * data that loads in the background. It checks the result in the views, the shared preferences,
 * the store and the app's local SQLite table. Results from child screens are handed back with
 * receiveResult, and every read of the store is made while holding the store's lock.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.NetworkHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stub.backend.Store;

/** J31 Mine and the pages it opens: J32 profile, J33 works, J34 collections, J35 likes, J36 events, J37 messages. */
public class MineTest extends AppTest {

	/**
	 * Runs before every test. It signs the user in and clears static state, which would otherwise
	 * carry over from earlier tests in the same JVM.
	 */
	@Before
	public void logIn() throws Exception {
		// commit() writes synchronously, so the screens built later in the test read these values.
		prefs().edit().putString("userId", "1").putBoolean("isLogin", true).commit();
		// A fresh app process: no avatar uploaded yet in this run.
		Field uploaded = EditActivity.class.getDeclaredField("updateFlag");
		// getDeclaredField with setAccessible lets reflection write the field whatever its access.
		// Passing null to set only works because the field is static.
		uploaded.setAccessible(true);
		uploaded.set(null, "");
		// These are the same play-list statics that PlayerTest resets. They are cleared so a list
		// left from another test does not decide what Mine shows or plays.
		NetworkHelper.playingOrder = "";
		NetworkHelper.playListType = -1;
	}

	/**
	 * Runs every task already queued on the paused main looper, but does not move the clock
	 * forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the class name of the intent's explicit component. An implicit intent would have no
	 * component and would throw here.
	 */
	private static String screen(Intent i) {
		return i.getComponent().getClassName();
	}

	/**
	 * Assumes the id names a TextView; any other view fails the cast.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a view the screen wired, past the debounce window, and returns the screen it started. */
	private static Intent click(Activity a, int id) {
		// Moves the clock forward one second before the tap so a repeat-tap guard on the view does
		// not swallow it. The idle after the tap runs the handlers the click posted, so next(a)
		// sees any screen the click started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		a.findViewById(id).performClick();
		idle();
		return next(a);
	}

	/**
	 * A single walk through Mine: how it is reached from Home, the profile and counts loaded from
	 * the store, the player window it starts, and the screen each tappable view opens.
	 */
	@Test
	public void mineShowsTheProfileAndCountsAndOpensItsPages() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.img_home).performClick();
		Intent open = next(home);
		assertEquals(MainActivity.class.getName(), screen(open));

		MainActivity mine = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		TextView name = mine.findViewById(R.id.tv_baby_name);
		// The name stays empty until the profile request answers, so a non-empty name means the
		// counts below have also been filled in.
		waitFor(() -> name.getText().length() > 0);
		assertEquals("朵朵妈妈", name.getText().toString());
		assertEquals("2", text(mine, R.id.tv_fans_count));
		assertEquals("1", text(mine, R.id.tv_gz_count));
		assertEquals("故事能手", text(mine, R.id.text_my_grade));
		assertEquals("260", text(mine, R.id.text_my_credits));
		assertEquals("2", text(mine, R.id.tv_show_count));
		assertEquals("0", text(mine, R.id.tv_activity_count));
		// Opening Mine also starts the floating player window and records that it is open in
		// preferences.
		assertEquals(PlayerWindowService.class.getName(), shadowOf(mine).getNextStartedService().getComponent().getClassName());
		assertTrue(prefs().getBoolean("isOpenPlayerWin", false));

		ViewPager pager = mine.findViewById(R.id.main_vp);
		// The per-tab counts are only checked after switching to their pager pages. Each count is
		// shown wrapped in parentheses.
		pager.setCurrentItem(1);
		assertEquals("(1)", text(mine, R.id.enjoy_tv_count));
		pager.setCurrentItem(2);
		assertEquals("(2)", text(mine, R.id.coll_tv_count));

		assertEquals(ShowActivity.class.getName(), screen(click(mine, R.id.iv_show)));
		assertEquals(ActivityActivity.class.getName(), screen(click(mine, R.id.iv_activity)));
		assertEquals(EnjoyActivity.class.getName(), screen(click(mine, R.id.iv2)));
		assertEquals(CollectActivity.class.getName(), screen(click(mine, R.id.iv3)));
		assertEquals(RecordActivity.class.getName(), screen(click(mine, R.id.iv4)));
		assertEquals(GradeActivity.class.getName(), screen(click(mine, R.id.text_my_grade)));
		assertEquals(CreditsActivity.class.getName(), screen(click(mine, R.id.text_my_credits)));
		// The messages screen is handed a bundle named queryBean whose startTime is the string
		// "0".
		Intent messages = click(mine, R.id.iv_message);
		assertEquals(MessageActivity.class.getName(), screen(messages));
		assertEquals("0", messages.getBundleExtra("queryBean").getString("startTime"));
		// The fans screen and the follow screen are the same activity, told apart only by the type
		// extra: 1 from the fans count and 0 from the follow count.
		Intent fans = click(mine, R.id.tv_fans_count);
		assertEquals(FansActivity.class.getName(), screen(fans));
		assertEquals(1, fans.getIntExtra("type", -1));
		assertEquals(0, click(mine, R.id.tv_gz_count).getIntExtra("type", -1));
		assertEquals(PersonMessageActivity.class.getName(), screen(click(mine, R.id.iv_parent)));
	}

	@Test
	public void theHomeKeyClosesMinesPlayerWindow() throws Exception {
		openMine();
		assertTrue(prefs().getBoolean("isOpenPlayerWin", false));
		// Simulates the system broadcast sent when Home is pressed. Mine's receiver reacts to the
		// "homekey" reason by clearing the window flag.
		app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		idle();
		// Using true as the default makes the check fail if the key was removed instead of set to
		// false.
		assertFalse(prefs().getBoolean("isOpenPlayerWin", true));
	}

	/**
	 * Builds Mine without an incoming intent and returns once the profile name has loaded.
	 */
	private MainActivity openMine() throws Exception {
		MainActivity mine = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> text(mine, R.id.tv_baby_name).length() > 0);
		return mine;
	}

	/**
	 * Tests that do not come from Mine pass null for the starting intent.
	 */
	private static PersonMessageActivity openProfile(Intent from) throws Exception {
		PersonMessageActivity profile = Robolectric.buildActivity(PersonMessageActivity.class, from).setup().get();
		// Waits for the nickname to show, which means the profile request has answered.
		waitFor(() -> text(profile, R.id.tv_nickname).length() > 0);
		return profile;
	}

	/** The editor as the profile page opens it, with the user's current values. */
	private static EditActivity openEditor(PersonMessageActivity profile, Intent[] sent) {
		// The intent is stored in the caller's array so the caller can later pass this exact
		// intent to receiveResult, as the framework would.
		sent[0] = click(profile, R.id.iv_icon);
		return Robolectric.buildActivity(EditActivity.class, sent[0]).setup().get();
	}

	/** Opens one of the editor's rows, types into its dialog's box and presses its OK button. */
	private static void editInDialog(EditActivity edit, int row, int box, String value, int ok) {
		edit.findViewById(row).performClick();
		// Assumes the row's click opened a new dialog, so the most recent dialog is the right one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(box)).setText(value);
		dialog.findViewById(ok).performClick();
		// Lets the OK handler's posted work, such as updating the row's text, run before the
		// caller checks the row.
		idle();
	}

	/**
	 * Edits made on the profile and in the editor travel to the server, then come back up through
	 * the result chain: editor to profile to Mine.
	 */
	@Test
	public void profileEditsReachTheServerAndShowOnMine() throws Exception {
		MainActivity mine = openMine();
		Intent toProfile = click(mine, R.id.iv_parent);
		PersonMessageActivity profile = openProfile(toProfile);
		assertEquals("朵朵", text(profile, R.id.pms_child_name));

		// The parent picker saves straight away; its dialog closes once the request has answered,
		// which is why the store is checked only after it is gone.
		profile.findViewById(R.id.relative_permsg_container).performClick();
		Dialog parent = ShadowDialog.getLatestDialog();
		parent.findViewById(R.id.tv_dad).performClick();
		parent.findViewById(R.id.btnOK_sex).performClick();
		waitFor(() -> !parent.isShowing());
		synchronized (store) {
			// Picking the father option is stored as the sex value "1".
			assertEquals("1", store.findUser(1).uSex);
		}

		Intent[] toEdit = new Intent[1];
		EditActivity edit = openEditor(profile, toEdit);
		assertEquals("每天一个睡前故事", text(edit, R.id.edit_tv_intro));
		editInDialog(edit, R.id.relative_edit_nickname, R.id.edit_nick_dialog, "朵朵爸爸", R.id.btn_nick_OK);
		editInDialog(edit, R.id.relative_edit_babyname, R.id.edit_name_baby, "小朵", R.id.btnOK);
		edit.findViewById(R.id.relative_edit_babysex).performClick();
		Dialog sex = ShadowDialog.getLatestDialog();
		sex.findViewById(R.id.tv_boy).performClick();
		sex.findViewById(R.id.btnOK_sex).performClick();
		edit.findViewById(R.id.relative_edit_babybirthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, and the stored birthday has no zero padding, so the
		// month saved is one more than the argument given here.
		date.updateDate(2014, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((EditText) edit.findViewById(R.id.edit_tv_intro)).setText("爱听故事的小朵");
		edit.findViewById(R.id.text_edit_save).performClick();
		// The editor finishes only after the save request succeeds, so finishing marks the point
		// where the store holds the new values.
		waitFor(edit::isFinishing);

		synchronized (store) {
			Store.User me = store.findUser(1);
			assertEquals("朵朵爸爸", me.uNickName);
			assertEquals("小朵", me.uBabyName);
			// The boy option is stored as "1", the same code the parent picker used.
			assertEquals("1", me.uBabySex);
			assertEquals("2014-3-5", me.uBabyBirthday);
			assertEquals("爱听故事的小朵", me.uExplain);
		}
		assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isUpdate", false));
		// Passes the editor's result back to the profile by hand. The isUpdate flag makes the
		// profile reload, which the following wait observes.
		shadowOf(profile).receiveResult(toEdit[0], shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitFor(() -> text(profile, R.id.tv_nickname).equals("朵朵爸爸"));
		assertEquals("小朵", text(profile, R.id.pms_child_name));

		profile.findViewById(R.id.iv_back).performClick();
		// Pressing back sets the profile's result. Handing it to Mine makes Mine reload the
		// changed nickname.
		shadowOf(mine).receiveResult(toProfile, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
		waitFor(() -> text(mine, R.id.tv_baby_name).equals("朵朵爸爸"));
	}

	/**
	 * Fields the user left as they were are sent as empty strings, and the server keeps its stored
	 * values for them. A save with no change at all sends nothing.
	 */
	@Test
	public void unchangedProfileFieldsAreSentEmptyAndKept() throws Exception {
		// Puts the server's current nickname in preferences so that retyping the same nickname
		// counts as unchanged.
		prefs().edit().putString("userNickname", "朵朵妈妈").commit();
		EditActivity edit = openEditor(openProfile(null), new Intent[1]);
		edit.findViewById(R.id.text_edit_save).performClick();
		// With nothing changed, the save only shows a notice and the editor stays open.
		assertEquals(app().getString(R.string.notice10), ShadowToast.getTextOfLatestToast());
		assertFalse("nothing changed: nothing is sent", edit.isFinishing());

		// Retyping the same nickname is not a change. Only the baby name differs, so it is the one
		// field sent with a value.
		editInDialog(edit, R.id.relative_edit_nickname, R.id.edit_nick_dialog, "朵朵妈妈", R.id.btn_nick_OK);
		editInDialog(edit, R.id.relative_edit_babyname, R.id.edit_name_baby, "小朵", R.id.btnOK);
		edit.findViewById(R.id.text_edit_save).performClick();
		// getRequestParam returns the JSON the save sent, read back here as a plain map.
		Map<?, ?> sent = new Gson().fromJson(edit.getRequestParam(), Map.class);
		assertEquals("", sent.get("uNickName"));
		assertEquals("", sent.get("uExplain"));
		assertEquals("", sent.get("uBabySex"));
		assertEquals("", sent.get("uBabyBirthday"));
		waitFor(edit::isFinishing);
		synchronized (store) {
			Store.User me = store.findUser(1);
			// The store keeps its earlier values for every field sent empty; only the baby name
			// changed.
			assertEquals("小朵", me.uBabyName);
			assertEquals("朵朵妈妈", me.uNickName);
			assertEquals("每天一个睡前故事", me.uExplain);
			assertEquals("2013-05-20", me.uBabyBirthday);
		}
		// The saved nickname in preferences was not emptied by the empty value sent.
		assertEquals("朵朵妈妈", prefs().getString("userNickname", null));
	}

	@Test
	public void profileEditRefusesBadInputAndReportsAFailedSave() throws Exception {
		EditActivity edit = openEditor(openProfile(null), new Intent[1]);
		// An eleven-character nickname is refused with a notice, and the row keeps its old value.
		editInDialog(edit, R.id.relative_edit_nickname, R.id.edit_nick_dialog, "一二三四五六七八九十一", R.id.btn_nick_OK);
		assertEquals(app().getString(R.string.modify_edit_notice), ShadowToast.getTextOfLatestToast());
		assertEquals("朵朵妈妈", text(edit, R.id.edit_nickname));
		// An empty baby name is refused too.
		editInDialog(edit, R.id.relative_edit_babyname, R.id.edit_name_baby, "", R.id.btnOK);
		assertEquals(app().getString(R.string.no_edit_name), ShadowToast.getTextOfLatestToast());
		assertEquals("朵朵", text(edit, R.id.tv_baby_name_edit));

		EditText intro = edit.findViewById(R.id.edit_tv_intro);
		// Builds a 71-character intro, which the save rejects before sending anything.
		intro.setText(new String(new char[71]).replace('\0', '字'));
		edit.findViewById(R.id.text_edit_save).performClick();
		assertEquals(app().getString(R.string.modify_edit_notice1), ShadowToast.getTextOfLatestToast());

		intro.setText("新的简介");
		// Switching the user id makes the save go out for an unknown account, so the server's
		// failure path is the one tested.
		prefs().edit().putString("userId", "999").commit();   // an account the server no longer knows
		edit.findViewById(R.id.text_edit_save).performClick();
		waitFor(() -> app().getString(R.string.notice4).equals(ShadowToast.getTextOfLatestToast()));
		// After the failure notice the editor stays open, and user 1's intro in the store is left
		// unchanged.
		assertFalse(edit.isFinishing());
		synchronized (store) {
			assertEquals("每天一个睡前故事", store.findUser(1).uExplain);
		}
	}

	/**
	 * Choosing the gallery starts a pick, then a crop whose output file the editor uploads.
	 * Because no real crop app runs, the test writes that file itself.
	 */
	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
		EditActivity edit = openEditor(openProfile(null), new Intent[1]);
		edit.findViewById(R.id.relative_edit_icon).performClick();
		// The first item of the source dialog leads to the gallery pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = next(edit);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = next(edit);
		assertEquals("com.android.camera.action.CROP", crop.getAction());

		// The crop intent names its output file in the "output" extra; the editor reads the
		// cropped image from that path.
		File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		// The folder for the output may not exist yet in the test file system.
		cropped.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cropped)) {
			// A small JPEG is enough for the editor to find an image file and upload it.
			Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The crop result carries no data, so the editor has to find the image at the output path
		// it chose.
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
		waitFor(() -> app().getString(R.string.upload_ok).equals(ShadowToast.getTextOfLatestToast()));
		synchronized (store) {
			// The server stores the new avatar under an "up/" path.
			assertTrue(store.findUser(1).uHeadImageUrl.startsWith("up/"));
		}

		edit.findViewById(R.id.text_edit_save).performClick();
		// No waitFor is needed here: once an avatar was uploaded, save finishes right away.
		assertTrue(edit.isFinishing());
		assertTrue("the new avatar counts as an update", shadowOf(edit).getResultIntent().getBooleanExtra("isUpdate", false));
	}

	/** Rows of a list without its pull-to-refresh header and footer. */
	private static int rows(ListView list) {
		// Returns -1 while the list has no adapter, so waits on a count of zero or more stay false
		// until data arrives. For example, two stories plus one header and one footer give a count
		// of 4 and a result of 2.
		return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static int storyUploadFlag(int recId) {
		// Reads the app's own database file directly and read-only, independent of the app's
		// helper classes.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("tellthebaby").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select storyupload from mediatable where storyrecid=?", new String[] {String.valueOf(recId)})) {
			// moveToFirst's result is not checked, so if no row matches, getInt fails and the test
			// fails.
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			// The cursor is closed by try-with-resources before this finally block runs, so the
			// database is closed last.
			db.close();
		}
	}

	@Test
	public void myWorksListAndALongPressDeletesOne() throws Exception {
		// Adds a local copy tied to a server record, which lets the test check what deletion does
		// to the local row.
		StoryDatabase local = new StoryDatabase(app()).open();
		local.insertStory("小红帽", 1, "cover", "20150701203000", "/sdcard/.ttbhelp/1.mp3", 1, 0, 1);
		local.close();
		ShowActivity show = Robolectric.buildActivity(ShowActivity.class, click(openMine(), R.id.iv_show)).setup().get();
		ListView works = show.findViewById(R.id.clv_child_content);
		ExpandableListView albums = show.findViewById(R.id.exlist_some_album);
		// The works list and the album list load separately; both must be filled before the counts
		// are read.
		waitFor(() -> rows(works) == 2 && albums.getExpandableListAdapter() != null);
		assertEquals("Total: 2 stories", text(show, R.id.tv_stoy_sum));
		assertEquals(2, albums.getExpandableListAdapter().getGroupCount());

		// Calls the long-press listener directly. Its position includes the list's header views,
		// and the store shows the row at position 2 was record 1.
		works.getOnItemLongClickListener().onItemLongClick(works, null, 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_sure).performClick();
		waitFor(() -> rows(works) == 1);
		synchronized (store) {
			assertTrue(store.record(1).deleted);
			assertFalse(store.record(2).deleted);
		}
		// Deleting on the server also resets the local copy's upload flag to 0.
		assertEquals("the local copy is marked not uploaded", 0, storyUploadFlag(1));
		// Loads the next page. The wait and settle that follow make sure paging started over and
		// did not bring the deleted work back.
		assertTrue(tapLoadMore(works));
		waitFor(() -> rows(works) == 1 && !works.getAdapter().isEmpty());
		settle();
		assertEquals("paging starts again without the deleted work", 1, rows(works));
	}

	@Test
	public void myCollectionsOpenTheStoryAndTheAlbum() throws Exception {
		// Both lists on the collections screen load from the store; the story list has two rows
		// and the album list has one.
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, click(openMine(), R.id.iv3)).setup().get();
		ListView stories = collect.findViewById(R.id.coll_story_list);
		ListView albums = collect.findViewById(R.id.lv_child_content);
		waitFor(() -> rows(stories) == 2 && rows(albums) == 1);
		assertEquals("(2)", text(collect, R.id.coll_story_count_tv));
		assertEquals("(1)", text(collect, R.id.coll_spe_count_tv));

		// Position 1 is the first story under the header, which is the story collected most
		// recently.
		stories.performItemClick(null, 1, 1);
		Intent story = next(collect);
		assertEquals(NewRecordPageActivity.class.getName(), screen(story));
		assertEquals("the newest collected first", 5, story.getIntExtra("storyId", 0));

		// Builds the first album row from the adapter. Asking for the header count as the position
		// skips past the headers, since the list's adapter counts them too.
		View row = albums.getAdapter().getView(albums.getHeaderViewsCount(), null, albums);
		assertEquals("格林童话", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		// The album opens from a layout inside the row, not from an item click on the list.
		row.findViewById(R.id.sepc_layout1).performClick();
		Intent album = next(collect);
		assertEquals(AlbumActivity.class.getName(), screen(album));
		assertEquals(1, album.getIntExtra("albId", 0));
	}

	@Test
	public void myLikesListAndATapPlaysTheRecord() throws Exception {
		EnjoyActivity enjoy = Robolectric.buildActivity(EnjoyActivity.class, click(openMine(), R.id.iv2)).setup().get();
		ListView likes = enjoy.findViewById(R.id.enjoy_story_list);
		waitFor(() -> rows(likes) == 1);
		assertEquals("(1)", text(enjoy, R.id.tv_enj_stoy_count));

		String audio;
		synchronized (store) {
			audio = store.url(store.record(3).audPath);
		}
		// Registers the liked record's audio with the shadow media player as 5000 ms long; the
		// shadow player can only prepare sources it knows.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Robolectric.buildService(PlayerWindowService.class).create();   // the player window the screens started
		likes.performItemClick(null, 1, 1);
		Intent play = shadowOf(enjoy).getNextStartedService();
		// Opening the screens also started other services, so the loop skips them until it finds
		// the player.
		while (play != null && !play.getComponent().getClassName().equals(PlayerService.class.getName())) {
			play = shadowOf(enjoy).getNextStartedService();
		}
		assertNotNull("a tap starts the player", play);
		assertEquals(audio, PlayerService.dataSource);
		// Robolectric only records that a service was started, so the test creates the player and
		// delivers its start command itself. The idle then lets preparing and starting finish.
		Robolectric.buildService(PlayerService.class, play).create().startCommand(0, 1);
		idle();
		assertTrue(PlayerService.mediaPlayer.isPlaying());
	}

	/** Sends a request as the app builds it, signed in as uId: what the user (or another user) did elsewhere. */
	private static void send(String uId, String type, String msg) throws Exception {
		// The user id is swapped only while the request is built, so it is signed for uId. It is
		// put back before sending, so the app's own session is unchanged.
		String me = prefs().getString("userId", "");
		prefs().edit().putString("userId", uId).commit();
		Map<String, String> form = RequestBuilder.buildPostData(prefs(), type, msg);
		prefs().edit().putString("userId", me).commit();
		// Sends the form the same way the app does, as a url-encoded data field posted to the
		// message endpoint.
		HttpURLConnection http = (HttpURLConnection) new URL(ApiRequests.messageUrl).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = http.getOutputStream()) {
			out.write(("data=" + URLEncoder.encode(form.get("data"), "UTF-8")).getBytes("UTF-8"));
		}
		try (InputStream in = http.getInputStream()) {
			// The "\\A" delimiter makes Scanner read the whole reply in one go.
			Map<?, ?> reply = new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), Map.class);
			// A reply whose errCode is not "0" fails the test, naming the request type.
			assertEquals(type, "0", reply.get("errCode"));
		}
	}

	private static int icon(ImageView view) {
		// Returns 0 when the view has no drawable; otherwise it returns the resource id
		// Robolectric recorded for the drawable.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static View root(Fragment f) {
		// Works only for fragments built on BaseFragment; the tab lists are reached through its
		// rootView.
		return ((BaseFragment) f).rootView;
	}

	@Test
	public void myEventsSplitOngoingAndEndedAndLeadToTheEventPages() throws Exception {
		send("1", "ACTIVITYJOININFO", RequestBuilder.buildJoinRequest(1, 2, "13800000000"));
		send("1", "ACTIVITYJOININFO", RequestBuilder.buildJoinRequest(2, 1, "13800000000"));
		synchronized (store) {   // to 2099-10-01: the summer contest (ends 2099-08-31) is over
			// Moves the store's clock forward by the gap between the target time and its current
			// time, so it ends exactly at the target whatever the real time is.
			store.advanceClock(new SimpleDateFormat("yyyy-MM-dd").parse("2099-10-01").getTime() - store.now());
		}
		MainActivity mine = openMine();
		// Mine counts both events the user joined, whether ongoing or ended.
		assertEquals("2", text(mine, R.id.tv_activity_count));
		ActivityActivity events = Robolectric.buildActivity(ActivityActivity.class, click(mine, R.id.iv_activity)).setup().get();
		// The two tab fragments are, in order, the ongoing page and the ended page. Both use the
		// same list id, so each list is looked up inside its own page.
		List<Fragment> tabs = events.getSupportFragmentManager().getFragments();
		View ongoingPage = root(tabs.get(0)), endedPage = root(tabs.get(1));
		ListView ongoing = ongoingPage.findViewById(R.id.clv_child_content), ended = endedPage.findViewById(R.id.clv_child_content);
		waitFor(() -> rows(ongoing) == 1 && rows(ended) == 1);
		assertEquals("亲子故事会", ((TextView) ongoing.getAdapter().getView(ongoing.getHeaderViewsCount(), null, ongoing)
				.findViewById(R.id.tv_name)).getText().toString());

		ongoing.performItemClick(null, 1, 1);
		assertEquals(SignSuccessActivity.class.getName(), screen(next(events)));
		// Tapping an ongoing event stores its id in NetworkHelper for the next screen to use.
		assertEquals("1", NetworkHelper.eventId);
		ended.performItemClick(null, 1, 1);
		assertEquals(app().getString(R.string.notice_activity_stop), ShadowToast.getTextOfLatestToast());
		// An ended event shows a notice and opens no screen.
		assertEquals(null, next(events));

		// The last adapter position is the list footer; tapping it asks for more events.
		View footer = ongoing.getAdapter().getView(ongoing.getCount() - 1, null, ongoing);
		footer.performClick();
		// The footer's handler acts after a delay, so the clock has to move before the wait can
		// see its notice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor(() -> app().getString(R.string.notice_load).equals(ShadowToast.getTextOfLatestToast()));
		// The load notice means no more events came back. After that, a link to the events screen
		// becomes visible.
		View more = ongoingPage.findViewById(R.id.text_activity_more);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		assertEquals(EventActivity.class.getName(), screen(next(events)));
	}

	@Test
	public void messagesShowCommentsAndNoticesDeleteASentOneAndClearTheDots() throws Exception {
		// Has user 2 comment on the user's record, so the received comments page has something new
		// to show.
		send("2", "NEWCOMMENT", RequestBuilder.buildCommentRequest(2, 2, "龟兔赛跑讲得真棒", 0));
		prefs().edit().putBoolean("hasNotice", true).putBoolean("hasNewComment", true).commit();
		MainActivity mine = openMine();
		ImageView messageIcon = mine.findViewById(R.id.iv_message);
		// The red-dot flags set above switch Mine's message icon to its selected drawable and show
		// a count of 1.
		assertEquals(R.drawable.news_msg_sel, icon(messageIcon));
		assertEquals("1", text(mine, R.id.tv_msg_count));

		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, click(mine, R.id.iv_message)).setup().get();
		// The dots and both preference flags clear as soon as the messages screen shows, before
		// its lists have loaded.
		assertEquals("the dots clear once the pages show", View.GONE, messages.findViewById(R.id.redcord_img1).getVisibility());
		assertEquals(View.GONE, messages.findViewById(R.id.redcord_img2).getVisibility());
		assertFalse(prefs().getBoolean("hasNotice", true));
		assertFalse(prefs().getBoolean("hasNewComment", true));
		List<Fragment> tabs = messages.getSupportFragmentManager().getFragments();
		// The first tab holds its own child fragments: received comments first, then sent
		// comments. The second tab lists notices.
		List<Fragment> comments = tabs.get(0).getChildFragmentManager().getFragments();
		ListView received = root(comments.get(0)).findViewById(R.id.list_commlist);
		ListView sent = root(comments.get(1)).findViewById(R.id.list_commlist);
		ListView notices = root(tabs.get(1)).findViewById(R.id.clv_child_content);
		waitFor(() -> rows(received) == 2 && rows(sent) == 1 && rows(notices) == 1);

		// Deletes the only sent comment through its row's reply view and the confirm dialog; the
		// store marks that comment deleted.
		sent.getAdapter().getView(sent.getHeaderViewsCount(), null, sent).findViewById(R.id.inform_reply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_sure).performClick();
		waitFor(() -> rows(sent) == 0);
		synchronized (store) {
			assertTrue(store.comment(2).deleted);
		}

		MainActivity again = openMine();
		// A newly opened Mine no longer shows the selected icon, because the flags were cleared.
		assertNotEquals(R.drawable.news_msg_sel, icon(again.findViewById(R.id.iv_message)));
		PersonMessageActivity profile = openProfile(click(again, R.id.iv_parent));
		// The same pair of comment pages can be reached from the profile. The sent page, now
		// empty, shows its empty notice instead of rows.
		PerCommentSubActivity pair = Robolectric.buildActivity(PerCommentSubActivity.class, click(profile, R.id.rl_per_activity)).setup().get();
		List<Fragment> pages = pair.getSupportFragmentManager().getFragments();
		ListView received2 = root(pages.get(0)).findViewById(R.id.list_commlist);
		View sent2 = root(pages.get(1)).findViewById(R.id.text_nothave_notice);
		waitFor(() -> rows(received2) == 2 && sent2.getVisibility() == View.VISIBLE);
	}
}
