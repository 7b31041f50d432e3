/*
 * Wraps the tellthebaby SQLite database made by TellDbHelper, with inserts, queries, updates and
 * deletes on the story table mediatable and the background music table backmusictable. A caller
 * constructs it, calls open() to obtain the writable database and then calls close(). Every data
 * method uses the database field set by open(). Queries return raw Cursors, which the caller must
 * close.
 */
package com.ke.tellthebaby.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class StoryDatabase {
	private final Context context;
	/**
	 * Null until open() runs, so calling any data method earlier throws NullPointerException.
	 */
	private SQLiteDatabase database;
	private TellDbHelper dbHelper;

	public StoryDatabase(Context context) {
		this.context = context;
		dbHelper = new TellDbHelper(this.context);
	}

	/**
	 * Inserts one mediatable row and returns its row id, or -1 on failure. Name, cover, date and
	 * address go into not-null columns, so passing null for any of them makes the insert fail.
	 */
	public long insertStory(String name, int recId, String cover, String date,
			String address, int upload, int itemtype,int storyid) {
		ContentValues cv = new ContentValues();
		cv.put("storyname", name);
		cv.put("storyrecid", recId);
		cv.put("storycover", cover);
		cv.put("storydate", date);
		cv.put("storyadress", address);
		cv.put("storyupload", upload);
		cv.put("storyitemtype", itemtype);
		cv.put("storyid", storyid);
		return database.insert("mediatable", null, cv);
	}

	/**
	 * Same pattern for backmusictable; artist, album and standby may be null because those columns
	 * allow it.
	 */
	public long insertMusic(String musicname, String musicpath, int isshow,
			int isadd, String artist, String album, String standby) {
		ContentValues cv = new ContentValues();
		cv.put("musicname", musicname);
		cv.put("musicpath", musicpath);
		cv.put("isshow", isshow);
		cv.put("isadd", isadd);
		cv.put("artist", artist);
		cv.put("album", album);
		cv.put("standby", standby);
		return database.insert("backmusictable", null, cv);
	}

	/**
	 * Matches storyrecid against recId, which is bound as text. Unlike queryAllStories, this query
	 * does not select storyupload.
	 */
	public Cursor queryStoriesByRecId(int recId) {
		String columns[] = new String[] { "_id",
				"storyname", "storyrecid",
				"storycover", "storydate",
				"storyadress", "storyitemtype","storyid" };
		String where = "storyrecid=?";
		String selectArgs[] = new String[] { String.valueOf(recId) };
		Cursor c = database.query("mediatable", columns, where,
				selectArgs, null, null, null, null);
		return c;
	}

	public Cursor queryMusicByName(String musicname) {
		String columns[] = new String[] { "id",
				"musicname", "musicpath",
				"isshow", "isadd",
				"artist", "album",
				"standby" };
		String where = "musicname=?";
		String selectArgs[] = new String[] { musicname };
		Cursor c = database.query("backmusictable", columns, where,
				selectArgs, null, null, null, null);
		return c;
	}

	/**
	 * Creates or upgrades the database through TellDbHelper when needed, then returns this so that
	 * new StoryDatabase(ctx).open() can be chained.
	 */
	public StoryDatabase open() {
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Sets storyupload on every row with that storyrecid and returns true when at least one row
	 * changed.
	 */
	public boolean updateStoryUpload(int recId, int isUpload) {
		ContentValues cv = new ContentValues();
		cv.put("storyupload", isUpload);
		String where = "storyrecid=?";
		String selectArgs[] = new String[] { String.valueOf(recId) };
		int num = database.update("mediatable", cv, where,
				selectArgs);
		return num > 0;
	}

	public boolean updateMusicShow(int isShow, String musicName) {
		ContentValues cv = new ContentValues();
		cv.put("isshow", isShow);
		String where = "musicname=?";
		String selectArgs[] = new String[] { musicName };
		int num = database.update("backmusictable", cv, where,
				selectArgs);
		return num > 0;
	}

	/**
	 * Matches on storyname, so all rows that share the name are updated together.
	 */
	public boolean updateStoryByName(String name, int recId, int upload) {
		ContentValues cv = new ContentValues();
		cv.put("storyrecid", recId);
		cv.put("storyupload", upload);
		String where = "storyname=?";
		String selectArgs[] = new String[] { name };
		int num = database.update("mediatable", cv, where,
				selectArgs);
		return num > 0;
	}

	public boolean updateMusicName(String oldMusicName, String musicName) {
		ContentValues cv = new ContentValues();
		cv.put("musicname", musicName);
		String where = "musicname=?";
		String selectArgs[] = new String[] { oldMusicName };
		int num = database.update("backmusictable", cv, where,
				selectArgs);
		return num > 0;
	}

	/**
	 * Closing the helper closes the database opened in open(). Data calls made after this fail
	 * until open() is called again.
	 */
	public void close() {
		dbHelper.close();
	}

	public boolean deleteStory(String recName) {
		String where = "storyname=?";
		String selectArgs[] = new String[] { recName };
		int num = database
				.delete("mediatable", where, selectArgs);
		return num > 0;
	}

	public Cursor queryAllMusic() {
		String columns[] = new String[] { "id",
				"musicname", "musicpath",
				"isshow", "isadd",
				"artist", "album",
				"standby" };
		Cursor c = database.query("backmusictable", columns, null,
				null, null, null, "id desc");
		return c;
	}

	/**
	 * Returns all stories, newest first, ordered by the autoincrement _id descending.
	 */
	public Cursor queryAllStories() {
		Cursor c = database.query("mediatable",
				new String[] { "_id", "storyname",
						"storyrecid", "storycover",
						"storydate", "storyadress",
						"storyupload", "storyitemtype", "storyid"},
				null, null, null, null, "_id desc");
		return c;
	}
}
