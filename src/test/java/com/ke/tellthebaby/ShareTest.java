/*
 * Exercises the app's share sheets under Robolectric: the record sheet opened by AppUtils.share,
 * the web page's sheet, and SharePopupWindow2 after recording. The tests check the share rows and
 * points in the backend's store and the toasts shown. Each test signs in by writing userId and
 * isLogin to preferences, and sheet buttons are tapped through the latest popup with tap. WeChat
 * and Weibo answers follow static response codes on the SDK classes. Tests that change a code
 * restore it in a finally block, so later tests see success.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.SharePopupWindow2;
import com.ke.tellthebaby.wbapi.ShareWeiboActivity;
import com.ke.tellthebaby.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.backend.Store;

/** J45 the three share sheets, to QQ, Qzone, WeChat, Moments, Weibo and the clipboard. */
public class ShareTest extends AppTest {

	/** Signs in as the seeded parent 1 (朵朵妈妈) and gives her a record of 龟兔赛跑. */
	private int recordToShare() {
		// User 1 already exists in the store; only the preferences mark the session.
		prefs().edit().putString("userId", "1").putBoolean("isLogin", true).commit();
		synchronized (store) {
			// The sheet is opened with the new record's id.
			return store.addRecord(1, 5).recId;
		}
	}

	/**
	 * A bare Activity, fully set up, to host the popup and start other screens.
	 */
	private static Activity screen() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static PopupWindow popup() {
		// The share sheets are PopupWindows, found through the application shadow as the latest
		// one shown.
		return shadowOf((Application) app()).getLatestPopupWindow();
	}

	/** Taps a button of the sheet on show and lets the debounce window pass. */
	private static void tap(int id) {
		popup().getContentView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String str(int id) {
		return app().getString(id);
	}

	private Store.Share lastShare() {
		synchronized (store) {
			// Shares are appended in order, so the last element is the newest. This fails if there
			// are no shares.
			return store.shares().get(store.shares().size() - 1);
		}
	}

	private int shareCount() {
		synchronized (store) {
			return store.shares().size();
		}
	}

	private int points() {
		synchronized (store) {
			return store.points(1);
		}
	}

	/** The stand-in WeChat answers by starting the app's WXEntryActivity: run it. */
	private static WXEntryActivity answerFromWeChat(Activity from) throws Exception {
		// The WeChat answer arrives asynchronously, so poll until the next started activity is
		// WXEntryActivity. peek leaves it queued for the get below.
		waitFor(() -> {
			Intent next = shadowOf((Application) app()).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(WXEntryActivity.class.getName());
		});
		Intent answer = shadowOf((Application) app()).getNextStartedActivity();
		// Building the activity with the answer intent makes it handle the response.
		return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
	}

	// ---- (a) a record's sheet ----

	@Test
	public void j45RecordSheetSharesToQqAndMomentsAndCountsThem() throws Exception {
		int recId = recordToShare();
		int before = points();
		Activity player = screen();
		AppUtils.share(player, recId, prefs(), "龟兔赛跑");

		tap(R.id.text_pop_qq);
		// done is set once the share's server update has finished, which is also when the points
		// are added.
		waitFor(() -> shareCount() == 1 && lastShare().done);
		assertEquals("story", lastShare().kind);
		assertEquals(recId, lastShare().targetId);
		assertEquals(str(R.string.errcode_success), toast());
		// Each completed share adds Store.SHARE_POINTS, so two shares add twice that.
		assertEquals(before + Store.SHARE_POINTS, points());

		tap(R.id.text_pop_wxfriend);
		WXEntryActivity answer = answerFromWeChat(player);
		assertEquals(1, prefs().getInt("wx_state", 0));
		assertEquals(str(R.string.errcode_success), toast());
		assertTrue(answer.isFinishing());
		waitFor(() -> shareCount() == 2 && lastShare().done);
		assertEquals(before + 2 * Store.SHARE_POINTS, points());

		tap(R.id.text_pop_copy);
		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("龟兔赛跑", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/**
	 * A cancelled answer leaves the share row the sheet created before sending, but it is never
	 * marked done and earns no points.
	 */
	@Test
	public void cancelledWeChatShareSaysSoAndIsNotCounted() throws Exception {
		int recId = recordToShare();
		int before = points();
		Activity player = screen();
		AppUtils.share(player, recId, prefs(), "龟兔赛跑");
		// Set before the tap so the WeChat answer carries the cancel code. The finally block
		// restores it even if an assert fails.
		WXAPIFactory.responseErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		try {
			tap(R.id.text_pop_wx);
			answerFromWeChat(player);
		} finally {
			WXAPIFactory.responseErrCode = BaseResp.ErrCode.ERR_OK;
		}
		assertEquals(str(R.string.errcode_cancel), toast());
		// The sleep and idle give a wrongly sent update time to arrive before the check that it
		// did not.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shareCount());
		assertFalse("no UPDATESTORYSHARE", lastShare().done);
		assertEquals(before, points());
	}

	/** Runs the Weibo share screen the sheet started, with the stand-in Weibo app answering. */
	private static String shareOnWeibo(Activity from) throws Exception {
		// The Weibo share screen is started from the host activity, so it is read from that
		// activity's shadow.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent start = shadowOf(from).getNextStartedActivity();
		assertEquals(ShareWeiboActivity.class.getName(), start.getComponent().getClassName());
		ActivityController<ShareWeiboActivity> weibo = Robolectric.buildActivity(ShareWeiboActivity.class, start).setup();
		assertFalse("it waits for the Weibo app", weibo.get().isFinishing());
		waitFor(() -> shadowOf(weibo.get()).peekNextStartedActivity() != null);
		// the Weibo app answers: back to the share screen on top
		weibo.pause().newIntent(shadowOf(weibo.get()).getNextStartedActivity()).resume();
		assertTrue(weibo.get().isFinishing());
		return toast();
	}

	/**
	 * Each Weibo attempt adds one share row whatever the answer: three taps make three rows.
	 */
	@Test
	public void weiboShareAnswersOkOrCancelled() throws Exception {
		int recId = recordToShare();
		Activity player = screen();
		AppUtils.share(player, recId, prefs(), "龟兔赛跑");
		tap(R.id.text_pop_wb);
		assertEquals(str(R.string.share_ok), shareOnWeibo(player));

		try {
			WeiboShareSDK.responseErrCode = WBConstants.ErrorCode.ERR_CANCEL;
			tap(R.id.text_pop_wb);
			assertEquals(str(R.string.wb_share_cancle), shareOnWeibo(player));
			WeiboShareSDK.responseErrCode = WBConstants.ErrorCode.ERR_FAIL;
			tap(R.id.text_pop_wb);
			assertEquals(str(R.string.share_error), shareOnWeibo(player));
		} finally {
			WeiboShareSDK.responseErrCode = WBConstants.ErrorCode.ERR_OK;
		}
		assertEquals(3, shareCount());
	}

	/**
	 * For a deleted record, the server's message is shown in a dialog and no share row is stored.
	 */
	@Test
	public void sharingATakenDownRecordShowsTheServersNotice() throws Exception {
		int recId = recordToShare();
		synchronized (store) {
			store.record(recId).deleted = true;
		}
		AppUtils.share(screen(), recId, prefs(), "龟兔赛跑");
		tap(R.id.text_pop_qq);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("该录音已下架", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, shareCount());
	}

	// ---- (b) a page's sheet ----

	@Test
	public void j45PageSheetLogsTheShareAndCopiesTheLink() throws Exception {
		// Used here only to sign in as user 1; the record itself is not shared.
		recordToShare();
		int before = points();
		String faq = backend.baseUrl() + "/pages/faq.html";
		WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, new Intent().putExtra("url", faq)).setup().get();
		page.findViewById(R.id.image_webpage_share).performClick();

		tap(R.id.text_pop_qqspace);
		// A page share is logged with kind web and the page URL as info. Waiting on the points as
		// well makes sure the server has handled it.
		waitFor(() -> shareCount() == 1 && points() > before);
		assertEquals("web", lastShare().kind);
		assertEquals(faq, lastShare().info);
		assertEquals(str(R.string.errcode_success), toast());

		tap(R.id.text_pop_copy);
		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(faq, clip.getPrimaryClip().getItemAt(0).getText().toString());

		tap(R.id.text_pop_cancel);
		// Cancel dismisses the sheet.
		assertFalse(popup().isShowing());
	}

	// ---- (c) after recording ----

	@Test
	public void j45AfterRecordingASharedStoryIsUploadedFirst() throws Exception {
		prefs().edit().putString("userId", "1").putBoolean("isLogin", true).commit();
		Activity recorder = screen();
		// The same stamp goes into the file name, recordDailyEntry and the sheet, so all three
		// refer to this recording.
		String stamp = "2016-05-0120:00:00";
		File mp3 = new File(StoragePaths.appDir + "龟兔赛跑" + stamp + ".mp3");
		mp3.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(mp3)) {
			out.write(new byte[2048]);
		}
		// what the recording page does when the encoder is done
		BackMusicManager.recordDailyEntry("龟兔赛跑", 0, "", mp3.getPath(), 2, prefs(), stamp, recorder, 5);
		SharePopupWindow2 sheet = new SharePopupWindow2(recorder, "龟兔赛跑", stamp, 5, "");
		sheet.showAtLocation(recorder.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// The recording is not yet uploaded, so QQ shows a notice dialog instead of sharing, and
		// no share row exists yet.
		tap(R.id.text_pop_qq);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(0, shareCount());
		// Confirming uploads the recording and then shares it. The new record belongs to user 1
		// and story 5, as passed above.
		notice.findViewById(R.id.text_dialog_update).performClick();
		waitFor(() -> shareCount() == 1 && lastShare().done);
		synchronized (store) {
			Store.Record uploaded = store.record(lastShare().targetId);
			assertEquals(1, uploaded.uId);
			assertEquals(5, uploaded.sId);
		}
		assertEquals(str(R.string.errcode_success), toast());
		assertFalse(notice.isShowing());

		// now uploaded, Qzone shares at once
		tap(R.id.text_pop_qqspace);
		// The recording is on the server now, so no notice is shown before sharing.
		waitFor(() -> shareCount() == 2 && lastShare().done);
	}
}
