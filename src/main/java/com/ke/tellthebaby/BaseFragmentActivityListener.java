/*
 * Listens for system dialog events on behalf of BaseFragmentActivity. Pressing the home key or
 * opening recent apps both finish the activity.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.util.SystemDialogListener;

class BaseFragmentActivityListener implements SystemDialogListener {
    final BaseFragmentActivity activity;

    BaseFragmentActivityListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeKey() {
        activity.finish();
    }

    @Override
    public void onRecentApps() {
        activity.finish();
    }
}
