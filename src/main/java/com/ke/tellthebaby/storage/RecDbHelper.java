/*
 * Opens the SQLite file recdbdate.db at schema version 1. On first creation it makes a single
 * table, recdb, whose columns besides the autoincrement _id are all varchar.
 */
package com.ke.tellthebaby.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecDbHelper extends SQLiteOpenHelper {
	public RecDbHelper(Context context) {
		super(context, "recdbdate.db", null,
				1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table "
				+ "recdb"
				+ "("
				+ "_id"
				+ " integer primary key autoincrement,"
				+ "recId varchar,"
				+ "recName varchar,"
				+ "recCover varchar,"
				+ "recUrl varchar,"
				+ "recOwner varchar,"
				+ "recRemark varchar,"
				+ "recOrder varchar)");
	}

	/**
	 * The upgrade hook is empty, so raising the version passed to super would leave the existing
	 * recdb table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
