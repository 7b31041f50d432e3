/*
 * Tests the login screen's four buttons and how the server's reply steers the next screen. Setup
 * installs two packages in the shadow package manager and stores a device id. launch keeps the
 * ActivityController in screen so that nextScreen can finish the activity's lifecycle once it is
 * finishing. assertRegistered waits until the backend store holds a user with the given open id
 * and a non-empty push registration id, then matches it against the preferences. One test
 * registers a new user through each button; the other covers a repeat guest login and an empty
 * device id.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ke.tellthebaby.jpush.JPushManager;
import com.ke.tellthebaby.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Store;

/** J5 log in / register: QQ, WeChat, Weibo and guest. */
public class LoginTest extends AppTest {

	@Before
	public void installQqAndWeChat() {
		// Only packageName is filled in, on both the PackageInfo and its ApplicationInfo, which is
		// enough for the screen to see these apps as installed.
		for (String name : new String[] { "com.tencent.mobileqq", "com.tencent.mm" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = name;
			shadowOf(app().getPackageManager()).installPackage(info);
		}
		// the splash stores the device id before anyone reaches the login screen
		prefs().edit().putString("imei", "865372020000001").commit();
	}

	/**
	 * Reassigned on every launch, so nextScreen always acts on the most recently launched screen.
	 */
	private ActivityController<LoginActivity> screen;

	private LoginActivity launch() {
		screen = Robolectric.buildActivity(LoginActivity.class).setup();
		return screen.get();
	}

	/** Waits for the login screen to finish, names the screen it opened and closes it. */
	private String nextScreen(LoginActivity login) throws Exception {
		waitFor(() -> login.isFinishing());
		// Takes the finished screen through pause, stop and destroy before the next launch.
		screen.pause().stop().destroy();
		return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
	}

	/** The stored login matches a user the stand-in server created with this open id and push id. */
	private void assertRegistered(String openId, int loginType, String nickname) throws Exception {
		// The user row can exist before its registration id is filled in, so the wait is on a
		// non-empty id, not just on the row.
		waitFor(() -> {
			synchronized (store) {
				Store.User u = store.findUserByOpenId(openId);
				return u != null && !u.registrationId.isEmpty();
			}
		});
		synchronized (store) {
			Store.User u = store.findUserByOpenId(openId);
			assertEquals(String.valueOf(u.uId), prefs().getString("userId", ""));
			assertEquals(nickname, u.uNickName);
			assertEquals(JPushManager.getInstance().getRegistrationId(app()), u.registrationId);
		}
		assertTrue(prefs().getBoolean("isLogin", false));
		assertEquals(loginType, prefs().getInt("loginType", -1));
		// A fresh registration stores isNewUser 0, the value that sends the user to the guide.
		assertEquals(0, prefs().getInt("isNewUser", -1));
	}

	@Test
	public void eachOfTheFourWaysRegistersANewUserAndOpensTheGuide() throws Exception {
		LoginActivity login = launch();
		login.findViewById(R.id.linear_login_qq).performClick();
		assertEquals(GuidePageActivity.class.getName(), nextScreen(login));
		// Each button stores its own nickname key, which must match the shared userNickname.
		String qqNick = prefs().getString("nickname", "");
		assertTrue(qqNick.startsWith("qq_"));
		assertEquals(qqNick, prefs().getString("userNickname", ""));
		assertRegistered(prefs().getString("openId", ""), 0, qqNick);

		login = launch();
		login.findViewById(R.id.linear_login_wx).performClick();
		// This button starts WXEntryActivity; building it with the same intent delivers the answer
		// that lets the login screen finish.
		Intent weChatAnswer = shadowOf(login).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), weChatAnswer.getComponent().getClassName());
		Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer).setup();
		assertEquals(GuidePageActivity.class.getName(), nextScreen(login));
		String wxNick = prefs().getString("wx_nickname", "");
		assertTrue(wxNick.startsWith("微信用户"));
		assertEquals(wxNick, prefs().getString("userNickname", ""));
		assertRegistered(prefs().getString("wx_openid", ""), 1, wxNick);

		login = launch();
		login.findViewById(R.id.linear_login_wb).performClick();
		assertEquals(GuidePageActivity.class.getName(), nextScreen(login));
		String wbNick = prefs().getString("wb_nickname", "");
		// This nickname is a fixed prefix plus the stored uid.
		assertEquals("weibo_" + prefs().getString("wb_uid", ""), wbNick);
		assertEquals(wbNick, prefs().getString("userNickname", ""));
		assertRegistered(prefs().getString("wb_uid", ""), 2, wbNick);

		login = launch();
		login.findViewById(R.id.img_login_visitor).performClick();
		assertEquals(GuidePageActivity.class.getName(), nextScreen(login));
		assertEquals(app().getString(R.string.dialog_title), ShadowToast.getTextOfLatestToast());
		String uId = prefs().getString("userId", "");
		// A guest registers with the stored device id as its open id and gets a nickname of a
		// fixed prefix plus its user id.
		assertRegistered("865372020000001", 3, "游客" + uId);
	}

	@Test
	public void registerReplyFlagSendsNewUsersToTheGuideAndKnownOnesHome() throws Exception {
		LoginActivity login = launch();
		login.findViewById(R.id.img_login_visitor).performClick();
		assertEquals(GuidePageActivity.class.getName(), nextScreen(login));
		String uId = prefs().getString("userId", "");

		login = launch();
		login.findViewById(R.id.img_login_visitor).performClick();
		// The same device id maps to the same user, so the reply sets isNewUser to 1, routes home
		// and stores the avatar address built from the user id.
		assertEquals(HomeActivity.class.getName(), nextScreen(login));
		assertEquals(uId, prefs().getString("userId", ""));
		assertEquals(1, prefs().getInt("isNewUser", -1));
		assertEquals(store.url("img/avatar-" + uId + ".png"), prefs().getString("userHeadImgUrl", ""));

		// With an empty device id, the guest login shows the network error, leaves the screen open
		// and keeps the earlier userId.
		prefs().edit().putString("imei", "").commit();
		login = launch();
		login.findViewById(R.id.img_login_visitor).performClick();
		waitFor(() -> app().getString(R.string.netword_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals(uId, prefs().getString("userId", ""));
	}
}
