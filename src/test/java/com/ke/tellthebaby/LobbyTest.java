/*
 * Tests the intro pager and where leaving it leads. dot() reads the drawable resource an indicator
 * dot was created from. enter() moves to the last page, optionally ticks the "don't show again"
 * box, taps enter and returns the class name of the next screen. The first test checks that
 * exactly one dot is selected on each page and that ticking the box clears isLobbyDisplay. The
 * second shows the route chosen from userId, isNewUser and babybirthday in the preferences.
 */
package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J4 the intro lobby. */
public class LobbyTest extends AppTest {

	private static LobbyPageActivity launch() {
		return Robolectric.buildActivity(LobbyPageActivity.class).setup().get();
	}

	private static int dot(LobbyPageActivity lobby, int i) {
		// getCreatedFromResId returns the resource id the drawable was inflated from, so it can be
		// compared with R.drawable ids.
		return shadowOf(lobby.pointImages[i].getBackground()).getCreatedFromResId();
	}

	/** Swipes to the last page, optionally ticks "don't show again", taps the entry and names the next screen. */
	private static String enter(LobbyPageActivity lobby, boolean dontShowAgain) {
		ViewPager pager = (ViewPager) lobby.findViewById(R.id.vwpg_lobby_pager);
		// Index 4 is the last of the five pages, the one holding the checkbox and the enter
		// button.
		pager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		if (dontShowAgain) {
			((CheckBox) pager.findViewById(R.id.chkbx_lobby_hint)).performClick();
		}
		pager.findViewById(R.id.btn_lobby_enter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lobby.isFinishing());
		return shadowOf(lobby).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstTimeUserPagesThroughTheLobbyAndGoesToLogin() {
		LobbyPageActivity lobby = launch();
		ViewPager pager = (ViewPager) lobby.findViewById(R.id.vwpg_lobby_pager);
		assertEquals(5, pager.getAdapter().getCount());
		for (int page = 0; page < 5; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < 5; i++) {
				// Only the dot at the current page index uses point_select; all four others use
				// point_unselect.
				assertEquals(i == page ? R.drawable.point_select : R.drawable.point_unselect, dot(lobby, i));
			}
		}
		assertEquals(LoginActivity.class.getName(), enter(lobby, true));
		assertFalse(prefs().getBoolean("isLobbyDisplay", true));
	}

	@Test
	public void lobbyExitRoutesByStoredLoginState() {
		assertEquals(LoginActivity.class.getName(), enter(launch(), false));
		assertTrue("unticked, the lobby shows again", prefs().getBoolean("isLobbyDisplay", true));

		// Preferences persist between launches here. No userId routes to login; a userId with
		// isNewUser unset or 0 routes to the guide; isNewUser 1 routes home; a stored babybirthday
		// also routes home.
		prefs().edit().putString("userId", "1001").commit();
		assertEquals(GuidePageActivity.class.getName(), enter(launch(), false));
		prefs().edit().putInt("isNewUser", 1).commit();
		assertEquals(HomeActivity.class.getName(), enter(launch(), false));
		prefs().edit().putInt("isNewUser", 0).commit();
		assertEquals(GuidePageActivity.class.getName(), enter(launch(), false));
		prefs().edit().putString("babybirthday", "2015-1-1").commit();
		assertEquals(HomeActivity.class.getName(), enter(launch(), false));
	}
}
