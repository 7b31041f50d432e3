/*
 * Debounced start-page handler. It cancels the skip timer, launches the next page, opens the
 * target given by startAction and pendingUrl as set by StartResponseListener, and finishes the
 * activity.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.AdClickRouter;

class StartSkipClick extends DebouncedClickListener {
    final StartPageActivity activity;

    StartSkipClick(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.skipTimer.cancel();
        activity.launchNextPage();
        AdClickRouter.openAdTarget(activity.startAction, activity, activity.pendingUrl);
        activity.finish();
    }
}
