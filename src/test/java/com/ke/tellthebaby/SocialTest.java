/*
 * Drives the app's social screens end to end under Robolectric against a local HTTP backend, whose
 * in-memory store the tests also seed and read directly. Users are created through the same
 * REGISTER message the app sends, and records are added straight into the store. Logging in means
 * writing the userId and isLogin preferences that the screens read when they are built. Each test
 * then builds an activity, drives its views by clicking, and checks both what the screen shows and
 * what the store holds afterwards. Every store access holds the store's monitor, and helpers that
 * read it return copies, so assertions run outside the lock.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.bean.NewestBean;
import com.ke.tellthebaby.fragment.ConcernFragment;
import com.ke.tellthebaby.fragment.FansFragment;
import com.ke.tellthebaby.fragment.MineCommentFragment1;
import com.ke.tellthebaby.fragment.NewestFragment;
import com.ke.tellthebaby.fragment.SomeoneAlbumFragment;
import com.ke.tellthebaby.fragment.SomeoneBookFragment;
import com.ke.tellthebaby.fragment.SomeoneStoryFragment;
import com.ke.tellthebaby.fragment.TagsFragment;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stub.backend.Store;

/** J25 comments, J26 replies, J27 listening to others, J28 a user's page, J29 following, J30 hot parents. */
public class SocialTest extends AppTest {

	// ---- users and records ----

	/** Makes a user the way the app does, through REGISTER, and returns its id. */
	private int register(String openId, String nick) throws Exception {
		// Builds the form body the message handler takes: a JSON envelope whose msg field carries
		// the user's details as a JSON string rather than a nested object, with an empty uId
		// because no one is logged in yet.
		JsonObject msg = new JsonObject();
		msg.addProperty("uOpenId", openId);
		msg.addProperty("uNickName", nick);
		JsonObject data = new JsonObject();
		data.addProperty("type", "REGISTER");
		data.addProperty("msg", msg.toString());
		data.addProperty("uId", "");
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/msgHandler.action").openConnection();
		// Turning on output makes the JDK connection send the request as a POST once the body is
		// written.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			// The whole envelope is URL-encoded into a single data parameter, so the quotes and
			// braces of the JSON survive the form encoding.
			out.write(("data=" + URLEncoder.encode(data.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		// The \\A delimiter makes next() return the whole response as one token, from which the
		// reply's uId is read as a number; an empty reply makes next() throw instead of returning
		// an id.
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return JsonParser.parseString(in.next()).getAsJsonObject().get("uId").getAsInt();
		}
	}

	private static void logIn(int uId) {
		// commit() writes synchronously, so an activity built right after this call already sees
		// the user as logged in; userId is stored as a string.
		prefs().edit().putString("userId", String.valueOf(uId)).putBoolean("isLogin", true).commit();
	}

	private int recordOf(int uId) {
		// Adds a record of story 1 for the user straight into the store, bypassing the app; the
		// same lock is taken for every store access in these tests.
		synchronized (store) {
			return store.addRecord(uId, 1).recId;
		}
	}

	private List<Store.Comment> commentsOn(int recId) {
		synchronized (store) {
			// Copies the list under the lock so the caller can size and index it after release;
			// the tests treat element 0 as the newest comment on the record.
			return new ArrayList<Store.Comment>(store.commentsOf(recId));
		}
	}

	private static void idle() {
		// Runs the tasks already posted to the main looper without advancing its clock, so effects
		// that a click posts have happened before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		// Only the latest toast is kept, so each check must follow the action that should show it.
		return ShadowToast.getTextOfLatestToast();
	}

	private static String str(int id) {
		return app().getString(id);
	}

	// ---- J25 comments ----

	private static CriticismActivity openComments(int recId) throws Exception {
		// The comments screen reads the record id from the recId int extra.
		Intent intent = new Intent(app(), CriticismActivity.class).putExtra("recId", recId);
		CriticismActivity screen = Robolectric.buildActivity(CriticismActivity.class, intent).setup().get();
		// Ready when the first page has loaded or when the notice is visible; a record with no
		// comments shows the notice, as the first test checks.
		waitFor(() -> screen.firstLoaded || screen.noticeText.getVisibility() == View.VISIBLE);
		return screen;
	}

	/** Types into the comment field and taps send, waiting for the list to change. */
	private static void send(CriticismActivity screen, String text) throws Exception {
		// Succeeds only when the send is accepted, because it waits for the list to grow past its
		// size before the tap; tests that expect a refusal click the button directly instead.
		int before = screen.critiqueList.size();
		EditText field = (EditText) screen.findViewById(R.id.Edit_Text_info);
		field.setText(text);
		screen.findViewById(R.id.Criticism_Send).performClick();
		waitFor(() -> screen.critiqueList.size() > before);
	}

	private static View row(CriticismActivity screen, int position) {
		// Passing no convertView makes the adapter build a new row from its current data, so each
		// call reflects the list as it is now.
		return screen.adapter.getView(position, null, screen.listView);
	}

	@Test
	public void j25TwoParentsCommentReplyAndDeleteTheirOwn() throws Exception {
		// The other parent comments on the owner's record; the owner replies, adds a plain comment
		// and deletes it, replies again with an edited prefix, and finally tries a delete with the
		// server down.
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int annsRecord = recordOf(ann);

		logIn(bob);
		CriticismActivity bobs = openComments(annsRecord);
		// With no comments yet, the screen shows its notice.
		assertEquals(View.VISIBLE, bobs.noticeText.getVisibility());
		send(bobs, "Lovely voice");
		assertEquals("Lovely voice", commentsOn(annsRecord).get(0).cInfo);
		assertEquals(1, bobs.adapter.getCount());
		// A successful send clears the input field.
		assertEquals("", ((EditText) bobs.findViewById(R.id.Edit_Text_info)).getText().toString());

		logIn(ann);
		CriticismActivity anns = openComments(annsRecord);
		assertEquals(1, anns.adapter.getCount());
		View bobsRow = row(anns, 0);
		assertEquals("Bob", ((TextView) bobsRow.findViewById(R.id.Cr_Name)).getText().toString());
		assertEquals("Lovely voice", ((TextView) bobsRow.findViewById(R.id.Cr_Content)).getText().toString());
		// Tapping reply on another user's row fills the field with "@", the nickname and ":" and
		// remembers that user as the target.
		bobsRow.findViewById(R.id.Cr_PL_Btn).performClick();
		EditText field = (EditText) anns.findViewById(R.id.Edit_Text_info);
		assertEquals("@Bob:", field.getText().toString());
		send(anns, field.getText() + "Thank you");
		// Element 0 is the newest comment, so this is the reply just sent: the stored text drops
		// the "@Bob:" prefix and keeps the target in touId, while the row rebuilds it as "@", the
		// name, a space and the text.
		Store.Comment reply = commentsOn(annsRecord).get(0);
		assertEquals("Thank you", reply.cInfo);
		assertEquals(bob, reply.touId);
		assertEquals("@Bob Thank you", ((TextView) row(anns, 0).findViewById(R.id.Cr_Content)).getText().toString());

		// a plain comment after a reply goes to no one
		send(anns, "Good night");
		// A touId of 0 marks a comment addressed to no one, so the target chosen by the earlier
		// reply tap does not carry over to the next send.
		assertEquals(0, commentsOn(annsRecord).get(0).touId);

		// Ann deletes her own newest comment
		row(anns, 0).findViewById(R.id.Cr_SC_Btn).performClick();
		// The delete button opens a confirmation dialog, and the delete is sent when its sure
		// button is clicked.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.text_dialog_sure).performClick();
		// Three comments minus the newest leaves two, both on screen and in the store.
		waitFor(() -> anns.adapter.getCount() == 2);
		assertEquals(2, commentsOn(annsRecord).size());
		assertFalse(confirm.isShowing());

		// a reply whose "@Bob:" prefix lost its colon is sent whole, still to Bob
		row(anns, 1).findViewById(R.id.Cr_PL_Btn).performClick();
		send(anns, "@Bob Sleep well");
		// The field was overwritten with text that lacks the colon, so nothing is stripped, yet
		// touId still names the user picked by the tap.
		assertEquals("@Bob Sleep well", commentsOn(annsRecord).get(0).cInfo);
		assertEquals(bob, commentsOn(annsRecord).get(0).touId);

		// a delete that cannot reach the server says so and lets the screen go
		backend.stop();
		row(anns, 0).findViewById(R.id.Cr_SC_Btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_sure).performClick();
		waitFor(() -> str(R.string.erroe_comment_delete).equals(toast()));
		// On failure the loading indicator is dismissed and all three comments stay listed.
		assertFalse(UiUtils.isLoadingShowing());
		assertEquals(3, anns.adapter.getCount());
	}

	@Test
	public void commentsLoadMoreAgainAfterARefresh() throws Exception {
		int ann = register("open-ann", "Ann");
		logIn(ann);
		CriticismActivity screen = openComments(recordOf(ann));
		send(screen, "first");
		// With one comment, the first page is already complete, so loading more ends with the
		// notice_load toast; the 300 ms advance of the looper clock lets work the screen posted
		// with a delay run.
		screen.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor(() -> str(R.string.notice_load).equals(toast()));

		// Twenty more sends make 21 comments, one more than the 20 that the refreshed first page
		// shows.
		for (int i = 0; i < 20; i++) {
			send(screen, "more " + i);
		}
		screen.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The refresh reloads the first page of the 20 newest comments, and it must turn loading
		// more back on after the earlier answer that there was no more.
		waitFor(() -> screen.firstLoaded && screen.adapter.getCount() == 20);
		Thread.sleep(1500); // past the load-more throttle
		assertTrue("the footer loads again", tapLoadMore(screen.listView));
		waitFor(() -> screen.adapter.getCount() == 21);
		// The oldest comment, sent first, arrives as the 21st row, at index 20.
		assertEquals("first", screen.critiqueList.get(20).getcInfo());
	}

	@Test
	public void commentMustBeOneTo140CharactersCountingTheReplyName() throws Exception {
		int ann = register("open-ann", "Ann");
		int record = recordOf(ann);
		logIn(ann);
		CriticismActivity screen = openComments(record);
		EditText field = (EditText) screen.findViewById(R.id.Edit_Text_info);
		View sendButton = screen.findViewById(R.id.Criticism_Send);

		// Empty text is refused with the null notice.
		field.setText("");
		sendButton.performClick();
		idle();
		assertEquals(str(R.string.comment_null_notice), toast());

		// 141 characters are one over the limit.
		field.setText(repeat('a', 141));
		sendButton.performClick();
		idle();
		assertEquals(str(R.string.comment_more_notice), toast());
		// Sleeping and idling again gives any request time to reach the store before the check
		// that nothing was saved.
		Thread.sleep(300);
		idle();
		assertEquals(0, commentsOn(record).size());

		// Exactly 140 characters are accepted and stored at full length.
		send(screen, repeat('b', 140));
		assertEquals(140, commentsOn(record).get(0).cInfo.length());

		// replying: the "@Ann:" prefix is part of the 140
		row(screen, 0).findViewById(R.id.Cr_PL_Btn).performClick();
		// Row 0 is the viewer's own comment; performClick runs its reply listener even though own
		// rows hide that button, which adds the five-character "@Ann:" prefix, so 5 + 136 = 141
		// exceeds the limit.
		field.setText(field.getText() + repeat('c', 136));
		sendButton.performClick();
		idle();
		assertEquals(str(R.string.comment_more_notice), toast());
		// Only the 140-character comment is stored.
		assertEquals(1, commentsOn(record).size());
	}

	@Test
	public void onlyOnesOwnCommentsOfferDelete() throws Exception {
		// The other parent comments first and the viewer second, so row 0 is the viewer's own
		// comment and row 1 the other parent's.
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int record = recordOf(ann);
		logIn(bob);
		send(openComments(record), "From Bob");
		logIn(ann);
		CriticismActivity screen = openComments(record);
		send(screen, "From Ann");

		View own = row(screen, 0), other = row(screen, 1);
		// Own rows offer delete and hide reply, and others' rows do the reverse.
		assertEquals(View.VISIBLE, own.findViewById(R.id.Cr_SC_Btn).getVisibility());
		assertEquals(View.GONE, own.findViewById(R.id.Cr_PL_Btn).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.Cr_SC_Btn).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.Cr_PL_Btn).getVisibility());
	}

	// ---- J26 reply to a comment left for me ----

	/** Opens "my comments" and taps reply on the first comment left on my records. */
	private static ReplyCommentActivity replyFromMyComments() throws Exception {
		// The received-comments list is the first fragment that the screen attaches.
		PerCommentSubActivity mine = Robolectric.buildActivity(PerCommentSubActivity.class).setup().get();
		Fragment received = mine.getSupportFragmentManager().getFragments().get(0);
		assertTrue(received instanceof MineCommentFragment1);
		ListView list = (ListView) received.getView().findViewById(R.id.list_commlist);
		// The list wraps its rows with header and footer views, so it counts as loaded only once
		// it holds more entries than those.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		rows.getView(0, null, list).findViewById(R.id.inform_reply).performClick();
		// The reply tap starts ReplyCommentActivity, and building it from that intent carries over
		// the extras, recId among them.
		Intent next = shadowOf(mine).getNextStartedActivity();
		assertEquals(ReplyCommentActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ReplyCommentActivity.class, next).setup().get();
	}

	@Test
	public void j26ReplyToACommentLeftOnMyRecord() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int annsRecord = recordOf(ann);
		logIn(bob);
		send(openComments(annsRecord), "Lovely voice");

		logIn(ann);
		ReplyCommentActivity reply = replyFromMyComments();
		// The reply screen knows which record the comment was left on.
		assertEquals(annsRecord, reply.getIntent().getExtras().getInt("recId"));
		((EditText) reply.findViewById(R.id.edit_tv_intro)).setText("Thanks Bob");
		reply.findViewById(R.id.tv_send).performClick();
		// A successful send finishes the screen and shows the success toast.
		waitFor(reply::isFinishing);
		assertEquals(str(R.string.errcode_success), toast());
		Store.Comment sent = commentsOn(annsRecord).get(0);
		assertEquals(ann, sent.uId);
		assertEquals("Thanks Bob", sent.cInfo);
		assertEquals("the reply goes to the commenter", bob, sent.touId);

		// while a pull-to-refresh is on its way, each row still shown opens its comment
		PerCommentSubActivity mine = Robolectric.buildActivity(PerCommentSubActivity.class).setup().get();
		MineCommentFragment1 received = (MineCommentFragment1) mine.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) received.getView().findViewById(R.id.list_commlist);
		// Waits for the first page before refreshing, so there are rows to click.
		rowsOf(list);
		received.onRefresh();
		// Advances 2.1 s of looper time so that delayed tasks the refresh posts come due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		// Positions cover data rows only, skipping the header before them and the footer after;
		// each click must start CriticismActivity, and nextScreen consumes that intent so the next
		// pass sees only its own.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			list.performItemClick(null, i, i);
			assertEquals(CriticismActivity.class.getName(), nextScreen(mine));
		}
	}

	@Test
	public void replyMustBeOneTo140Characters() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int annsRecord = recordOf(ann);
		logIn(bob);
		send(openComments(annsRecord), "Lovely voice");
		logIn(ann);
		ReplyCommentActivity reply = replyFromMyComments();
		EditText field = (EditText) reply.findViewById(R.id.edit_tv_intro);
		TextView counter = (TextView) reply.findViewById(R.id.tv_info);
		View sendButton = reply.findViewById(R.id.tv_send);

		field.setText(repeat('a', 141));
		// The counter shows 140 minus the length, so 141 characters read -1 followed by the suffix
		// string.
		assertEquals("-1" + str(R.string.plaease_inform_num1), counter.getText().toString());
		sendButton.performClick();
		// The toast is checked without idling, because the refusal is shown during the click
		// itself.
		assertEquals(str(R.string.plaease_inform_num2), toast());
		field.setText("");
		// With the field empty, the counter shows a different string with no number.
		assertEquals(str(R.string.plaease_inform_num), counter.getText().toString());
		sendButton.performClick();
		assertEquals(str(R.string.comment_null_notice), toast());
		Thread.sleep(300);
		idle();
		// Neither refused send closed the screen or stored anything, so only the original comment
		// remains.
		assertFalse(reply.isFinishing());
		assertEquals(1, commentsOn(annsRecord).size());
	}

	// ---- J27 listen to other parents ----

	private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
		// Returns the first attached fragment of the type and fails the test when none is
		// attached, which is also how the book tab's presence is checked.
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return type.cast(f);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The list's own adapter once its first page is in (CustomListView wraps it with a header and footer). */
	private static ListAdapter rowsOf(ListView list) throws Exception {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// The cast assumes the wrapper a ListView uses once headers or footers are added; the
		// wrapped adapter's positions start at the first data row.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static List<String> startedServices(android.app.Activity from) {
		List<String> names = new ArrayList<String>();
		// Each getNextStartedService call removes the intent it returns, so this drains the queue,
		// and a second call right after returns an empty list.
		for (Intent i = shadowOf(from).getNextStartedService(); i != null; i = shadowOf(from).getNextStartedService()) {
			names.add(i.getComponent().getClassName());
		}
		return names;
	}

	private static String nextScreen(android.app.Activity from) {
		// Also consumes the started intent; returns null when nothing was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void j27FeaturedAndNewestStoriesPlayAndCardBadgesLeadToCredits() throws Exception {
		int bob = register("open-bob", "Bob");
		int bobsRecord = recordOf(bob);
		// The viewer is logged in as a user other than the record's owner.
		logIn(register("open-ann", "Ann"));
		Intent intent = new Intent(app(), WannaHearMainActivity.class).putExtra("fromActivity", "discovery");
		WannaHearMainActivity screen = Robolectric.buildActivity(WannaHearMainActivity.class, intent).setup().get();

		// featured: the two seeded records with a card running, two to a row
		ListView featured = (ListView) fragment(screen, TagsFragment.class).getView().findViewById(R.id.Tags_ListView);
		ListAdapter featuredRows = rowsOf(featured);
		// Featured rows hold two records each, so the two records make one row.
		assertEquals(1, featuredRows.getCount());
		View pair = featuredRows.getView(0, null, featured);
		// The pair's title comes from record 4's story, looked up in the store.
		assertEquals(store.story(store.record(4).sId).sName, ((TextView) pair.findViewById(R.id.Tags_sName)).getText().toString());
		pair.findViewById(R.id.Tags_sStoryImg).performClick();
		// Tapping the cover starts the player service and opens the record screen, and the
		// player's current record becomes 4.
		assertTrue(startedServices(screen).contains(PlayerService.class.getName()));
		assertEquals(MinuteActivity.class.getName(), nextScreen(screen));
		assertEquals(4, NetworkHelper.playingRecId);

		// newest: every live record, Bob's first; a tap plays it and opens the record
		screen.findViewById(R.id.New).performClick();
		// Tapping the New tab switches the pager to its second page.
		assertEquals(1, screen.viewPager.getCurrentItem());
		ListView newest = (ListView) fragment(screen, NewestFragment.class).getView().findViewById(R.id.Newest_ListView);
		ListAdapter newestRows = rowsOf(newest);
		int live;
		// Counts every record of every user in the store, all of which the newest feed must list.
		synchronized (store) {
			live = 0;
			for (Store.User u : store.users()) live += store.recordsOfUser(u.uId).size();
		}
		assertEquals(live, newestRows.getCount());
		View first = newestRows.getView(0, null, newest);
		assertEquals("Bob", ((TextView) first.findViewById(R.id.Newest_uNickName2)).getText().toString());
		// performItemClick takes list positions, so the header count is added to reach data row 0,
		// which is the owner's record because it was added last.
		newest.performItemClick(first, newest.getHeaderViewsCount(), 0);
		assertEquals(bobsRecord, NetworkHelper.playingRecId);
		assertEquals(MinuteActivity.class.getName(), nextScreen(screen));

		// a record with a card shows its badge, which explains the card and leads to Credits
		int card = -1;
		// Picks the first row whose pcId is nonzero, a record with a card.
		for (int i = 0; i < newestRows.getCount() && card < 0; i++) {
			if (((NewestBean) newestRows.getItem(i)).getPcId() != 0) card = i;
		}
		View cardRow = newestRows.getView(card, null, newest);
		cardRow.findViewById(R.id.Newest_new_bz_btn).performClick();
		Dialog badge = ShadowDialog.getLatestDialog();
		// The badge dialog's button closes it and opens CreditsActivity, and resumeFlag ends
		// false.
		badge.findViewById(R.id.dialog_btn).performClick();
		assertFalse(badge.isShowing());
		assertEquals(CreditsActivity.class.getName(), nextScreen(screen));
		assertFalse(WannaHearMainActivity.resumeFlag);
	}

	// ---- J28 a user's page ----

	private static SomeonePageActivity openPage(int uId) throws Exception {
		// The page expects userId as a string extra and counts as ready once its userInfo field is
		// set.
		Intent intent = new Intent(app(), SomeonePageActivity.class).putExtra("userId", String.valueOf(uId));
		SomeonePageActivity page = Robolectric.buildActivity(SomeonePageActivity.class, intent).setup().get();
		waitFor(() -> page.userInfo != null);
		return page;
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void j28AUsersPageShowsTheirProfileStoriesAndAlbums() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int first, second;
		synchronized (store) {
			// Story 1's record is added first and story 3's second, so the stories tab lists the
			// second one first.
			first = store.addRecord(bob, 1).recId;
			second = store.addRecord(bob, 3).recId;
		}
		logIn(ann);
		SomeonePageActivity page = openPage(bob);
		assertEquals("Bob", text(page, R.id.text_someone_nickname));
		// A new user has no fans and follows no one, and the follow button shows its follow label.
		assertEquals("0" + str(R.string.someone_text_fans), text(page, R.id.text_someone_fans));
		assertEquals("0" + str(R.string.someone_text_focus), text(page, R.id.text_someone_focus));
		assertEquals(str(R.string.someone_text_focus), text(page, R.id.text_someone_attention));

		// stories tab: Bob's records, newest first; a tap plays it and opens the record
		ListView stories = (ListView) fragment(page, SomeoneStoryFragment.class).getView().findViewById(R.id.list_some_story);
		ListAdapter storyRows = rowsOf(stories);
		assertEquals(2, storyRows.getCount());
		assertEquals(second, (int) ((NewRecordViewBean) storyRows.getItem(0)).getRecId());
		// Row 1 is the older record, and its list position is shifted by the header count.
		stories.performItemClick(storyRows.getView(1, null, stories), stories.getHeaderViewsCount() + 1, 1);
		assertEquals(first, NetworkHelper.playingRecId);
		assertTrue(startedServices(page).contains(PlayerService.class.getName()));
		assertEquals(MinuteActivity.class.getName(), nextScreen(page));

		// albums tab: the same records grouped by their stories' albums
		ExpandableListView albums = (ExpandableListView) fragment(page, SomeoneAlbumFragment.class).getView().findViewById(R.id.exlist_some_album);
		waitFor(() -> albums.getExpandableListAdapter() != null);
		int groups;
		synchronized (store) {
			// The expected group count comes from the store: one group if both stories share an
			// album, two otherwise.
			groups = store.story(1).albId == store.story(3).albId ? 1 : 2;
		}
		assertEquals(groups, albums.getExpandableListAdapter().getGroupCount());

		// the book tab exists as the third page
		assertEquals(3, page.getSupportFragmentManager().getFragments().size());
		fragment(page, SomeoneBookFragment.class);
	}

	// ---- J29 follow, unfollow, fans and follows ----

	private boolean follows(int who, int whom) {
		synchronized (store) {
			// Checks whether the first user's following set in the store contains the second
			// user's id.
			return store.findUser(who).following.contains(whom);
		}
	}

	/** Taps a page's follow button and waits for USERATT's answer. */
	private static void tapFollow(SomeonePageActivity page) throws Exception {
		// Advances a second of looper time before reading the page, so tasks the page posted
		// earlier have run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String before = text(page, R.id.text_someone_fans);
		// The page counts as already followed when the button shows the cancel label; only then
		// does the tap ask for confirmation.
		boolean following = text(page, R.id.text_someone_attention).equals(str(R.string.someone_text_cancelfocus));
		page.findViewById(R.id.text_someone_attention).performClick();
		if (following) {
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(str(R.string.disfocus_text), shadowOf(confirm).getMessage().toString());
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		// Completion is detected by the fans count text changing, so this waits until the answer
		// has updated the page.
		waitFor(() -> !text(page, R.id.text_someone_fans).equals(before));
	}

	/** Opens the fans (1) or follows (0) list from a user's page and returns the names listed. */
	private static List<String> listFrom(SomeonePageActivity page, int countId, int type) throws Exception {
		// The count views open FansActivity with type 1 for fans and 0 for follows, and the pager
		// starts on the page with that index.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		page.findViewById(countId).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(FansActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(type, next.getExtras().getInt("type"));
		FansActivity lists = Robolectric.buildActivity(FansActivity.class, next).setup().get();
		assertEquals(type, lists.pager.getCurrentItem());
		Fragment shown = type == 1 ? fragment(lists, FansFragment.class) : fragment(lists, ConcernFragment.class);
		ListView list = (ListView) shown.getView().findViewById(type == 1 ? R.id.Fans_ListView : R.id.Con_ListView);
		ListAdapter rows = rowsOf(list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is built afresh and its nickname read, which gives the names in list order.
			names.add(((TextView) rows.getView(i, null, list).findViewById(type == 1 ? R.id.Fan_uNickName : R.id.Con_uNickName)).getText().toString());
		}
		return names;
	}

	@Test
	public void j29FollowEachOtherSeeItInTheListsAndUnfollowWithConfirmation() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");

		logIn(ann);
		SomeonePageActivity bobsPage = openPage(bob);
		tapFollow(bobsPage);
		assertEquals(str(R.string.focus_ok), toast());
		// Following raises the fans count and switches the button to its cancel label.
		assertEquals("1" + str(R.string.someone_text_fans), text(bobsPage, R.id.text_someone_fans));
		assertEquals(str(R.string.someone_text_cancelfocus), text(bobsPage, R.id.text_someone_attention));
		assertTrue(follows(ann, bob));

		logIn(bob);
		SomeonePageActivity annsPage = openPage(ann);
		tapFollow(annsPage);
		assertTrue(follows(bob, ann));
		// Each call opens a fresh page so the counts and lists reflect the current store, in which
		// the owner now has the other user as both a fan and a followed user.
		assertEquals(Arrays.asList("Bob"), listFrom(openPage(ann), R.id.text_someone_fans, 1));
		assertEquals(Arrays.asList("Bob"), listFrom(openPage(ann), R.id.text_someone_focus, 0));

		logIn(ann);
		bobsPage = openPage(bob);
		assertEquals(str(R.string.someone_text_cancelfocus), text(bobsPage, R.id.text_someone_attention));
		tapFollow(bobsPage);
		// Unfollowing goes through the confirmation dialog and removes only the viewer's own
		// follow; the reverse follow stays.
		assertEquals(str(R.string.disfocus_ok), toast());
		assertEquals("0" + str(R.string.someone_text_fans), text(bobsPage, R.id.text_someone_fans));
		assertEquals(str(R.string.someone_text_focus), text(bobsPage, R.id.text_someone_attention));
		assertFalse(follows(ann, bob));
		assertTrue(follows(bob, ann));
	}

	// ---- J30 hot parents ----

	@Test
	public void j30HotParentsListsRecommendedAndActiveParentsPagesAndFollowsFromRows() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		recordOf(bob);
		logIn(ann);
		HotParentActivity screen = Robolectric.buildActivity(HotParentActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list_hotparentlist);
		ListAdapter rows = rowsOf(list);
		int others;
		synchronized (store) {
			// Every user except the viewer is listed, so the expected count is the number of users
			// minus one.
			others = store.users().size() - 1;
		}
		assertEquals(others, rows.getCount());
		RecyclerView strip = (RecyclerView) screen.findViewById(R.id.recy_hotparent);
		// The recommended strip shows three cards.
		assertEquals(3, strip.getAdapter().getItemCount());

		// follow Bob from his row; a second tap only says he is followed already
		int bobsRow = indexOf(rows, bob);
		View row = rows.getView(bobsRow, null, list);
		assertEquals(str(R.string.hotparent_text_unattention), ((TextView) row.findViewById(R.id.text_hotparent_tofocus)).getText().toString());
		row.findViewById(R.id.text_hotparent_tofocus).performClick();
		// Waits until the row's bean has uaStatus 0, the value that marks a followed user.
		waitFor(() -> ((HotParentBean) rows.getItem(bobsRow)).getUaStatus() == 0);
		assertEquals(str(R.string.focus_ok), toast());
		assertTrue(follows(ann, bob));
		row = rows.getView(bobsRow, null, list);
		assertEquals(str(R.string.hotparent_text_attention), ((TextView) row.findViewById(R.id.text_hotparent_tofocus)).getText().toString());
		// Lets a second of looper time pass, then taps again; on a followed row the
		// already-followed toast is read at once, without waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.findViewById(R.id.text_hotparent_tofocus).performClick();
		assertEquals(str(R.string.toast_notice_focused), toast());

		// follow the first recommended parent from the strip's card
		RecyclerView.Adapter cards = strip.getAdapter();
		// The card is created and bound by hand through the adapter, which gives the first card's
		// view without laying out the RecyclerView.
		RecyclerView.ViewHolder card = cards.createViewHolder(strip, 0);
		cards.bindViewHolder(card, 0);
		String recommended = ((TextView) card.itemView.findViewById(R.id.text_hotparent_nickname)).getText().toString();
		int recommendedId = 0;
		synchronized (store) {
			// Matches the card's nickname to a user id; with equal nicknames the last match wins,
			// and no match leaves 0.
			for (Store.User u : store.users()) if (u.uNickName.equals(recommended)) recommendedId = u.uId;
		}
		final int target = recommendedId;
		assertEquals(str(R.string.hotparent_text_unattention), ((TextView) card.itemView.findViewById(R.id.text_hotparent_tofocus)).getText().toString());
		card.itemView.findViewById(R.id.text_hotparent_tofocus).performClick();
		waitFor(() -> {
			// Rebinding inside the condition is needed because the holder only shows the adapter's
			// data as of its last bind.
			cards.bindViewHolder(card, 0);
			return str(R.string.hotparent_text_attention).equals(((TextView) card.itemView.findViewById(R.id.text_hotparent_tofocus)).getText().toString());
		});
		assertTrue(follows(ann, target));

		// a row opens that parent's page
		list.performItemClick(rows.getView(bobsRow, null, list), list.getHeaderViewsCount() + bobsRow, bobsRow);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(SomeonePageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(String.valueOf(bob), page.getExtras().getString("userId"));

		// loading more: everyone fits on the first page, so the next one says there is no more
		screen.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor(() -> str(R.string.notice_load).equals(toast()));
		assertEquals(others, rows.getCount());
	}

	private static int indexOf(ListAdapter rows, int uId) {
		for (int i = 0; i < rows.getCount(); i++) {
			// The bean holds uId as a String, so the id is compared in string form; returns -1
			// when the user is not listed.
			if (((HotParentBean) rows.getItem(i)).getuId().equals(String.valueOf(uId))) return i;
		}
		return -1;
	}

	private static String repeat(char c, int n) {
		// Gives n copies of c; zero or a negative n gives an empty string.
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) b.append(c);
		return b.toString();
	}
}
