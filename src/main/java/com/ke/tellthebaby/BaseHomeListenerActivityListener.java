/*
 * System dialog listener for BaseHomeListenerActivity. Both the home key and the recent-apps
 * action call stopPlayerWindow, so neither event finishes the activity.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.util.SystemDialogListener;

class BaseHomeListenerActivityListener implements SystemDialogListener {
    final BaseHomeListenerActivity activity;

    BaseHomeListenerActivityListener(BaseHomeListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeKey() {
        activity.stopPlayerWindow();
    }

    @Override
    public void onRecentApps() {
        activity.stopPlayerWindow();
    }
}
