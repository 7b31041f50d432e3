/*
 * Reads and writes background-music rows and recorded-story rows through StoryDatabase. Each
 * method opens its own database, does one operation and closes it, and shows the notice toast if
 * an exception is thrown inside its try block. loadMusicList builds the picker list: two fixed
 * entries from the string array, then the stored rows that pass its column checks, and on a first
 * run (preference "isInitTable" missing or true) it also inserts and appends the four bundled
 * songs. recordDailyEntry keeps the last date prefix in preferences under "system_date" so it can
 * flag each stored story as the first of a new day or not.
 */
package com.ke.tellthebaby.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.model.BackMusicModel;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackMusicManager
{
    /**
     * Set by findMusicId to the id of the last name looked up, or -1 when no row matched.
     */
    private static long lastInsertedId;
    /**
     * Lines up with songNames by index: slots 0 and 1 are the two fixed entries with no resource
     * (-1), and slots 2 to 5 are the bundled songs. The length of 6 drives the first-run insert
     * loop.
     */
    private static int[] rawIds = {-1, -1, R.raw.aa, R.raw.bb, R.raw.cc, R.raw.dd};
    /**
     * Offset by two against rawIds and songNames, so song index i uses fileNames[i - 2]; i = 2
     * gives "aa.mp3" and i = 5 gives "dd.mp3".
     */
    private static String[] fileNames = {"aa.mp3", "bb.mp3", "cc.mp3", "dd.mp3"};
    /**
     * Replaced with a new empty list on every loadMusicList call, so it holds only the latest
     * load.
     */
    private static List<BackMusicModel> musicList;
    private static String[] songNames;
    private static String lastDate;
    private static SharedPreferences.Editor editor;

    /**
     * Returns the row id that StoryDatabase.insertMusic gives back, or -1 after showing the toast
     * if opening or inserting throws.
     */
    public static long insertMusic(String songname, String path, int order, int musictype, String musicalbum, String musicartist, String musicremark, Context context)
    {
        try {
            StoryDatabase database = new StoryDatabase(context);
            database.open();
            Long rowId = database.insertMusic(songname, path, order, musictype, musicalbum, musicartist, musicremark);
            database.close();
            return (rowId);
        } catch (Exception e) {
            ToastHelper.showToast(context, R.string.notice);
        }
        return -1;
    }

    public static List<BackMusicModel> loadMusicList(Context context, SharedPreferences preferences)
    {
        StoryDatabase database = null;
        Cursor musicCursor = null;
        try {
            musicList = new ArrayList<BackMusicModel>();
            // The array must hold at least six names, since indexes 0 to 5 are read below.
            songNames = context.getResources().getStringArray(R.array.backmusictypearray);
            //Add the first default entry
            BackMusicModel backMusic = new BackMusicModel();
            // Music id and raw id -1 mark entries that have no database row and no bundled
            // resource.
            backMusic.setMusicId(-1);
            backMusic.setSongName(songNames[0]);
            backMusic.setRawId(rawIds[0]);
            backMusic.setAdd(false);
            musicList.add(backMusic);
            //Add the second default entry
            backMusic = new BackMusicModel();
            backMusic.setMusicId(-1);
            backMusic.setSongName(songNames[1]);
            backMusic.setRawId(rawIds[1]);
            backMusic.setAdd(false);
            musicList.add(backMusic);
            database = new StoryDatabase(context);
            String oldmusicname1 = context.getResources().getString(R.string.oldbackmusic1);
            String oldmusicname2 = context.getResources().getString(R.string.oldbackmusic2);
            database.open();
            // Columns are read by position: 0 is the id, 1 the name, 2 the file path; columns 3
            // and 4 decide which branch a row takes.
            musicCursor = database.queryAllMusic();
            if (musicCursor.getCount() > 0 && musicCursor.moveToFirst()) {
                // The loop is bounded by the row count and ends with moveToNext, so every row
                // advances the cursor, including rows that are skipped.
                for (int i = 0; i < musicCursor.getCount(); i++) {
                    if (musicCursor.getInt(4) == 0 && musicCursor.getInt(3) == 1) {//The embedded song
                        BackMusicModel music = new BackMusicModel();
                        music.setMusicId(musicCursor.getLong(0));
                        // The stored row is renamed as well, so on later loads the name no longer
                        // matches and the row falls through to the plain branch.
                        if (musicCursor.getString(1).equals(oldmusicname1)) {//Rename the old built-in song
                            database.updateMusicName(songNames[3], oldmusicname1);
                            music.setSongName(songNames[3]);
                        } else if (musicCursor.getString(1).equals(oldmusicname2)) {//Rename the old built-in song
                            database.updateMusicName(songNames[4], oldmusicname2);
                            music.setSongName(songNames[4]);
                        } else {
                            music.setSongName(musicCursor.getString(1));
                        }
                        music.setPath(musicCursor.getString(2));
                        music.setRawId(-1);
                        music.setAdd(false);
                        musicList.add(music);
                    } else {//Non embedded songs
                        File file = new File(musicCursor.getString(2));
                        // A row is listed here only if its file exists and is non-empty. Any row
                        // whose column 3 is not 1 is left out by both branches.
                        if (file.exists() && file.length() > 0 && musicCursor.getInt(3) == 1) {
                            BackMusicModel music = new BackMusicModel();
                            music.setMusicId(musicCursor.getLong(0));
                            music.setSongName(musicCursor.getString(1));
                            music.setPath(musicCursor.getString(2));
                            music.setRawId(-1);
                            music.setAdd(true);
                            musicList.add(music);
                        }
                    }
                    musicCursor.moveToNext();
                }
            }
            // Defaults to true, so a missing key counts as a first start.
            boolean isFirstStart = preferences.getBoolean("isInitTable", true);
            if (isFirstStart) {//On first start, add the embedded songs to the database
                // Runs for i = 2 to 5, which inserts four songs. The row id returned by the insert
                // is not put on the model, so these entries get no music id from it.
                for (int i = 2; i < rawIds.length; i++) {
                    database.insertMusic(songNames[i], StoragePaths.backMusicDir + fileNames[i - 2], 1, 0, "unknown", "unknown", "");
                    BackMusicModel music = new BackMusicModel();
                    music.setSongName(songNames[i]);
                    music.setRawId(-1);
                    music.setPath(StoragePaths.backMusicDir + fileNames[i - 2]);
                    music.setAdd(false);
                    musicList.add(music);
                }
                // Cleared only after the inserts, so later loads read these songs from the
                // database rows instead of inserting them again; commit writes synchronously.
                preferences.edit().putBoolean("isInitTable", false).commit();
            }
            database.close();
            if (musicCursor != null) {
                musicCursor.close();
            }
            return musicList;
        } catch (Exception e) {
            // Closes whichever of the cursor and database was opened before the failure; the
            // method then returns null instead of a list.
            if (musicCursor != null) {
                musicCursor.close();
            }
            if (database != null) {
                database.close();
            }
            ToastHelper.showToast(context, R.string.notice);
        }
        return null;
    }

    /**
     * Looks up the stories with this recId and calls updateStoryUpload only if at least one
     * exists. Because result starts true, a missing story gives no toast; only a false update
     * result does.
     */
    public static void updateMusicState(Context context, int recId, int storyType) {
        try {
            StoryDatabase database = new StoryDatabase(context);
            database.open();
            boolean result = true;
            Cursor storyCursor = database.queryStoriesByRecId(recId);
            boolean hasStory = storyCursor.getCount() > 0;
            storyCursor.close();
            if (hasStory) {
                result = database.updateStoryUpload(recId, storyType);
            }
            if (!result) {
                ToastHelper.showToast(context, R.string.notice);
            }
            database.close();
        } catch (Exception e) {
            ToastHelper.showToast(context, R.string.notice);
        }
    }

    /**
     * Passes the id and new path to updateMusicShow, and shows the toast when that returns false.
     */
    public static void updateMusicPath(Context context, String newPath, int musicId)
    {
        try {
            StoryDatabase database = new StoryDatabase(context);
            database.open();
            if (!database.updateMusicShow(musicId, newPath)) {
                ToastHelper.showToast(context, R.string.notice);
            }
            database.close();
        } catch (Exception e) {
            ToastHelper.showToast(context, R.string.notice);
        }
    }

    /**
     * Passes the name, id and order to updateStoryByName, and shows the toast when that returns
     * false.
     */
    public static void updateMusicOrder(Context context, String songName, int musicId, int musicOrder) {
        try {
            StoryDatabase database = new StoryDatabase(context);
            database.open();
            if (!database.updateStoryByName(songName, musicId, musicOrder)) {
                ToastHelper.showToast(context, R.string.notice);
            }
            database.close();
        } catch (Exception e) {
            ToastHelper.showToast(context, R.string.notice);
        }
    }

    /**
     * Returns the result of deleteStory for this name, or false after the toast if an exception is
     * thrown.
     */
    public static boolean deleteMusic(Context context, String songName) {
        try {
            StoryDatabase database = new StoryDatabase(context);
            database.open();
            boolean deleteResult = database.deleteStory(songName);
            database.close();
            return (deleteResult);
        } catch (Exception e)
        {
            ToastHelper.showToast(context, R.string.notice);
        }
        return false;
    }

    /**
     * Returns column 0 of the first row that queryMusicByName finds, or -1 when there is none or
     * an exception is thrown; the found value is also kept in lastInsertedId.
     */
    public static long findMusicId(Context context, String songName) {
        StoryDatabase database = null;
        Cursor cursor = null;
        try {
            database = new StoryDatabase(context);
            database.open();
            cursor = database.queryMusicByName(songName);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                lastInsertedId = cursor.getLong(0);
            } else {
                lastInsertedId = -1;
            }
            database.close();
            if (cursor != null) {
                cursor.close();
            }
            return (lastInsertedId);
        } catch (Exception e)
        {
            if (cursor != null)
                cursor.close();
            if (database != null)
                database.close();
            ToastHelper.showToast(context, R.string.notice);
        }
        return -1;
    }

    /**
     * recTime must have at least eight characters, because its first eight form the day key. The
     * story name is the title, an underscore and recTime with spaces removed: title "Moon" and
     * time "12345678 9012" give key "12345678" and name "Moon_123456789012".
     */
    public static void recordDailyEntry(String recTitle, int musicId, String musicTitle, String musicPath, int musicOrder,
                                  SharedPreferences preferences, String recTime, Context context, int storyType) {
        try {
            lastDate = recTime.substring(0, 8);
            // 1 means same day as the stored key; 2 means the key was missing or different, and in
            // both of those cases the key is rewritten to today's prefix.
            int newDay = 1;
            if (!preferences.contains("system_date")) {
                newDay = 2;
                editor = preferences.edit();
                editor.putString("system_date", lastDate);
                editor.commit();
            } else {
                if (!preferences.getString("system_date", "").equals(lastDate)) {
                    newDay = 2;
                    editor = preferences.edit();
                    editor.putString("system_date", lastDate);
                    editor.commit();
                }
            }
            StoryDatabase database = new StoryDatabase(context);
            database.open();
            database.insertStory(recTitle + "_" + recTime.replace(" ", ""), musicId, musicTitle, recTime, musicPath, musicOrder, newDay, storyType);
            database.close();
        } catch (Exception e) {
            // A recTime shorter than eight characters throws at substring and lands here before
            // preferences or the database are touched.
            ToastHelper.showToast(context, R.string.notice);
        }
    }
}
