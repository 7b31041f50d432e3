/*
 * Builds absolute paths on external storage for the app's hidden .ttbhelp folder and its backmusic
 * subfolder. Each path is computed once, when the class loads.
 */
package com.ke.tellthebaby.media;

import android.os.Environment;

public class StoragePaths {
	public static String externalRoot = Environment
			.getExternalStorageDirectory().toString();
	public static String appDir = Environment.getExternalStorageDirectory()
			.toString() + "/.ttbhelp/";
	public static String backMusicDir = Environment
			.getExternalStorageDirectory().toString() + "/.ttbhelp/backmusic/";
}
