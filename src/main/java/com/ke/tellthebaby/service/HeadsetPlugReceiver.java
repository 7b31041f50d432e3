/*
 * Tracks the "state" extra of incoming broadcasts in the ttb_sharepreference file: state 1 stores
 * myTag as true, state 0 stores it as false, and other values or a missing extra change nothing.
 * Before storing, it sets isChange to true when the new state matches the stored myTag, for
 * example myTag true with state 1, or myTag false with state 0.
 */
package com.ke.tellthebaby.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            // prefs and editor are assigned only after this instance has stored a state, so the
            // comparison is skipped on its first broadcast.
            if (editor != null) {
                if (prefs.getBoolean("myTag", false) && intent.getIntExtra("state", 0) == 1) {
                    editor.putBoolean("isChange", true);
                    editor.commit();
                } else if (!prefs.getBoolean("myTag", false) && intent.getIntExtra("state", 0) == 0) {
                    editor.putBoolean("isChange", true);
                    editor.commit();
                }
            }
            if (intent.getIntExtra("state", 0) == 0) {
                prefs = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putBoolean("myTag", false);
                editor.commit();
            } else if (intent.getIntExtra("state", 0) == 1) {
                prefs = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putBoolean("myTag", true);
                editor.commit();
            }

        }
    }
}
