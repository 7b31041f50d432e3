/*
 * Robolectric tests for the events, sign-up, credits, card-shop and grade screens, run against the
 * backend as user 2. Screens are opened through ActivityControllers that are kept in a list and
 * closed when a test leaves a screen or after each test, so their receivers stop. openNext follows
 * the intent a screen started last into a real activity of the expected class. List rows are drawn
 * through adapters, and pager pages are found again through the fragment manager because the
 * credits pager is rebuilt on each LEVEL reply. Dialogs are found by a view id they hold, and
 * Store reads and writes are done while holding its lock.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.fragment.ConvertFragment;
import com.ke.tellthebaby.fragment.ExchangeFragment;
import com.ke.tellthebaby.fragment.MissionFragment;
import com.ke.tellthebaby.fragment.ObtainFragment;
import com.ke.tellthebaby.fragment.PropFragment;
import com.ke.tellthebaby.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.Store;

/** J38 events and sign-up, J39 credits and the daily sign-in, J40 cards for points, J41 grade and titles. */
public class CreditsTest extends AppTest {
	/**
	 * The user id that logIn stores and that the Store checks look up.
	 */
	private static final int USER = 2;

	@Before
	public void logIn() {
		prefs().edit().putString("userId", String.valueOf(USER)).putBoolean("isLogin", true).commit();
	}

	/**
	 * Every controller this test opened, so closeScreens can close them all afterwards.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() brings the activity through its start-up steps up to resumed and visible before
		// it is handed back.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** The user leaves a screen for good (its receivers go with it). */
	private void close(Activity activity) {
		// Compares with ==, so only this activity's controller is closed.
		for (ActivityController<?> screen : screens) if (screen.get() == activity) screen.close();
	}

	@After
	public void closeScreens() {
		// Closes every screen, so none of them keeps listening into the next test.
		for (ActivityController<?> screen : screens) screen.close();
	}

	/** Launches the screen the given one started last, with the intent it used. */
	private <T extends Activity> T openNext(Activity from, Class<T> type) {
		// Checks the started class before launching, so a different screen fails here.
		Intent next = next(from);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Item rows of a CustomListView: its adapter counts the pull header and the load-more footer too. */
	private static int rows(CustomListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	/** Row i (0-based) of a CustomListView as its adapter draws it. */
	private static View row(AbsListView list, int i) {
		// i + 1 skips the pull header at adapter position 0.
		return list.getAdapter().getView(i + 1, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String str(int id) {
		return app().getString(id);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The shown dialog whose window holds this view id (the app's dialogs set their content after show). */
	private static Dialog dialogWith(int id) {
		Dialog found = null;
		// Only showing dialogs count, so a dismissed one is not returned; if several match, the
		// last one wins.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
		return found;
	}

	// ---- J38 ----

	@Test
	public void signUpForAnEventAndSeeTheJoinCode() throws Exception {
		synchronized (store) {
			// Twenty events far in the future join the three already there. The first load holds
			// 20 rows, and the footer tap brings the total to 23.
			for (int i = 0; i < 20; i++) store.addEvent("活动" + i, "2099-12-31");
		}
		EventActivity events = open(EventActivity.class, new Intent());
		waitFor(() -> rows(events.listView) == 20);
		assertEquals("亲子故事会", text(row(events.listView, 0), R.id.Event_hd_acName));
		ListAdapter adapter = events.listView.getAdapter();
		// The last adapter position is the load-more footer; drawing it and clicking it fetches
		// the next page.
		adapter.getView(adapter.getCount() - 1, null, events.listView).performClick();
		idle(300);
		waitFor(() -> rows(events.listView) == 23);

		// Position 1 is the first event, id 1.
		events.listView.performItemClick(null, 1, 0);
		EventApplyActivity apply = openNext(events, EventApplyActivity.class);
		assertEquals(backend.baseUrl() + "/pages/event.html?acId=1", shadowOf(apply.webView).getLastLoadedUrl());
		assertEquals(str(R.string.Introduce_text_go), apply.applyButton.getText().toString());
		apply.applyButton.performClick();
		SignInfoActivity form = openNext(apply, SignInfoActivity.class);
		// The form fills in the event details from a reply, so the test waits for the event name.
		waitFor(() -> form.acNameText.getText().toString().equals("亲子故事会"));
		assertEquals("北京市朝阳区图书馆", form.addressText.getText().toString());
		form.telInput.setText("13800138000");
		form.numInput.setText("3");
		form.signButton.performClick();
		// The form closes itself once the sign-up is accepted, and only then is the join read from
		// the Store.
		waitFor(form::isFinishing);
		Store.Join join;
		synchronized (store) {
			join = store.join(1, USER);
		}
		assertEquals("13800138000", join.tel);
		assertEquals(3, join.joinCount);
		SignSuccessActivity done = openNext(form, SignSuccessActivity.class);
		// codeText is null until the success screen has built its views.
		waitFor(() -> done.codeText != null);
		assertEquals(join.joinCode, done.codeText.getText().toString());

		// A new events screen reads the joined state from the server. The joined event opens the
		// code screen, while the event at position 3 has ended and opens a page whose button does
		// nothing.
		EventActivity later = open(EventActivity.class, new Intent());
		waitFor(() -> rows(later.listView) == 20);
		later.listView.performItemClick(null, 1, 0);
		assertEquals("a joined event opens its code", SignSuccessActivity.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		later.listView.performItemClick(null, 3, 0);
		EventApplyActivity ended = openNext(later, EventApplyActivity.class);
		assertEquals(str(R.string.evevt_end), ended.applyButton.getText().toString());
		// performClick returns false when no click listener is set, which is how an ended event
		// refuses sign-ups.
		assertFalse("an ended event takes no sign-ups", ended.applyButton.performClick());
	}

	/** The event page's button leads to the form, as a tap on the event's row does. */
	private SignInfoActivity openForm(int acId) {
		// Builds the intent the event page receives for an open event the user has not joined; ids
		// and flags are Strings here.
		Intent intent = new Intent().putExtra("AcId", String.valueOf(acId)).putExtra("joinStatus", "0").putExtra("isEnd", "0")
				.putExtra("AcInfo", backend.baseUrl() + "/pages/event.html?acId=" + acId);
		EventApplyActivity apply = open(EventApplyActivity.class, intent);
		apply.applyButton.performClick();
		return openNext(apply, SignInfoActivity.class);
	}

	@Test
	public void signUpFormChecksThePhoneAndTheServersAnswer() throws Exception {
		SignInfoActivity form = openForm(2);
		waitFor(() -> form.acNameText.getText().length() > 0);
		// An empty number and a ten-digit number are both refused on the form with the same toast.
		for (String tel : new String[] {"", "1380013800"}) {
			form.telInput.setText(tel);
			form.signButton.performClick();
			assertEquals(str(R.string.evevt_no_tel), toast());
		}
		form.telInput.setText("13900139000");
		form.numInput.setText("2a");
		form.signButton.performClick();
		assertEquals("a count that is not a number is refused", str(R.string.evevt_no_num), toast());
		form.numInput.setText("");
		// An eleven-character number containing a letter passes the form's check and reaches the
		// server, which refuses it. The form then shows the dialog that holds signdialog_btn
		// instead of moving on.
		form.telInput.setText("1380013800x");
		form.signButton.performClick();
		waitFor(() -> dialogWith(R.id.signdialog_btn) != null);
		synchronized (store) {
			assertNull("the server takes 11 digits only", store.join(2, USER));
		}
		assertNull(shadowOf(form).getNextStartedActivity());

		form.telInput.setText("13900139000");
		form.numInput.setText("2a");
		// The dialog's button runs the same form checks as the form's own button.
		dialogWith(R.id.signdialog_btn).findViewById(R.id.signdialog_btn).performClick();
		assertEquals(str(R.string.evevt_no_num), toast());
		form.numInput.setText("");
		dialogWith(R.id.signdialog_btn).findViewById(R.id.signdialog_btn).performClick();
		waitFor(() -> shadowOf(form).getNextStartedActivity() != null);
		synchronized (store) {
			assertEquals("an empty count stands for 2", 2, store.join(2, USER).joinCount);
		}

		// Reopened for the event just joined, the form shows the joined label; a tap then only
		// shows a toast and opens the code screen.
		SignInfoActivity again = openForm(2);
		waitFor(() -> again.signButton.getText().toString().equals(str(R.string.Introduce_text_go_ok)));
		again.signButton.performClick();
		assertEquals(str(R.string.notice_signin), toast());
		assertEquals(SignSuccessActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- J39 ----

	@SuppressWarnings("unchecked")
	private static <F> F fragment(FragmentActivity activity, Class<F> type) {
		// Returns the first attached fragment of this type that already has a view; fragments
		// without a view yet are skipped.
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null) return (F) f;
		return null;
	}

	/** The list of a pager page, looked up afresh: each LEVEL reply rebuilds the pager and the page views. */
	private static CustomListView pageList(FragmentActivity activity, Class<?> type, int listId) {
		Object f = fragment(activity, type);
		return f == null ? null : (CustomListView) ((Fragment) f).getView().findViewById(listId);
	}

	private static int pageRows(FragmentActivity activity, Class<?> type, int listId) {
		CustomListView list = pageList(activity, type, listId);
		// Returns -1 when the page is not there yet; that value differs from any row count, so
		// waits keep going.
		return list == null ? -1 : rows(list);
	}

	private static String points() {
		// Reads the points label through the class field on CreditsActivity, not through an
		// instance.
		return CreditsActivity.pointsTextView.getText().toString();
	}

	private CreditsActivity openCredits() throws Exception {
		CreditsActivity credits = open(CreditsActivity.class, new Intent());
		// Waits until the level text is set and the four missions are listed.
		waitFor(() -> credits.levelTextView.getText().length() > 0
				&& pageRows(credits, MissionFragment.class, R.id.Mission_ListView) == 4);
		return credits;
	}

	private Button signInButton(CreditsActivity credits) {
		// Row 1 of the missions list is the daily sign-in; it is looked up afresh on each call
		// because the list may have been rebuilt.
		return row(pageList(credits, MissionFragment.class, R.id.Mission_ListView), 1).findViewById(R.id.mission_btn);
	}

	@Test
	public void creditsShowPointsAndTasksAndTheDailySignInAddsPoints() throws Exception {
		// web1 is set by hand because no home screen runs here to store it; the log screen's
		// explain button opens it.
		prefs().edit().putString("web1", backend.baseUrl() + "/pages/faq.html").commit();
		synchronized (store) {
			// Spending 100 points leaves user 2 with 20 and adds one spending entry, which the
			// exchange log shows later.
			store.spend(store.findUser(USER), 100, "兑换新星宝宝卡");
		}
		CreditsActivity credits = openCredits();
		assertEquals("20", points());
		assertEquals("LV2", credits.levelTextView.getText().toString());
		assertEquals("故事新星", credits.nameTextView.getText().toString());
		// The today line is built from resource strings placed around the numbers 0 and 30.
		assertEquals(str(R.string.text_Todaytoget) + "0" + str(R.string.text_twoTodaytoget) + "30" + str(R.string.Introduce_text_credits),
				credits.todayPointTextView.getText().toString());
		CustomListView tasks = pageList(credits, MissionFragment.class, R.id.Mission_ListView);
		assertEquals("每日签到 (0/1)", text(row(tasks, 1), R.id.Mission_Titie));
		// A finished mission's button has no listener, so performClick returns false.
		assertFalse("the profile mission is done", row(tasks, 0).findViewById(R.id.mission_btn).performClick());
		row(tasks, 2).findViewById(R.id.mission_btn).performClick();
		assertEquals(MyTitleActivity.class.getName(), shadowOf(credits).getNextStartedActivity().getComponent().getClassName());
		row(tasks, 3).findViewById(R.id.mission_btn).performClick();
		assertEquals(MessageActivity.class.getName(), shadowOf(credits).getNextStartedActivity().getComponent().getClassName());

		Button signIn = signInButton(credits);
		assertEquals(str(R.string.mission_btn_1), signIn.getText().toString());
		// Signing in shows a dialog with streak day 1 and the 10 points earned. After its button
		// is tapped, the points read 30.
		assertTrue(signIn.performClick());
		waitFor(() -> dialogWith(R.id.Mission_credits) != null);
		Dialog added = dialogWith(R.id.Mission_credits);
		assertEquals(str(R.string.mission_title_1) + "1" + str(R.string.Introduce_text_day), text(added.getWindow().getDecorView(), R.id.Mission_credits));
		assertEquals(str(R.string.Introduce_text_credits) + "10", text(added.getWindow().getDecorView(), R.id.Mission_sinDay));
		added.findViewById(R.id.dialog_btn).performClick();
		idle(10);
		waitFor(() -> points().equals("30"));
		synchronized (store) {
			assertEquals(30, store.points(USER));
		}
		// The missions list reloads after sign-in, so the test waits for it and looks the button
		// up again; it now shows the done-today label.
		waitFor(() -> pageRows(credits, MissionFragment.class, R.id.Mission_ListView) == 4);
		assertEquals(str(R.string.mission_btn_PtFinishToday1), signInButton(credits).getText().toString());

		credits.creditsView.performClick();
		RecordLogActivity log = openNext(credits, RecordLogActivity.class);
		// The earned page and the spent page load separately, so each one is waited for.
		waitFor(() -> pageRows(log, ObtainFragment.class, R.id.Obtain_ListView) == 1);
		View earned = row(pageList(log, ObtainFragment.class, R.id.Obtain_ListView), 0);
		assertEquals("每日签到", text(earned, R.id.Obtain_PointContent));
		assertEquals("  + 10", text(earned, R.id.Obtain_uPoint));
		waitFor(() -> pageRows(log, ExchangeFragment.class, R.id.Exchang_ListView) == 1);
		View spent = row(pageList(log, ExchangeFragment.class, R.id.Exchang_ListView), 0);
		assertEquals("兑换新星宝宝卡", text(spent, R.id.Exchang_PointContent));
		assertEquals("  - 100", text(spent, R.id.Exchang_uPoint));
		log.findViewById(R.id.image_log_explain).performClick();
		Intent faq = shadowOf(log).getNextStartedActivity();
		assertEquals(WebPageActivity.class.getName(), faq.getComponent().getClassName());
		assertEquals(backend.baseUrl() + "/pages/faq.html", faq.getStringExtra("url"));
	}

	@Test
	public void secondSignInTheSameDayIsRefusedAndTheNextDayCountsOn() throws Exception {
		CreditsActivity credits = openCredits();
		// This button reference is kept across the reload that follows the sign-in, so the second
		// tap goes to the old row's button.
		Button stale = signInButton(credits);
		stale.performClick();
		waitFor(() -> dialogWith(R.id.Mission_credits) != null);
		dialogWith(R.id.Mission_credits).findViewById(R.id.dialog_btn).performClick();
		// User 2 starts at 120 here, so one sign-in gives 130.
		waitFor(() -> points().equals("130"));

		stale.performClick();
		// The wait indicator going away shows the reply to the second tap has been handled.
		waitFor(() -> !UiUtils.isWaitShowing());
		assertNull("no second points dialog", dialogWith(R.id.Mission_credits));
		synchronized (store) {
			assertEquals(130, store.points(USER));
			assertEquals(1, store.pointLog(USER).size());
			// Moving the Store's clock forward a day makes the next sign-in count as a new day.
			// The screen is closed and a new one opened, so it reads fresh state.
			store.advanceClock(Duration.ofDays(1).toMillis());
		}
		close(credits);
		CreditsActivity tomorrow = openCredits();
		assertTrue(signInButton(tomorrow).performClick());
		waitFor(() -> dialogWith(R.id.Mission_credits) != null);
		// Day 2 of the streak adds 10 again, taking the points from 130 to 140.
		assertEquals(str(R.string.mission_title_1) + "2" + str(R.string.Introduce_text_day),
				text(dialogWith(R.id.Mission_credits).getWindow().getDecorView(), R.id.Mission_credits));
		synchronized (store) {
			assertEquals(140, store.points(USER));
		}
	}

	// ---- J40 ----

	private static Button convertButton(CreditsActivity credits, int card) {
		// card is the row in the card-shop list, counted from 0.
		return row(pageList(credits, ConvertFragment.class, R.id.Convert_ListView), card).findViewById(R.id.convert_btn);
	}

	@Test
	public void buyACardAndApplyItToARecord() throws Exception {
		CreditsActivity credits = openCredits();
		credits.convertTextView.performClick();
		waitFor(() -> pageRows(credits, ConvertFragment.class, R.id.Convert_ListView) == 2);
		// the pages are rebuilt when the level reply comes: buy on the list that stays
		settle();
		Button buy = convertButton(credits, 0);
		// The first card costs 100 points.
		assertEquals("100" + str(R.string.Introduce_text_credits), buy.getText().toString());
		buy.performClick();
		// the card list reloads after a purchase: hold the server while the purchase is handled,
		// so that the list is seen before the new cards come
		CustomListView cards = pageList(credits, ConvertFragment.class, R.id.Convert_ListView);
		// Each pass runs the looper while holding the store's lock, so the server data cannot
		// change during the pass. Once the dialog holding condia_btn1 is up, the list's own count
		// must already match its adapter's.
		while (true) {
			synchronized (store) {
				shadowOf(Looper.getMainLooper()).idle();
				if (dialogWith(R.id.condia_btn1) != null) {
					assertEquals("the list is told its rows went", cards.getAdapter().getCount(), cards.getCount());
					break;
				}
			}
			Thread.sleep(10);
		}
		// 120 - 100 leaves 20 points after buying the first card.
		assertEquals("20", points());
		waitFor(() -> pageRows(credits, ConvertFragment.class, R.id.Convert_ListView) == 2
				&& text(row(pageList(credits, ConvertFragment.class, R.id.Convert_ListView), 0), R.id.Convert_Introduce)
						.startsWith(str(R.string.Introduce_text_helis) + "1"));
		dialogWith(R.id.condia_btn1).findViewById(R.id.condia_btn1).performClick();
		Intent use = shadowOf(credits).getNextStartedActivity();
		assertEquals(ChooseStoryActivity.class.getName(), use.getComponent().getClassName());
		// The owned card's id comes as BabychId. The Store then confirms it is card 1 and that
		// points were taken only once.
		int chId = use.getIntExtra("BabychId", 0);
		synchronized (store) {
			assertEquals(20, store.points(USER));
			assertEquals("the card bought", 1, store.ownedCard(chId).pcId);
		}

		// A new credits screen lists the bought card on the props page.
		close(credits);
		CreditsActivity again = openCredits();
		again.propTextView.performClick();
		waitFor(() -> pageRows(again, PropFragment.class, R.id.Prop_ListView) == 1);
		Button useIt = row(pageList(again, PropFragment.class, R.id.Prop_ListView), 0).findViewById(R.id.preview_btn);
		assertEquals(View.VISIBLE, useIt.getVisibility());
		useIt.performClick();
		ChooseStoryActivity choose = openNext(again, ChooseStoryActivity.class);
		// listView is null until the choose screen builds it, so the null check comes first.
		waitFor(() -> choose.listView != null && rows(choose.listView) == 3);
		View first = row(choose.listView, 0);
		assertEquals("狼来了", text(first, R.id.Chooes_title));
		// Position 1 is the first story row, and that row is also passed as the clicked view.
		choose.listView.performItemClick(first, 1, 0);
		choose.okTextBtn.performClick();
		waitFor(() -> dialogWith(R.id.story_btn1) != null);
		// Record 6 now carries card 1, and the owned card's status has become 1.
		synchronized (store) {
			assertEquals(1, store.record(6).pcId);
			assertEquals(1, store.ownedCard(chId).status);
		}
		dialogWith(R.id.story_btn1).findViewById(R.id.story_btn1).performClick();
		assertTrue(choose.isFinishing());
		WannaHearMainActivity hear = openNext(choose, WannaHearMainActivity.class);
		assertEquals("it opens on the newest records", 1,
				((ViewPager) hear.findViewById(R.id.Wanna_viewpager)).getCurrentItem());
	}

	@Test
	public void aPurchaseWithoutEnoughPointsIsRefused() throws Exception {
		synchronized (store) {
			// 150 points is below the second card's price, so the purchase is refused and no log
			// entry is written.
			store.findUser(USER).points = 150;
		}
		CreditsActivity credits = openCredits();
		credits.convertTextView.performClick();
		waitFor(() -> pageRows(credits, ConvertFragment.class, R.id.Convert_ListView) == 2);
		convertButton(credits, 1).performClick();
		waitFor(() -> dialogWith(R.id.condia_btn1_no) != null);
		assertEquals("150", points());
		synchronized (store) {
			assertEquals(150, store.points(USER));
			assertEquals(0, store.pointLog(USER).size());
		}
		dialogWith(R.id.condia_btn1_no).findViewById(R.id.condia_btn1_no).performClick();
		assertEquals("back to the missions", 0, CreditsActivity.viewPager.getCurrentItem());
		assertNull(dialogWith(R.id.condia_btn1_no));
	}

	// ---- J41 ----

	@Test
	public void gradeAndTitlesAndShowingOffATitle() throws Exception {
		// web3 is set by hand for the grade page's web view.
		prefs().edit().putString("web3", backend.baseUrl() + "/pages/levelInfo.html").commit();
		CreditsActivity credits = openCredits();
		credits.findViewById(R.id.text_credits_grade).performClick();
		assertEquals(GradeActivity.class.getName(), shadowOf(credits).getNextStartedActivity().getComponent().getClassName());

		// The Mine screen shows the title name, and tapping it also opens the grade screen.
		MainActivity mine = open(MainActivity.class, new Intent());
		TextView gradeLink = mine.findViewById(R.id.text_my_grade);
		waitFor(() -> gradeLink.getText().toString().equals("故事新星"));
		gradeLink.performClick();
		GradeActivity grade = openNext(mine, GradeActivity.class);
		assertEquals("LV2", grade.levelView.getText().toString());
		assertEquals("故事新星", grade.nameView.getText().toString());
		assertEquals(backend.baseUrl() + "/pages/levelInfo.html", shadowOf(grade.webView).getLastLoadedUrl());
		idle(1000);
		// One second of looper time lets the progress animation reach its final value, 1170.
		assertEquals("the bar runs up from LV2's mark and stops", 1170, grade.progressBar.getProgress());

		grade.findViewById(R.id.text_grade_title).performClick();
		MyTitleActivity titles = openNext(grade, MyTitleActivity.class);
		// Four titles are listed: position 2 has not been earned and only shows a toast, while
		// position 1 opens its statistics screen.
		waitFor(() -> titles.gridView.getAdapter().getCount() == 4);
		titles.gridView.performItemClick(null, 2, 0);
		assertEquals(str(R.string.grade_sorry), toast());
		assertNull(shadowOf(titles).getNextStartedActivity());
		titles.gridView.performItemClick(null, 1, 0);
		TitleStatisticsActivity show = openNext(titles, TitleStatisticsActivity.class);
		assertEquals("上传3个故事", show.descView.getText().toString());
		waitFor(() -> show.nameView.getText().toString().equals("乐乐爸爸"));

		show.flauntButton.performClick();
		// Showing off a title opens a share sheet as a popup. Tapping one of its share targets
		// counts one share, which takes the points from 120 to 130.
		waitFor(() -> shadowOf((Application) app()).getLatestPopupWindow() != null);
		PopupWindow sheet = shadowOf((Application) app()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		sheet.getContentView().findViewById(R.id.text_pop_qq).performClick();
		// The points are read under the store's lock on each poll.
		waitFor(() -> { synchronized (store) { return store.points(USER) == 130; } });
		synchronized (store) {
			assertEquals(1, store.sharesCounted());
		}
	}
}
