/*
 * Stops the grade activity's player window whenever the system dialog listener reports either the
 * home key or the recent-apps key.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.util.SystemDialogListener;

class GradeRefreshCallback implements SystemDialogListener {
    final GradeActivity activity;

    GradeRefreshCallback(GradeActivity activity) {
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
