/*
 * Opens the tellthebaby database at version 2 for StoryDatabase. A fresh install creates both
 * mediatable and backmusictable, while an upgrade from version 1 adds only backmusictable.
 */
package com.ke.tellthebaby.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TellDbHelper extends SQLiteOpenHelper {


	TellDbHelper(Context context) {
		super(context, "tellthebaby", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Any exception from either statement is printed and swallowed. If the first create fails,
		// the second is skipped and onCreate still returns normally.
		try {
			db.execSQL("create table mediatable ("
					+ "_id integer primary key autoincrement,"
					+ "storyname varchar(20) not null,"
					+ "storyrecid integer not null,"
					+ "storycover varchar(255) not null,"
					+ "storydate varchar(16) not null,"
					+ "storyadress varchar(255) not null,"
					+ "storyupload integer not null,"
					+ "storyitemtype integer not null,"
					+ "storyid integer not null" + ");");
			db.execSQL("create table backmusictable ("
					+ "id"
					+ " integer primary key autoincrement,"
					+ "musicname varchar(20) not null,"
					+ "musicpath varchar(255) not null,"
					+ "isshow integer not null,"
					+ "isadd integer not null,"
					+ "artist varchar(100),"
					+ "album varchar(100),"
					+ "standby varchar(255)" + ");");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// version 1 had no music table
		if(oldVersion==1){
			// This must stay identical to the backmusictable definition in onCreate so that
			// upgraded and fresh databases end up with the same schema.
			db.execSQL("create table backmusictable ("
					+ "id"
					+ " integer primary key autoincrement,"
					+ "musicname varchar(20) not null,"
					+ "musicpath varchar(255) not null,"
					+ "isshow integer not null,"
					+ "isadd integer not null,"
					+ "artist varchar(100),"
					+ "album varchar(100),"
					+ "standby varchar(255)" + ");");
		}
	}

}
