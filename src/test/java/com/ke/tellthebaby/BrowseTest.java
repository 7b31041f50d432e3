/*
 * Robolectric tests that drive the app's browsing screens against the backend and its Store: the
 * home screen with its banner, grids and double-back exit, the screen each advert type opens, and
 * the discovery, category, special-album, album and search screens, plus list paging. The @Before
 * step logs user 2 in through shared preferences. Each test then launches a screen with an intent,
 * waits on a condition until the asynchronous replies have filled its views, taps views and checks
 * the intent the screen started next. Timed work such as the banner auto-scroll or the double-back
 * window is reached by moving the main looper's clock. Tests that seed or read the shared Store
 * hold its lock while doing so.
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
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.GuideDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stub.backend.Store;

/** J7 home, J8 promoted targets, J9 discovery, J10 category, J11 special albums, J12 album, J13 search. */
public class BrowseTest extends AppTest {

	@Before
	public void logIn() {
		// Marks user 2 as logged in and sets the home-guide flag to false, so the guide dialog
		// stays hidden; only the first home test removes the key to make the guide appear.
		prefs().edit().putString("userId", "2").putBoolean("isLogin", true).putBoolean("isShowHomeGuide", false).commit();
	}

	private static void idle(long millis) {
		// Runs the main-looper tasks that fall due within this many milliseconds of looper time,
		// so timers are reached without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of one view in a list row as the adapter draws it. */
	private static String rowText(AbsListView list, int position, int textId) {
		// A null convert view makes the adapter inflate a fresh row, so the check sees the text
		// exactly as bound for that position, whether or not the row is on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	/** Item rows of a CustomListView: its adapter counts the pull header and the load-more footer too. */
	private static int rows(CustomListView list) {
		// Counts zero while no adapter is set yet, so waitFor conditions on the row count can be
		// checked before the first reply. Because the header takes position 0, the first item sits
		// at position 1, as in rowText(stories, 1, ...).
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	private static PopupWindow popup() {
		// Reads the popup Robolectric's application shadow recorded last; the search-type picker
		// is read through this.
		return shadowOf((Application) app()).getLatestPopupWindow();
	}

	/** The view of the pager's page at this position (its fragment's view). */
	private static View page(ViewPager pager, int position) {
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
	}

	// ---- J7 ----

	@Test
	public void homeShowsBannersGridsAndStoresTheWebLinks() throws Exception {
		// Removing the guide key makes home show its first-run guide, and hasNotice is set so the
		// red dot on the Mine icon is visible.
		prefs().edit().remove("isShowHomeGuide").putBoolean("hasNotice", true).commit();
		HomeActivity home = launch(HomeActivity.class, new Intent());
		Dialog guide = null;
		// Keeps the last GuideDialog among the dialogs shown so far and ignores any other dialog.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GuideDialog) guide = d;
		assertTrue("the first-run guide shows", guide.isShowing());
		// Showing the guide writes the flag back as false, so the guide appears only once.
		assertFalse(prefs().getBoolean("isShowHomeGuide", true));
		((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse("a tap closes the guide", guide.isShowing());
		// The red dot follows the hasNotice flag set above.
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_home_redpoint).getVisibility());

		// Waits for both the banner images and the stored web links before any check below reads
		// them.
		waitFor(() -> home.advertImages.size() > 0 && prefs().contains("web5"));
		assertEquals(backend.baseUrl() + "/pages/faq.html", prefs().getString("web1", ""));
		// The five adverts the Store starts with give five banner images and one indicator dot
		// each.
		assertEquals(5, home.advertImages.size());
		assertEquals(5, home.pointContainer.getChildCount());
		GridView albums = home.findViewById(R.id.gl_select);
		GridView stories = home.findViewById(R.id.gl_recom);
		// Each title is drawn through the adapter, so the first three albums are checked in the
		// order the server sent them.
		assertEquals(Arrays.asList("格林童话", "安徒生童话", "伊索寓言"),
				Arrays.asList(rowText(albums, 0, R.id.home_alum_title), rowText(albums, 1, R.id.home_alum_title), rowText(albums, 2, R.id.home_alum_title)));
		assertEquals(4, stories.getAdapter().getCount());
		assertEquals("小红帽", rowText(stories, 0, R.id.home_story_title));

		ViewPager banner = home.titlePager;
		// 3.1 s of looper time is enough for one auto-scroll step, from page 0 to page 1, and the
		// dots follow it so that only the current one is enabled.
		idle(3100);
		assertEquals("the banner moves on by itself", 1, banner.getCurrentItem());
		assertTrue(home.pointContainer.getChildAt(1).isEnabled());
		assertFalse(home.pointContainer.getChildAt(0).isEnabled());

		LocalBroadcastManager player = LocalBroadcastManager.getInstance(home);
		// playState 0 starts the spin animation on the play icon and playState 1 clears it.
		// idle(10) lets each local broadcast reach its receiver on the main looper before the
		// check.
		player.sendBroadcast(new Intent("com.ke.tellthebaby.ChangePlayerState").putExtra("playState", 0));
		idle(10);
		assertNotNull("playing spins the play icon", home.playImage.getAnimation());
		player.sendBroadcast(new Intent("com.ke.tellthebaby.ChangePlayerState").putExtra("playState", 1));
		idle(10);
		assertNull(home.playImage.getAnimation());

		ViewPager pages = home.findViewById(R.id.vp_page);
		// The tab texts switch the lower pager, and only the chosen tab is marked selected.
		home.findViewById(R.id.tv_tuijian).performClick();
		assertEquals(1, pages.getCurrentItem());
		assertTrue(home.findViewById(R.id.tv_tuijian).isSelected());
		assertFalse(home.findViewById(R.id.tv_jingxuan).isSelected());
		home.findViewById(R.id.tv_huiben).performClick();
		assertTrue(home.findViewById(R.id.tv_huiben).isSelected());

		// A null view at position 1 picks the second album, id 2. The test reads the intent home
		// started next instead of opening that screen.
		albums.performItemClick(null, 1, 0);
		Intent album = next(home);
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(2, album.getIntExtra("albId", 0));
		stories.performItemClick(null, 0, 0);
		assertEquals(1, next(home).getIntExtra("storyId", 0));
		// The search box opens the search screen with searchType 1, the same type discovery's
		// search icon sends.
		home.findViewById(R.id.text_home_search).performClick();
		assertEquals(1, next(home).getIntExtra("searchType", -1));
		home.findViewById(R.id.img_home).performClick();
		assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
		assertEquals("opening Mine clears the red dot", View.GONE, home.findViewById(R.id.img_home_redpoint).getVisibility());
	}

	@Test
	public void homeBackTwiceExits() throws Exception {
		HomeActivity home = launch(HomeActivity.class, new Intent());
		// A single ACTION_DOWN event is reused, and onKeyDown is called directly on the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first press only shows the exit toast.
		assertEquals(text(R.string.exit), latestToast());
		assertFalse(home.isFinishing());
		// 2.1 s of looper time outlasts the exit window, so the next press only warns again and
		// the press right after it finishes the activity.
		idle(2100);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse("after 2 s a press only warns again", home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	// ---- J8 ----

	@Test
	public void eachAdTypeOpensItsScreen() throws Exception {
		// Adds three adverts to the Store's five, giving eight banners. Index 5 is type 5 with
		// info 1, index 6 is type 6 with info 0, and index 7 is type 4 with info 9.
		synchronized (store) {
			store.adverts.add(advert("5", "1"));
			store.adverts.add(advert("6", "0"));
			store.adverts.add(advert("4", "9"));
		}
		HomeActivity home = launch(HomeActivity.class, new Intent());
		waitFor(() -> home.advertImages.size() == 8);
		// Row i holds the activity banner i must open and, when not null, the extra key and its
		// expected value as text. The first five rows follow the Store's starting adverts.
		String[][] expected = {
				{NewRecordPageActivity.class.getName(), "storyId", "5"},
				{AlbumActivity.class.getName(), "albId", "1"},
				{WebPageActivity.class.getName(), "url", backend.baseUrl() + "/pages/promo.html"},
				{EventApplyActivity.class.getName(), "AcId", "1"},
				{ClassifyActivity.class.getName(), "albtId", "2"},
				{SomeonePageActivity.class.getName(), "userId", "1"},
				{StartPageActivity.class.getName(), null, null},
		};
		for (int i = 0; i < expected.length; i++) {
			home.advertImages.get(i).performClick();
			Intent target = next(home);
			assertNotNull("banner " + i, target);
			assertEquals(expected[i][0], target.getComponent().getClassName());
			if (expected[i][1] != null) {
				// The extra is compared through String.valueOf, so int and String extras share one
				// table; for example, albId 1 becomes "1".
				assertEquals(expected[i][2], String.valueOf(target.getExtras().get(expected[i][1])));
			}
		}
		home.advertImages.get(7).performClick();
		assertNull("type 4 opens nothing", next(home));
	}

	private static Store.Advert advert(String type, String info) {
		// Builds one advert for the Store from a type code and its info; every advert built here
		// gets the same image path.
		Store.Advert a = new Store.Advert();
		a.advType = type;
		a.advInfo = info;
		a.advImage = "img/banner-x.png";
		return a;
	}

	// ---- J9 ----

	@Test
	public void discoveryShowsTheFindReplyAndItsLinks() throws Exception {
		HomeActivity home = launch(HomeActivity.class, new Intent());
		// follow turns the click into a real DiscoveryActivity, so that screen's own views can be
		// checked.
		home.findViewById(R.id.show_iv1).performClick();
		DiscoveryActivity discovery = follow(home, DiscoveryActivity.class);
		GridView types = discovery.findViewById(R.id.grid_dicovery_classify);
		// The category grid gets its adapter only once discovery's data has come in, so all the
		// views below are read after that.
		waitFor(() -> types.getAdapter() != null);
		GridView specials = discovery.findViewById(R.id.grid_dicovery_specical);
		RecyclerView findUp = discovery.findViewById(R.id.recy_dicovery_findup);
		assertEquals(3, types.getAdapter().getCount());
		assertEquals("勇敢与分享", rowText(specials, 1, R.id.text_dicovery_specialhead));
		assertEquals(4, findUp.getAdapter().getItemCount());
		assertEquals("绘本馆", ((TextView) discovery.findViewById(R.id.text_dicovery_bookhead)).getText().toString());

		// The second category carries albtId 2.
		types.performItemClick(null, 1, 0);
		assertEquals(2, next(discovery).getIntExtra("albtId", 0));
		// A special-album tap sends the tapped index, every title and one album id per title
		// (albId0, albId1, ...). This is the same intent specialAlbumsShowOneListPerTab builds by
		// hand.
		specials.performItemClick(null, 1, 0);
		Intent special = next(discovery);
		assertEquals(1, special.getIntExtra("index", -1));
		assertEquals(Arrays.asList("好习惯养成", "勇敢与分享"), special.getStringArrayListExtra("titles"));
		assertEquals(12, special.getIntExtra("albId1", 0));
		// The help cell's link comes from the stored web4 value, so the test waits until web4 is
		// stored before binding the cell.
		waitFor(() -> prefs().contains("web4"));
		// The fourth find-up cell is created and bound directly through the adapter, so its views
		// can be tapped whatever the list has laid out.
		RecyclerView.ViewHolder help = findUp.getAdapter().createViewHolder(findUp, 0);
		findUp.getAdapter().bindViewHolder(help, 3);
		assertEquals("帮助", ((TextView) help.itemView.findViewById(R.id.text_dicovery_findupheading)).getText().toString());
		help.itemView.findViewById(R.id.frame_dicovery_imgcontainer).performClick();
		Intent web = next(discovery);
		assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(prefs().getString("web4", ""), web.getStringExtra("url"));
		discovery.findViewById(R.id.img_search).performClick();
		assertEquals(1, next(discovery).getIntExtra("searchType", -1));
		discovery.findViewById(R.id.relative_dicovery_bookcontainer).performClick();
		// The picture-book section only shows a notice toast.
		assertEquals(text(R.string.toast_notice), latestToast());
	}

	// ---- J10 ----

	@Test
	public void categoryShowsItsStoriesAndAlbums() throws Exception {
		// Category 1 has four stories and one album in the data the checks below expect.
		ClassifyActivity classify = launch(ClassifyActivity.class, new Intent().putExtra("albtId", 1));
		ViewPager pager = classify.findViewById(R.id.pager_classify_display);
		TabLayout tabs = classify.findViewById(R.id.tab_classify_label);
		assertEquals(2, tabs.getTabCount());
		// Tab labels are padded with three spaces on each side, and the check includes that
		// padding.
		assertEquals("   " + text(R.string.tab_album) + "   ", tabs.getTabAt(1).getText().toString());
		CustomListView stories = page(pager, 0).findViewById(R.id.list_fragment);
		// Waits for the four stories; position 1 is the first story because the pull header takes
		// position 0.
		waitFor(() -> rows(stories) == 4);
		assertEquals("小红帽", rowText(stories, 1, R.id.text_story_name));
		// Position 2 is the second story, id 2.
		stories.performItemClick(null, 2, 0);
		assertEquals(2, next(classify).getIntExtra("storyId", 0));

		// Selects the album tab before page 1's list is read.
		tabs.getTabAt(1).select();
		CustomListView albums = page(pager, 1).findViewById(R.id.list_fragment);
		waitFor(() -> rows(albums) == 1);
		// The album row is drawn directly, and the tap goes to the square container view inside
		// that row.
		View row = albums.getAdapter().getView(1, null, albums);
		assertEquals("安徒生童话", ((TextView) row.findViewById(R.id.text_classify_name2)).getText().toString());
		row.findViewById(R.id.square_container2).performClick();
		Intent album = next(classify);
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(2, album.getIntExtra("albId", 0));
	}

	// ---- J11 ----

	@Test
	public void specialAlbumsShowOneListPerTab() throws Exception {
		// Builds the intent discovery sends: index picks the starting tab, titles name the tabs,
		// and albIdN is the album id of tab N.
		Intent intent = new Intent().putExtra("index", 1)
				.putStringArrayListExtra("titles", new ArrayList<>(Arrays.asList("好习惯养成", "勇敢与分享")))
				.putExtra("albId0", 11).putExtra("albId1", 12);
		StoryLivingHabitActivity habit = launch(StoryLivingHabitActivity.class, intent);
		ViewPager pager = habit.findViewById(R.id.pager_livinghabit);
		// The pager opens on the tab that index gives.
		assertEquals(1, pager.getCurrentItem());
		CustomListView second = page(pager, 1).findViewById(R.id.list_living);
		waitFor(() -> rows(second) == 3);
		// Position 2 is the second story of album 12.
		assertEquals("丑小鸭", rowText(second, 2, R.id.text_story_name));
		second.performItemClick(null, 2, 0);
		assertEquals(3, next(habit).getIntExtra("storyId", 0));

		// The tab labels carry view ids equal to their index, so id 0 is the first label; tapping
		// it moves the pager to page 0.
		habit.findViewById(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		CustomListView first = page(pager, 0).findViewById(R.id.list_living);
		waitFor(() -> rows(first) == 3);
		assertEquals("龟兔赛跑", rowText(first, 1, R.id.text_story_name));
	}

	// ---- J12 ----

	private AlbumActivity openAlbum(int albId) {
		return launch(AlbumActivity.class, new Intent().putExtra("albId", albId));
	}

	@Test
	public void albumShowsStoriesDetailsAndRelatedAlbums() throws Exception {
		// Album 1 lists two stories, at positions 1 and 2.
		AlbumActivity album = openAlbum(1);
		ViewPager pager = album.findViewById(R.id.pager_album_display);
		CustomListView stories = page(pager, 0).findViewById(R.id.list_fragment);
		waitFor(() -> rows(stories) == 2);
		assertEquals("白雪公主", rowText(stories, 2, R.id.text_story_name));
		// The store button's text is read as the album's collected state; for user 2, album 1
		// starts at "1".
		assertEquals("1", album.storeButton.getText().toString());

		// The intro text is filled in after the story list, so it is waited for separately.
		waitFor(() -> ((TextView) album.findViewById(R.id.text_details_intro)).getText().length() > 0);
		assertEquals("格林兄弟收集整理的德国民间童话。", ((TextView) album.findViewById(R.id.text_details_intro)).getText().toString());
		assertEquals(2, ((GridView) album.findViewById(R.id.grid_details_label)).getAdapter().getCount());

		((TabLayout) album.findViewById(R.id.tab_album_label)).getTabAt(2).select();
		// Tab 2 holds the related albums, and that page's list has the same view id as the stories
		// page.
		CustomListView related = page(pager, 2).findViewById(R.id.list_fragment);
		waitFor(() -> rows(related) == 2);
		assertEquals("安徒生童话", rowText(related, 1, R.id.text_classify_name1));
	}

	@Test
	public void collectThenUncollectAnAlbum() throws Exception {
		// For album 2 the button first shows "0" while storeState reads 1.
		AlbumActivity album = openAlbum(2);
		waitFor(() -> "0".equals(album.storeButton.getText().toString()));
		assertEquals(1, album.storeState);
		// A second AlbumActivity for album 1 is launched and kept alive, so the first screen's
		// button must keep its own state for album 2 when it is tapped later.
		AlbumActivity related = openAlbum(1); // a related album opened from it, then back
		waitFor(() -> "1".equals(related.storeButton.getText().toString()));

		album.storeButton.performClick();
		waitFor(() -> "1".equals(album.storeButton.getText().toString()));
		assertEquals(text(R.string.store_ok), latestToast());
		synchronized (store) {
			// The Store's record of user 2 now lists exactly album 2.
			assertEquals(Arrays.asList(2), store.findUser(2).favAlbums);
		}

		// Lets one second of looper time pass before the next tap.
		idle(1000);
		album.storeButton.performClick();
		waitFor(() -> "0".equals(album.storeButton.getText().toString()));
		assertEquals(text(R.string.disstore_ok), latestToast());
		synchronized (store) {
			assertTrue(store.findUser(2).favAlbums.isEmpty());
			// With the album marked offline, the next collect attempt is refused. The server's
			// message appears in an alert dialog, and the button stays at "0".
			store.album(2).offline = true;
		}

		idle(1000);
		album.storeButton.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("a taken-down album shows the server's notice", "该专辑已下架",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("0", album.storeButton.getText().toString());
	}

	// ---- J13 ----

	private static SearchPageActivity openSearch() {
		// searchType 1 opens the page on story search.
		return launch(SearchPageActivity.class, new Intent().putExtra("searchType", 1));
	}

	private static void search(SearchPageActivity page, String query) {
		((EditText) page.findViewById(R.id.edit_search_input)).setText(query);
		page.findViewById(R.id.text_search_search).performClick();
		idle(1000);
	}

	@Test
	public void searchByTypeShowsMatchesAndOpensThem() throws Exception {
		SearchPageActivity page = openSearch();
		assertEquals(text(R.string.search_text_story), page.typeText.getText().toString());
		search(page, "狼来了");
		waitFor(() -> rows(page.listView) == 1);
		// A story row shows its title and its album on two lines.
		assertEquals("狼来了\n伊索寓言", rowText(page.listView, 1, R.id.text_story_name));

		page.typeText.performClick();
		// The type picker is a popup; tapping its album entry switches both the search type and
		// the label.
		popup().getContentView().findViewById(R.id.text_search_album).performClick();
		assertEquals(text(R.string.search_text_album), page.typeText.getText().toString());
		search(page, "童话");
		waitFor(() -> rows(page.listView) == 2);
		assertEquals("格林童话", rowText(page.listView, 1, R.id.text_album_name));
		// Position 2 is the second album, id 2.
		page.listView.performItemClick(null, 2, 0);
		assertEquals(2, next(page).getIntExtra("albId", 0));

		idle(1000);
		page.typeText.performClick();
		// Switches to person search; there, the tapped row sends the user id as a String extra,
		// unlike the int ids above.
		popup().getContentView().findViewById(R.id.text_search_person).performClick();
		search(page, "爸爸");
		waitFor(() -> rows(page.listView) == 1);
		assertEquals("乐乐爸爸", rowText(page.listView, 1, R.id.text_minepersonsub_name));
		page.listView.performItemClick(null, 1, 0);
		assertEquals("2", next(page).getStringExtra("userId"));

		// A query with no match hides the list and shows the no-data text.
		search(page, "没有这个人");
		waitFor(() -> page.noDataText.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.listView.getVisibility());
	}

	@Test
	public void emptySearchTextIsRefused() throws Exception {
		SearchPageActivity page = openSearch();
		// A query of only spaces counts as empty: the page shows a toast and sends no search.
		search(page, "   ");
		assertEquals(text(R.string.toast_notice_null), latestToast());
		// A real sleep followed by looper time gives any reply a chance to arrive, so the checks
		// below would see a result if a request had gone out.
		Thread.sleep(300);
		idle(100);
		assertFalse(page.hasResult);
		assertEquals(0, rows(page.listView));
		assertEquals(View.GONE, page.noDataText.getVisibility());
	}

	// ---- paging ----

	@Test
	public void pagingStopsOnErrCode2() throws Exception {
		synchronized (store) {
			// Twenty users whose nicknames match fill the first load; pageIndex then holds 20, the
			// number of rows loaded so far.
			for (int i = 0; i < 20; i++) store.createUser("paging-" + i).uNickName = "翻页家长" + i;
		}
		SearchPageActivity page = launch(SearchPageActivity.class, new Intent().putExtra("searchType", 0));
		search(page, "翻页家长");
		waitFor(() -> rows(page.listView) == 20);
		assertEquals(20, page.pageIndex);
		// tapLoadMore returns whether the footer started a load. With nothing left, the server
		// answers errCode 2; the app shows the notice_load toast, and the footer stops loading
		// after that.
		assertTrue(tapLoadMore(page.listView));
		waitFor(() -> text(R.string.notice_load).equals(latestToast()));
		assertEquals(20, rows(page.listView));
		assertFalse("the footer no longer loads", tapLoadMore(page.listView));

		ClassifyActivity classify = launch(ClassifyActivity.class, new Intent().putExtra("albtId", 1));
		CustomListView stories = page(classify.findViewById(R.id.pager_classify_display), 0).findViewById(R.id.list_fragment);
		waitFor(() -> rows(stories) == 4);
		// Clears the toast history, so the wait below sees a toast from this list and not from the
		// search page.
		ShadowToast.reset();
		assertTrue(tapLoadMore(stories));
		waitFor(() -> text(R.string.notice_load).equals(latestToast()));
		assertEquals(4, rows(stories));
		assertFalse(tapLoadMore(stories));
	}
}
