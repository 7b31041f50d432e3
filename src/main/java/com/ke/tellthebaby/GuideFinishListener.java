/*
 * Calls the guide page's finishGuide on a debounced click; GuideDoneListener makes exactly the
 * same call.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class GuideFinishListener extends DebouncedClickListener {
    final GuidePageActivity activity;

    GuideFinishListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finishGuide();
    }
}
