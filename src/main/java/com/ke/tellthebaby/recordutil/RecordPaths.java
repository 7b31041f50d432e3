/*
 * File locations for recording, computed once at class initialization from StoragePaths.appDir.
 * The paths are plain concatenations, so appDir needs a trailing separator.
 */
package com.ke.tellthebaby.recordutil;

import android.os.Environment;

import com.ke.tellthebaby.media.StoragePaths;

public class RecordPaths {
    public static String externalDir = Environment.getExternalStorageDirectory()
            .toString();
    public static String baseDir = StoragePaths.appDir;
    public static String accompanyPath = baseDir + "accompnyRecord.pcm";
    public static String voicePath = baseDir + "voiceRecord.pcm";
}
