/*
 * Dialog button handler on the start page. It records that the lobby dialog was shown, then starts
 * an update with the message string given at construction.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

import com.ke.tellthebaby.util.ApkUpdater;

class LobbyDialogClick implements DialogInterface.OnClickListener {
    final StartPageActivity activity;
    private final String message;

    LobbyDialogClick(StartPageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.edit().putBoolean("isLobbyDisplay", true).commit();
        // The updater is kept on the activity in appConfig and is given the activity's external
        // directory.
        activity.appConfig = new ApkUpdater(activity, message, activity.externalDir);
        activity.appConfig.startUpdate();
    }
}
