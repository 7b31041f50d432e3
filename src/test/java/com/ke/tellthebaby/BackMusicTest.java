package com.ke.tellthebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.util.MusicListPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** J17 choosing built-in background music and adding a local MP3. */
public class BackMusicTest extends AppTest {

	@Before
	public void freshInstall() {
		Sdcard.fresh();
	}

	static void playable(String path) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Lays out a list the test looks into: popups and lists are not drawn under Robolectric. */
	static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 1080, view.getMeasuredHeight());
		// The next layout pass puts the view back in its place on the screen.
		view.requestLayout();
	}

	/** Opens the music strip from the story page's music button and returns its list. */
	static RecyclerView openMusicStrip(NewRecordPageActivity page) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		page.backMusicButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
		assertTrue(popup instanceof MusicListPopup && popup.isShowing());
		layOut(popup.getContentView());
		return (RecyclerView) popup.getContentView().findViewById(R.id.recy_musiclistpop_musiclist);
	}

	/** The row at a position, scrolled into view. */
	static View row(RecyclerView list, int position) {
		list.scrollToPosition(position);
		layOut(list);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	static void pick(RecyclerView strip, int position) {
		row(strip, position).findViewById(R.id.text_recordpop_backmusiclist).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void userPicksABuiltInTrackAndAddsALocalMp3() throws Exception {
		// the splash copies the built-in tracks to the music folder
		Robolectric.buildActivity(StartPageActivity.class).setup();
		String lullaby = StoragePaths.backMusicDir + "aa.mp3";
		assertEquals(Files.size(Paths.get(lullaby)), app().getResources().openRawResource(R.raw.aa).available());

		NewRecordPageActivity page = StoryPageTest.openStory(1);
		RecyclerView strip = openMusicStrip(page);
		assertEquals(6, strip.getAdapter().getItemCount());
		playable(lullaby);
		pick(strip, 2);
		PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
		assertEquals("Lullaby", ((TextView) popup.getContentView().findViewById(R.id.text_musiclistpop_musicname)).getText().toString());
		assertEquals(lullaby, page.backMusicPath);
		popup.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// a phone's player answers a start with nothing loaded with an error, not a crash
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		pick(openMusicStrip(page), 1);
		assertNull("no background music", page.backMusicPath);
		shadowOf((android.app.Application) app()).getLatestPopupWindow().dismiss();
		RecyclerView again = openMusicStrip(page);
		String track = page.backMusicList.get(2).getPath();
		playable(track);
		pick(again, 2);
		assertEquals("a track chosen again", track, page.backMusicPath);
		shadowOf((android.app.Application) app()).getLatestPopupWindow().dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		// "Local music" opens the music library
		pick(openMusicStrip(page), 0);
		Intent more = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(LocalBackMusicActivity.class.getName(), more.getComponent().getClassName());
		LocalBackMusicActivity library = Robolectric.buildActivity(LocalBackMusicActivity.class, more).setup().get();
		RecyclerView rows = (RecyclerView) library.findViewById(R.id.recyc_localbackmusic);
		assertEquals(5, rows.getAdapter().getItemCount()); // the built-in title and its four tracks
		// hiding a built-in track takes it off the story page's strip
		row(rows, 1).findViewById(R.id.img_localbackmusic_add).performClick();
		playable(library.musicModels.get(2).getPath());
		row(rows, 2).findViewById(R.id.img_localbackmusic_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(library.musicPlayer.isPlaying());

		// the phone's library holds a 44.1 kHz and a 22.05 kHz song in one folder
		File music = new File(StoragePaths.externalRoot, "Music");
		File good = new File(music, "good.mp3");
		Files.createDirectories(music.toPath());
		Files.copy(app().getResources().openRawResource(R.raw.bb), good.toPath());
		File low = Sdcard.mp3(new File(music, "low.mp3"), 22050, 1.0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		for (File song : new File[] {good, low}) {
			ContentValues row = new ContentValues();
			row.put(MediaStore.Audio.Media.DISPLAY_NAME, song.getName());
			row.put(MediaStore.Audio.Media.DATA, song.getPath());
			row.put(MediaStore.Audio.Media.ARTIST, "Papa");
			app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
		}

		library.findViewById(R.id.btn_localbackmusic_scan).performClick();
		Intent scan = shadowOf(library).getNextStartedActivity();
		LocalBackMusicSubActivity folders = Robolectric.buildActivity(LocalBackMusicSubActivity.class, scan).setup().get();
		ListView folderList = (ListView) folders.findViewById(R.id.list_files);
		assertEquals(1, folderList.getAdapter().getCount());
		assertEquals("Music", ((java.util.Map<?, ?>) folderList.getAdapter().getItem(0)).get("filePath"));
		shadowOf(folderList).performItemClick(0);
		Intent songsIntent = shadowOf(folders).getNextStartedActivity();
		LocalBackMusicThirdActivity songs = Robolectric.buildActivity(LocalBackMusicThirdActivity.class, songsIntent).setup().get();
		ListView songList = (ListView) songs.findViewById(R.id.list_musics);
		layOut(songList);
		assertEquals(2, songList.getAdapter().getCount());
		int lowRow = "low.mp3".equals(songs.musicModels.get(0).getSongName()) ? 0 : 1;

		// a 22.05 kHz song is refused
		((CheckBox) songList.getChildAt(lowRow).findViewById(R.id.box_musics_select)).setChecked(true);
		songs.findViewById(R.id.btn_musics_sure).performClick();
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.music_unSupport), shadowOf(refusal).getMessage().toString());
		refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(songs.isFinishing());

		// the 44.1 kHz one is added and the library lists it
		((CheckBox) songList.getChildAt(lowRow).findViewById(R.id.box_musics_select)).setChecked(false);
		((CheckBox) songList.getChildAt(1 - lowRow).findViewById(R.id.box_musics_select)).setChecked(true);
		songs.findViewById(R.id.btn_musics_sure).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(songs.isFinishing());
		assertEquals(7, library.musicModels.size()); // the local title and the song come first, newest first
		assertEquals("good.mp3", library.musicModels.get(1).getSongName());

		// back on the story page the added song is chosen and the hidden track is gone
		library.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(page).receiveResult(more, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(good.getPath(), page.backMusicPath);
		assertEquals(6, page.backMusicList.size()); // two defaults, the song and the three built-ins left shown
	}
}
