/*
 * Drives the settings list, logout, feedback and web page screens under Robolectric, against the
 * backend and store shared from AppTest. It checks what each screen starts, keeps in preferences
 * and sends. Each test first calls signIn, which creates a user in the store and writes the
 * preferences that mark a session as logged in. Main-looper work is flushed with idle or idleFor,
 * while background requests are awaited with waitFor polling the store, which is read under its
 * own lock. The feedback tests register Gallery as the MediaStore provider, so picked picture Uris
 * resolve to real files.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.ke.tellthebaby.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.Store;

/** J42 settings and logout, J43 feedback, J44 the web page. */
public class SettingsTest extends AppTest {

	/**
	 * Runs every task already due on the main looper, so posted UI work such as dialog callbacks
	 * and toasts has happened before the next assert.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the new user's id so tests can match it against what the server stored. The birthday
	 * and isShowHomeGuide=false are written with the login keys in one commit.
	 */
	private int signIn() {
		int uId;
		// The store is touched only while holding its monitor, as the backend answering the app's
		// requests may use it at the same time.
		synchronized (store) {
			Store.User u = store.createUser("open-ann");
			u.uNickName = "Ann";
			uId = u.uId;
		}
		// commit() writes synchronously, unlike apply(), so the activity launched next already
		// reads these values.
		prefs().edit().putString("userId", String.valueOf(uId)).putBoolean("isLogin", true)
				.putString("babybirthday", "2015-1-1").putBoolean("isShowHomeGuide", false).commit();
		return uId;
	}

	// ---- J42 ----

	@Test
	public void j42SettingsListOpensStatementNotesAndFeedback() {
		signIn();
		SettingActivity settings = launch(SettingActivity.class, new Intent());
		ListView list = settings.findViewById(R.id.list_aboutus);
		// Three rows: the statement at 0, the notes at 1 and feedback at 2, as the clicks below
		// check.
		assertEquals(3, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		Intent statement = next(settings);
		assertEquals(WebPageActivity.class.getName(), statement.getComponent().getClassName());
		// With no web2 preference, the statement URL is the fixed path under the server base.
		assertEquals(backend.baseUrl() + "/bbt3.0/statement/statement.html", statement.getStringExtra("url"));
		// Once web2 is set, the same row opens that URL instead, so the preference overrides the
		// default.
		prefs().edit().putString("web2", backend.baseUrl() + "/pages/statement.html").commit();
		list.performItemClick(null, 0, 0);
		assertEquals(backend.baseUrl() + "/pages/statement.html", next(settings).getStringExtra("url"));

		list.performItemClick(null, 1, 1);
		// The notes row passes the literal string "null" as url; J44 checks how WebPageActivity
		// loads the version notes for it.
		assertEquals("null", next(settings).getStringExtra("url"));

		list.performItemClick(null, 2, 2);
		assertEquals(FeedBackActivity.class.getName(), next(settings).getComponent().getClassName());
	}

	/**
	 * Logout must finish every screen on the stack, not only settings, and drop the login keys,
	 * both social open ids and the cached user images.
	 */
	@Test
	public void j42LogoutClosesTheHubForgetsTheUserAndOpensLogin() throws Exception {
		signIn();
		prefs().edit().putString("openId", "QQ-OPEN-ID").putString("wx_openid", "wx-open-id").commit();
		// A file in the user image folder; after logout the whole folder must be gone, not just
		// the file.
		File images = new File(Environment.getExternalStorageDirectory(), ".ttbhelp/userimg");
		images.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(images, "head.jpg"))) {
			out.write(new byte[] { 1, 2, 3 });
		}
		// The hub, mine and profile screens are launched so the test can see logout finish each of
		// them.
		HomeActivity home = launch(HomeActivity.class, new Intent());
		MainActivity mine = launch(MainActivity.class, new Intent());
		PersonMessageActivity profile = launch(PersonMessageActivity.class, new Intent());
		profile.findViewById(R.id.iv_set).performClick();
		// follow returns the SettingActivity the profile's settings button started.
		SettingActivity settings = follow(profile, SettingActivity.class);

		// cancel keeps everything
		settings.findViewById(R.id.tv_exit).performClick();
		// The confirm dialog must carry the logout message; its negative button has to leave both
		// the session and the screen as they were.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.dialog_modify_logoutmess), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(prefs().getBoolean("isLogin", false));
		assertFalse(settings.isFinishing());

		settings.findViewById(R.id.tv_exit).performClick();
		// The positive button confirms the logout; idle lets its posted work run before the
		// checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing() && mine.isFinishing() && profile.isFinishing() && settings.isFinishing());
		assertFalse(prefs().contains("userId"));
		assertFalse(prefs().getBoolean("isLogin", true));
		assertFalse(prefs().contains("openId"));
		assertFalse(prefs().contains("wx_openid"));
		assertFalse("the cached user images are deleted", images.exists());
		assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
	}

	// ---- J43 ----

	/** The phone's picture gallery: rows of MediaStore images, each naming a file by its path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Indexed by the id at the end of each content Uri that photo() returns. It is static, so
		 * the test that registers the provider clears it first.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row whose DATA column is the path stored at the Uri's id; an id past the end of
			// paths throws IndexOutOfBoundsException.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { paths.get((int) ContentUris.parseId(uri)) });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		/**
		 * Writes are not supported: insert returns null, and delete and update report zero rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A picture in the gallery, returned as the content Uri the picker hands back. */
	private static Uri photo(String name) throws Exception {
		// Each file holds its own name's bytes, so every picture is non-empty and distinct.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(name.getBytes("UTF-8"));
		}
		Gallery.paths.add(file.getPath());
		// The id is the path's index in paths, e.g. the first photo after clear() gets id 0 and
		// the third gets id 2.
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.paths.size() - 1);
	}

	/** Taps the grid's add cell and picks this picture in the gallery. */
	private static void pick(FeedBackActivity screen, Uri photo) {
		GridView grid = screen.findViewById(R.id.grid_feedback_imglist);
		// The add cell is the grid's last item, so its position is count - 1.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		// Pops the gallery request so that receiveResult can answer that same intent with
		// RESULT_OK and the chosen Uri, as if the user had picked it.
		Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
	}

	/**
	 * Includes the add cell whenever the grid shows it.
	 */
	private static int cells(FeedBackActivity screen) {
		return ((GridView) screen.findViewById(R.id.grid_feedback_imglist)).getAdapter().getCount();
	}

	private List<Store.Feedback> feedback() {
		synchronized (store) {
			return store.feedback();
		}
	}

	private static View dialogView(AlertDialog dialog, int id) {
		return dialog.findViewById(id);
	}

	/**
	 * Blank text only toasts and sends nothing. Real text is sent once with no images and the
	 * user's id, then the thanks dialog appears and the form is reset.
	 */
	@Test
	public void j43FeedbackTextMustNotBeBlankAndIsThanked() throws Exception {
		int uId = signIn();
		FeedBackActivity screen = launch(FeedBackActivity.class, new Intent());
		EditText text = screen.findViewById(R.id.edit_feedback_content);
		View send = screen.findViewById(R.id.iv_set);

		// Whitespace alone counts as blank.
		text.setText("   ");
		send.performClick();
		idle();
		assertEquals(app().getString(R.string.feedback_nulltext_notice), ShadowToast.getTextOfLatestToast());
		// The sleep and the second idle give a wrongly started request time to reach the store
		// before the check that none arrived.
		Thread.sleep(300);
		idle();
		assertEquals(0, feedback().size());

		text.setText("Please add more bedtime stories");
		// A second passes so the time guard on repeated taps does not swallow the next click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		send.performClick();
		// Polls until the background send has reached the store and the loading indicator is gone,
		// so the thanks dialog exists.
		waitFor(() -> feedback().size() == 1 && !UiUtils.isLoadingShowing());
		Store.Feedback sent = feedback().get(0);
		assertEquals("Please add more bedtime stories", sent.fbInfo);
		assertEquals("", sent.fbImages);
		assertEquals(uId, sent.uId);
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.dialog_feedback_message),
				((TextView) dialogView(thanks, R.id.text_dialog_msg)).getText().toString());
		assertEquals("", text.getText().toString());
		// The counter shows characters left and is back to the full 500 once the text is cleared.
		assertEquals("500", ((TextView) screen.findViewById(R.id.text_feedback_wordscount)).getText().toString());
		dialogView(thanks, R.id.btn_finish).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void j43FeedbackPicturesAreUploadedAsShownAfterADelete() throws Exception {
		signIn();
		// Registers Gallery under the MediaStore authority, so the image Uris the picker returns
		// are answered by it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Gallery.paths.clear();

		// leaving with a picture asks first; a later visit can still add pictures
		ActivityController<FeedBackActivity> firstVisit = Robolectric.buildActivity(FeedBackActivity.class).setup();
		FeedBackActivity first = firstVisit.get();
		pick(first, photo("beach.jpg"));
		first.findViewById(R.id.iv_back).performClick();
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.dialog_feedback_notimess),
				((TextView) dialogView(leave, R.id.text_dialog_msg)).getText().toString());
		dialogView(leave, R.id.btn_finish).performClick();
		assertTrue(first.isFinishing());
		// The first visit is torn down fully, so the next launch starts a new activity with only
		// the add cell.
		firstVisit.pause().stop().destroy();

		FeedBackActivity screen = launch(FeedBackActivity.class, new Intent());
		assertEquals("only the add cell", 1, cells(screen));
		pick(screen, photo("park.jpg"));
		pick(screen, photo("zoo.jpg"));
		pick(screen, photo("cake.jpg"));
		// With three pictures the add cell is hidden, so the count is just the pictures.
		assertEquals("three pictures and no add cell", 3, cells(screen));

		// the newest shows first; delete it
		GridView grid = screen.findViewById(R.id.grid_feedback_imglist);
		// Position 0 holds the newest picture, cake.jpg. Deleting it leaves two pictures and
		// brings the add cell back, still 3 cells.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_feedback_delete).performClick();
		idle();
		assertEquals("two pictures and the add cell", 3, cells(screen));

		((EditText) screen.findViewById(R.id.edit_feedback_content)).setText("The app froze here");
		screen.findViewById(R.id.iv_set).performClick();
		waitFor(() -> feedback().size() == 1 && !UiUtils.isLoadingShowing());
		List<String> uploaded = new ArrayList<String>();
		synchronized (store) {
			for (Store.Upload u : store.uploads()) {
				uploaded.add(u.kind + ":" + u.fileName);
			}
		}
		// Uploads follow the grid's order, newest first: zoo, then park. cake was deleted, and
		// beach belonged to the abandoned first visit.
		assertEquals("the pictures the grid shows", Arrays.asList("feedback:zoo.jpg", "feedback:park.jpg"), uploaded);
		// fbImages joins one URL per uploaded picture with commas.
		String[] urls = feedback().get(0).fbImages.split(",");
		assertEquals(2, urls.length);
		assertEquals("The app froze here", feedback().get(0).fbInfo);
		assertEquals("the grid is emptied", 1, cells(screen));

		// go on, and send words alone
		dialogView(ShadowAlertDialog.getLatestAlertDialog(), R.id.btn_continue).performClick();
		((EditText) screen.findViewById(R.id.edit_feedback_content)).setText("Works now");
		// Let the tap guard's window pass again before sending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screen.findViewById(R.id.iv_set).performClick();
		waitFor(() -> feedback().size() == 2 && !UiUtils.isLoadingShowing());
		assertEquals("Works now", feedback().get(1).fbInfo);
		assertEquals("no pictures", "", feedback().get(1).fbImages);

		// a picture upload that fails says so and lets the screen go
		dialogView(ShadowAlertDialog.getLatestAlertDialog(), R.id.btn_continue).performClick();
		pick(screen, photo("kite.jpg"));
		((EditText) screen.findViewById(R.id.edit_feedback_content)).setText("Again");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Stopping the backend makes the picture upload fail.
		backend.stop();
		screen.findViewById(R.id.iv_set).performClick();
		waitFor(() -> app().getString(R.string.upload_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UiUtils.isLoadingShowing());
		// The failed send adds no feedback row; there are still the two from before.
		assertEquals(2, feedback().size());
	}

	// ---- J44 ----

	@Test
	public void j44NullPageAsksForTheVersionNotesAndRetriesAfterAnError() throws Exception {
		signIn();
		// The literal url "null" makes the page load the version notes under the server base.
		WebPageActivity page = launch(WebPageActivity.class, new Intent().putExtra("url", "null"));
		WebView web = page.findViewById(R.id.web_web_ad);
		// The URL is loaded asynchronously, so wait until the WebView has one.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		String notes = backend.baseUrl() + "/pages/version.html?v=1.0";
		assertEquals(notes, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, page.findViewById(R.id.linear_load_error).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.image_webpage_share).getVisibility());
		// Firing the chrome client's title callback checks that the page title is copied into the
		// header.
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "版本说明");
		assertEquals("版本说明", ((TextView) page.findViewById(R.id.text_title_name)).getText().toString());

		// a load error swaps the page for the error notice; "once more" loads it again
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", notes);
		assertEquals(View.VISIBLE, page.findViewById(R.id.linear_load_error).getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		// The error notice also offers local recording, which opens RecordActivity.
		page.findViewById(R.id.text_loaderror_tolocalrecord).performClick();
		assertEquals(RecordActivity.class.getName(), next(page).getComponent().getClassName());
		// Loading a blank page first means the next assert passes only if "once more" really
		// reloads the notes URL.
		web.loadUrl("about:blank");
		page.findViewById(R.id.text_loaderror_oncemore).performClick();
		assertEquals(notes, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.linear_load_error).getVisibility());

		page.findViewById(R.id.image_page_back).performClick();
		assertTrue(page.isFinishing());

		// a page opened not to be shared has no share button
		WebPageActivity faq = launch(WebPageActivity.class,
				new Intent().putExtra("url", backend.baseUrl() + "/pages/faq.html").putExtra("isShare", false));
		// A URL given in the intent is loaded as is.
		assertEquals(backend.baseUrl() + "/pages/faq.html", shadowOf((WebView) faq.findViewById(R.id.web_web_ad)).getLastLoadedUrl());
		assertEquals(View.GONE, faq.findViewById(R.id.image_webpage_share).getVisibility());
	}
}
