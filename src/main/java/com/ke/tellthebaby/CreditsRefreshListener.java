/*
 * Reacts to the system Home and recent-apps events on the credits screen; both events stop the
 * activity's player window in the same way.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.util.SystemDialogListener;

class CreditsRefreshListener implements SystemDialogListener {
    final CreditsActivity activity;

    CreditsRefreshListener(CreditsActivity activity) {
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
