package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ke.tellthebaby.fragment.MineCommentFragment1;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stub.backend.Store;

/** J25 comments, J26 replies, J27 listening to others, J28 a user's page, J29 following, J30 hot parents. */
public class SocialTest extends AppTest {

	// ---- users and records ----

	/** Makes a user the way the app does, through REGISTER, and returns its id. */
	private int register(String openId, String nick) throws Exception {
		JsonObject msg = new JsonObject();
		msg.addProperty("uOpenId", openId);
		msg.addProperty("uNickName", nick);
		JsonObject data = new JsonObject();
		data.addProperty("type", "REGISTER");
		data.addProperty("msg", msg.toString());
		data.addProperty("uId", "");
		HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/msgHandler.action").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(("data=" + URLEncoder.encode(data.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return JsonParser.parseString(in.next()).getAsJsonObject().get("uId").getAsInt();
		}
	}

	private static void logIn(int uId) {
		prefs().edit().putString("userId", String.valueOf(uId)).putBoolean("isLogin", true).commit();
	}

	private int recordOf(int uId) {
		synchronized (store) {
			return store.addRecord(uId, 1).recId;
		}
	}

	private List<Store.Comment> commentsOn(int recId) {
		synchronized (store) {
			return new ArrayList<Store.Comment>(store.commentsOf(recId));
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String str(int id) {
		return app().getString(id);
	}

	// ---- J25 comments ----

	private static CriticismActivity openComments(int recId) throws Exception {
		Intent intent = new Intent(app(), CriticismActivity.class).putExtra("recId", recId);
		CriticismActivity screen = Robolectric.buildActivity(CriticismActivity.class, intent).setup().get();
		waitFor(() -> screen.firstLoaded || screen.noticeText.getVisibility() == View.VISIBLE);
		return screen;
	}

	/** Types into the comment field and taps send, waiting for the list to change. */
	private static void send(CriticismActivity screen, String text) throws Exception {
		int before = screen.critiqueList.size();
		EditText field = (EditText) screen.findViewById(R.id.Edit_Text_info);
		field.setText(text);
		screen.findViewById(R.id.Criticism_Send).performClick();
		waitFor(() -> screen.critiqueList.size() > before);
	}

	private static View row(CriticismActivity screen, int position) {
		return screen.adapter.getView(position, null, screen.listView);
	}

	@Test
	public void j25TwoParentsCommentReplyAndDeleteTheirOwn() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int annsRecord = recordOf(ann);

		logIn(bob);
		CriticismActivity bobs = openComments(annsRecord);
		assertEquals(View.VISIBLE, bobs.noticeText.getVisibility());
		send(bobs, "Lovely voice");
		assertEquals("Lovely voice", commentsOn(annsRecord).get(0).cInfo);
		assertEquals(1, bobs.adapter.getCount());
		assertEquals("", ((EditText) bobs.findViewById(R.id.Edit_Text_info)).getText().toString());

		logIn(ann);
		CriticismActivity anns = openComments(annsRecord);
		assertEquals(1, anns.adapter.getCount());
		View bobsRow = row(anns, 0);
		assertEquals("Bob", ((TextView) bobsRow.findViewById(R.id.Cr_Name)).getText().toString());
		assertEquals("Lovely voice", ((TextView) bobsRow.findViewById(R.id.Cr_Content)).getText().toString());
		bobsRow.findViewById(R.id.Cr_PL_Btn).performClick();
		EditText field = (EditText) anns.findViewById(R.id.Edit_Text_info);
		assertEquals("@Bob:", field.getText().toString());
		send(anns, field.getText() + "Thank you");
		Store.Comment reply = commentsOn(annsRecord).get(0);
		assertEquals("Thank you", reply.cInfo);
		assertEquals(bob, reply.touId);
		assertEquals("@Bob Thank you", ((TextView) row(anns, 0).findViewById(R.id.Cr_Content)).getText().toString());

		// a plain comment after a reply goes to no one
		send(anns, "Good night");
		assertEquals(0, commentsOn(annsRecord).get(0).touId);

		// Ann deletes her own newest comment
		row(anns, 0).findViewById(R.id.Cr_SC_Btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.text_dialog_sure).performClick();
		waitFor(() -> anns.adapter.getCount() == 2);
		assertEquals(2, commentsOn(annsRecord).size());
		assertFalse(confirm.isShowing());
	}

	@Test
	public void commentMustBeOneTo140CharactersCountingTheReplyName() throws Exception {
		int ann = register("open-ann", "Ann");
		int record = recordOf(ann);
		logIn(ann);
		CriticismActivity screen = openComments(record);
		EditText field = (EditText) screen.findViewById(R.id.Edit_Text_info);
		View sendButton = screen.findViewById(R.id.Criticism_Send);

		field.setText("");
		sendButton.performClick();
		idle();
		assertEquals(str(R.string.comment_null_notice), toast());

		field.setText(repeat('a', 141));
		sendButton.performClick();
		idle();
		assertEquals(str(R.string.comment_more_notice), toast());
		Thread.sleep(300);
		idle();
		assertEquals(0, commentsOn(record).size());

		send(screen, repeat('b', 140));
		assertEquals(140, commentsOn(record).get(0).cInfo.length());

		// replying: the "@Ann:" prefix is part of the 140
		row(screen, 0).findViewById(R.id.Cr_PL_Btn).performClick();
		field.setText(field.getText() + repeat('c', 136));
		sendButton.performClick();
		idle();
		assertEquals(str(R.string.comment_more_notice), toast());
		assertEquals(1, commentsOn(record).size());
	}

	@Test
	public void onlyOnesOwnCommentsOfferDelete() throws Exception {
		int ann = register("open-ann", "Ann"), bob = register("open-bob", "Bob");
		int record = recordOf(ann);
		logIn(bob);
		send(openComments(record), "From Bob");
		logIn(ann);
		CriticismActivity screen = openComments(record);
		send(screen, "From Ann");

		View own = row(screen, 0), other = row(screen, 1);
		assertEquals(View.VISIBLE, own.findViewById(R.id.Cr_SC_Btn).getVisibility());
		assertEquals(View.GONE, own.findViewById(R.id.Cr_PL_Btn).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.Cr_SC_Btn).getVisibility());
		assertEquals(View.VISIBLE, other.findViewById(R.id.Cr_PL_Btn).getVisibility());
	}

	// ---- J26 reply to a comment left for me ----

	/** Opens "my comments" and taps reply on the first comment left on my records. */
	private static ReplyCommentActivity replyFromMyComments() throws Exception {
		PerCommentSubActivity mine = Robolectric.buildActivity(PerCommentSubActivity.class).setup().get();
		Fragment received = mine.getSupportFragmentManager().getFragments().get(0);
		assertTrue(received instanceof MineCommentFragment1);
		ListView list = (ListView) received.getView().findViewById(R.id.list_commlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		rows.getView(0, null, list).findViewById(R.id.inform_reply).performClick();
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
		int bobsTo = commentsOn(annsRecord).get(0).touId;

		logIn(ann);
		ReplyCommentActivity reply = replyFromMyComments();
		assertEquals(annsRecord, reply.getIntent().getExtras().getInt("recId"));
		((EditText) reply.findViewById(R.id.edit_tv_intro)).setText("Thanks Bob");
		reply.findViewById(R.id.tv_send).performClick();
		waitFor(reply::isFinishing);
		assertEquals(str(R.string.errcode_success), toast());
		Store.Comment sent = commentsOn(annsRecord).get(0);
		assertEquals(ann, sent.uId);
		assertEquals("Thanks Bob", sent.cInfo);
		assertEquals(bobsTo, sent.touId);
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
		assertEquals("-1" + str(R.string.plaease_inform_num1), counter.getText().toString());
		sendButton.performClick();
		assertEquals(str(R.string.plaease_inform_num2), toast());
		field.setText("");
		assertEquals(str(R.string.plaease_inform_num), counter.getText().toString());
		sendButton.performClick();
		assertEquals(str(R.string.comment_null_notice), toast());
		Thread.sleep(300);
		idle();
		assertFalse(reply.isFinishing());
		assertEquals(1, commentsOn(annsRecord).size());
	}

	private static String repeat(char c, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) b.append(c);
		return b.toString();
	}
}
