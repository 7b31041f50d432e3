/*
 * Runs the guide page's initAndLoad on each click, without the debounce the done and finish
 * listeners use.
 */
package com.ke.tellthebaby;

import android.view.View;

class GuideNextListener implements View.OnClickListener {
    final GuidePageActivity activity;

    GuideNextListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initAndLoad();
    }
}
