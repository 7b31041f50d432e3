/*
 * Tests the first-run baby profile screen under Robolectric. Before each test, the shared
 * preferences are seeded with a logged-in new user, a hidden folder is created on external
 * storage, and MediaScanner is registered under the media authority. pickPhoto taps the avatar,
 * picks a dialog item and returns the intent the screen started. writePicture acts as the camera
 * or crop app by writing a JPEG to that intent's output path, and receiveResult then hands the
 * result back. One test covers birthday, sex, avatar upload and the confirm button, checking both
 * preferences and the backend store; the other covers cancelled and empty gallery results.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.Store;

/** J6 the first-run baby profile. */
public class GuidePageTest extends AppTest {

	@Before
	public void loggedInNewUser() {
		// as the login left it: a new QQ user (seed user 1 stands in), and the folder the splash made
		prefs().edit().putString("userId", "1").putBoolean("isLogin", true).putInt("loginType", 0)
				.putString("userNickname", "朵朵妈妈").putInt("isNewUser", 0).commit();
		// mkdirs returns false without failing when the folder already exists, so repeating this
		// for every test is harmless.
		new File(Environment.getExternalStorageDirectory(), ".ttbhelp").mkdirs();
		// create() attaches the provider under MediaStore.AUTHORITY and runs onCreate, so calls
		// the screen makes to that authority reach MediaScanner.
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
	}

	/**
	 * The device's media scanner, which Android asks (for an app targeting API 22) about the file a
	 * camera intent names as EXTRA_OUTPUT: it leaves the file's address as it is.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining overrides store nothing and return null or zero.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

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

	private static GuidePageActivity launch() {
		// setup() drives the activity through create, start and resume, so its views and listeners
		// exist when the test touches them.
		return Robolectric.buildActivity(GuidePageActivity.class).setup().get();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so posted clicks and callbacks take effect
		// before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the avatar and picks "Take a photo" (1) or "Choose from gallery" (0) in the dialog. */
	private static Intent pickPhoto(GuidePageActivity guide, int item) {
		guide.findViewById(R.id.img_guide_icon).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checking the title makes sure the latest dialog is the photo chooser and not an earlier
		// dialog.
		assertEquals(app().getString(R.string.dialog_mine_title), shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(item);
		idle();
		// getNextStartedActivity removes the intent it returns, so a later call gives the next
		// started activity or null.
		return shadowOf(guide).getNextStartedActivity();
	}

	/** What the camera or the crop does with the EXTRA_OUTPUT it was given: writes a JPEG there. */
	private static void writePicture(Intent request, int size) throws Exception {
		Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// getPath only yields a usable path for a file URI; try-with-resources closes the stream
		// before the screen reads the file.
		try (FileOutputStream o = new FileOutputStream(out.getPath())) {
			// Writes a blank size-by-size square, e.g. 1200 gives 1200x1200 pixels, at JPEG
			// quality 90.
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
	}

	@Test
	public void newUserSetsBirthdaySexAndAvatarThenGoesHome() throws Exception {
		GuidePageActivity guide = launch();
		assertEquals("朵朵妈妈", ((TextView) guide.findViewById(R.id.text_guide_nickname)).getText().toString());

		TextView birthday = (TextView) guide.findViewById(R.id.text_guide_birthday);
		// The birthday field opens its picker on a raw ACTION_DOWN touch, not on a click.
		birthday.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 5 is June; the screen shows month plus one without
		// padding, giving "2014-6-1".
		picker.updateDate(2014, 5, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2014-6-1", birthday.getText().toString());
		guide.findViewById(R.id.text_guide_girl).performClick();

		Intent camera = pickPhoto(guide, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		writePicture(camera, 1200);
		// The result data is null, so the screen has to find the picture in the file it named, not
		// in the returned intent.
		shadowOf(guide).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(guide).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop is fed the very file the camera wrote.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		writePicture(crop, 640);
		shadowOf(guide).receiveResult(crop, Activity.RESULT_OK, null);
		// The upload finishes off the main thread, so the test polls until the success toast
		// appears.
		waitFor(() -> app().getString(R.string.upload_ok).equals(ShadowToast.getTextOfLatestToast()));
		// The store is locked while reading because the backend thread writes to it.
		synchronized (store) {
			Store.User user = store.findUser(1);
			assertTrue(user.uHeadImageUrl.startsWith("up/"));
			// The preference holds the full address that store.url builds from the stored relative
			// path.
			assertEquals(store.url(user.uHeadImageUrl), prefs().getString("userHeadImgUrl", ""));
		}

		guide.findViewById(R.id.btn_guide_sure).performClick();
		waitFor(() -> guide.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2014-6-1", prefs().getString("babybirthday", ""));
		// Tapping the girl option earlier stores sex as "2".
		assertEquals("2", prefs().getString("babysex", ""));
		synchronized (store) {
			assertEquals("2014-6-1", store.findUser(1).uBabyBirthday);
			assertEquals("2", store.findUser(1).uBabySex);
		}
	}

	@Test
	public void cancelledOrEmptyPhotoPickShowsThePhotoError() {
		GuidePageActivity guide = launch();
		Intent gallery = pickPhoto(guide, 0);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(guide).receiveResult(gallery, Activity.RESULT_CANCELED, null);
		assertEquals(app().getString(R.string.error_mine_photo1), ShadowToast.getTextOfLatestToast());

		gallery = pickPhoto(guide, 0);
		shadowOf(guide).receiveResult(gallery, Activity.RESULT_OK, null);
		assertEquals(app().getString(R.string.error_mine_photo), ShadowToast.getTextOfLatestToast());
		assertNull("no crop starts", shadowOf(guide).getNextStartedActivity());
	}
}
