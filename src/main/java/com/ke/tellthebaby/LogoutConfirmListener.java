/*
 * Runs when logout is confirmed. It finishes any open home, main and person-message screens,
 * removes the login keys from the settings activity's prefs, and deletes the user image folder on
 * external storage. It then opens LoginActivity and finishes the settings screen.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.ke.tellthebaby.share.ShareHelper;

import java.io.File;

/** Confirm logout — clears session-related prefs and cached user images, then navigates to login. */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each static instance still open is finished; a destroyed one has cleared its own.
        if (HomeActivity.instance != null)
            HomeActivity.instance.finish();
        if (MainActivity.instance != null)
            MainActivity.instance.finish();
        if (PersonMessageActivity.instance != null)
            PersonMessageActivity.instance.finish();
        // The share-side logout runs only when an openId was stored; wx_openid is simply removed.
        if (activity.prefs.contains("openId")) {
            activity.prefs.edit().remove("openId").commit();
            new ShareHelper(activity).logout();
        }
        if (activity.prefs.contains("wx_openid")) {
            activity.prefs.edit().remove("wx_openid").commit();
        }
        activity.prefs.edit().remove("userId").commit();
        // isLogin is written as false rather than removed, so any reader gets false either way.
        activity.prefs.edit().putBoolean("isLogin", false).commit();
        SettingActivity.deleteRecursively(new File(Environment.getExternalStorageDirectory()
                .toString()
                + "/.ttbhelp/userimg"));
        // Navigation comes after every commit() has written the prefs, so the login screen starts
        // with the cleared state.
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
