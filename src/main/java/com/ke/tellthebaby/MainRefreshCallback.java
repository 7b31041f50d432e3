/*
 * System dialog listener that stops the main activity's player service when the Home key or the
 * recent-apps button is pressed.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.util.SystemDialogListener;

class MainRefreshCallback implements SystemDialogListener {
    final MainActivity activity;

    MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeKey() {
        activity.stopPlayerService();
    }

    @Override
    public void onRecentApps() {
        activity.stopPlayerService();
    }
}
