/*
 * Holds the app-wide player and user state in static fields that any screen reads and writes. It
 * also answers connection questions through ConnectivityManager and WifiManager. Each cache method
 * opens its own writable database and inserts one row per item, using the item's list index as
 * recOrder. It then closes the database and reloads recordMaps from the table, so after each cache
 * call recordMaps mirrors recdb. The cache methods only insert rows; clearRecords empties both the
 * table and recordMaps.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ke.tellthebaby.bean.MinuteBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.bean.NewestBean;
import com.ke.tellthebaby.bean.OptBean;
import com.ke.tellthebaby.bean.StoryBean;
import com.ke.tellthebaby.bean.TagsBean;
import com.ke.tellthebaby.listener.ScrollToTopListener;
import com.ke.tellthebaby.model.RecordModel;
import com.ke.tellthebaby.storage.RecDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state the screens and the player share (the play list, the current record, the user), the
 * network checks, and the play-list cache kept in RecDbHelper's recdb table.
 */
public class NetworkHelper {
	public static String playingCover, lastName, playingTitle, playingOwner, userHeadImgUrl, userId,
			userNickName, eventId;
	/** The playing record's order; "" until the first play (the lists test it with != ""). */
	public static String playingOrder = "";
	public static boolean dirty, enabled, isPlaying, repeatOne, offlineMode, paused, ready,
			syncing, uploading;
	/** True when the last checkNetworkState found a connection. */
	public static boolean networkAvailable;
	public static int playCount, savedDuration, savedPosition, playingRecId, commentCount;
	/** The list the play list came from; -1 until a list claims it. */
	public static int playListType = -1;
	public static MinuteBean currentMinute;
	public static StoryBean currentStory;
	public static List<OptBean> currentOptions;
	/** The play list as read from recdb: recId, recName, recCover, recUrl, recOwner, recRemark, recOrder. */
	public static List<Map<String, Object>> recordMaps = new ArrayList<Map<String, Object>>();
	public static List<Map<String, Object>> pendingRecords = new ArrayList<Map<String, Object>>();
	public static ScrollToTopListener loadCallback;

	public static void setLoadCallback(ScrollToTopListener callback) {
		loadCallback = callback;
	}

	/**
	 * Rows are written in list order with recOrder 0, 1, 2 and so on. The reload then replaces
	 * recordMaps with a new list object, whereas clearRecords empties the existing list in place.
	 */
	public static void cacheNewRecordViews(List<NewRecordViewBean> records, Context context) {
		SQLiteDatabase db = new RecDbHelper(context).getWritableDatabase();
		for (int i = 0; i < records.size(); i++) {
			NewRecordViewBean r = records.get(i);
			insertRecord(db, r.getRecId(), r.getsName(), r.getsStoryCover(), r.getAudPath(), r.getuNickName(), i);
		}
		db.close();
		recordMaps = loadRecordMaps(context);
	}

	public static void cacheNewestStories(List<NewestBean> stories, Context context) {
		SQLiteDatabase db = new RecDbHelper(context).getWritableDatabase();
		for (int i = 0; i < stories.size(); i++) {
			NewestBean s = stories.get(i);
			// Newest stories take their cover from sStoryImg, while new-record views take it from
			// sStoryCover.
			insertRecord(db, s.getRecId(), s.getsName(), s.getsStoryImg(), s.getAudPath(), s.getuNickName(), i);
		}
		db.close();
		recordMaps = loadRecordMaps(context);
	}

	public static void cacheTags(List<TagsBean> tags, Context context) {
		SQLiteDatabase db = new RecDbHelper(context).getWritableDatabase();
		for (int i = 0; i < tags.size(); i++) {
			TagsBean t = tags.get(i);
			insertRecord(db, t.getRecId(), t.getsName(), t.getsStoryImg(), t.getAudPath(), t.getuNickName(), i);
		}
		db.close();
		recordMaps = loadRecordMaps(context);
	}

	/**
	 * Local recordings play from their files; they are the user's own, so the user's name and
	 * avatar stand as owner and cover.
	 */
	public static void cacheRecordModels(List<RecordModel> records, Context context, SharedPreferences prefs) {
		SQLiteDatabase db = new RecDbHelper(context).getWritableDatabase();
		for (int i = 0; i < records.size(); i++) {
			RecordModel r = records.get(i);
			// When these preferences are missing, cover and owner are stored as empty strings.
			insertRecord(db, r.getRecId(), r.getRecName(), prefs.getString("userHeadImgUrl", ""), r.getAddress(),
					prefs.getString("userNickname", ""), i);
		}
		db.close();
		recordMaps = loadRecordMaps(context);
	}

	/**
	 * recId is turned into text with String.valueOf, so numeric and string ids are stored alike,
	 * and a null id becomes the text "null". recRemark is always written empty.
	 */
	private static void insertRecord(SQLiteDatabase db, Object recId, String name, String cover, String url,
			String owner, int order) {
		ContentValues values = new ContentValues();
		values.put("recId", String.valueOf(recId));
		values.put("recName", name);
		values.put("recCover", cover);
		values.put("recUrl", url);
		values.put("recOwner", owner);
		values.put("recRemark", "");
		values.put("recOrder", String.valueOf(order));
		db.insert("recdb", null, values);
	}

	/**
	 * Reads columns by position 1 to 7, so the column order of recdb must match these keys; column
	 * 0 is never read. Every value comes back as a String, including recId and recOrder. Rows
	 * arrive in table order, not sorted by recOrder.
	 */
	public static List<Map<String, Object>> loadRecordMaps(Context context) {
		List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = new RecDbHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from recdb", null);
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("recId", cursor.getString(1));
			map.put("recName", cursor.getString(2));
			map.put("recCover", cursor.getString(3));
			map.put("recUrl", cursor.getString(4));
			map.put("recOwner", cursor.getString(5));
			map.put("recRemark", cursor.getString(6));
			map.put("recOrder", cursor.getString(7));
			maps.add(map);
		}
		cursor.close();
		db.close();
		return maps;
	}

	public static boolean clearRecords(Context context) {
		SQLiteDatabase db = new RecDbHelper(context).getWritableDatabase();
		db.delete("recdb", null, null);
		db.close();
		// Emptied in place: the play-list page shows this same list object.
		recordMaps.clear();
		// Always returns true; a failing delete throws rather than returning false.
		return true;
	}

	/**
	 * Returns true only when at least one row matched. recordMaps is left as it is, so the deleted
	 * record stays in it until the next reload.
	 */
	public static boolean deleteRecord(Context context, String recId) {
		SQLiteDatabase db = new RecDbHelper(context).getWritableDatabase();
		int deleted = db.delete("recdb", "recId = ?", new String[] { recId });
		db.close();
		return deleted > 0;
	}

	public static void checkNetworkState(Context context) {
		// Stores the result so that callers can read networkAvailable later without querying the
		// system again.
		networkAvailable = isNetworkConnected(context);
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When the connectivity service is unavailable, every check below reports no connection.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifiNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileNetwork(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean hasConnectionOrMobileData(Context context) {
		return isNetworkConnected(context) || isMobileNetwork(context);
	}

	/**
	 * 0 no connection, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 another mobile network.
	 */
	public static int getNetworkTypeLevel(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Only mobile networks reach this switch. For example, HSPA gives 3 and LTE gives 4, while
		// HSPA+ or an unknown subtype on a connected non-Wi-Fi network falls to 5.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return 2;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return 3;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		default:
			return 5;
		}
	}

	/**
	 * The Wi-Fi signal on a scale of 0 (none) to 4 (strongest).
	 */
	public static int getWifiSignalLevel(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		// Asking for 5 levels yields 0 to 4, so a very weak RSSI near -100 dBm maps to 0 and a
		// strong one near -50 dBm maps to 4.
		return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
	}

	public static int getScreenWidth(Activity activity) {
		return UiUtils.getScreenWidth(activity);
	}
}
