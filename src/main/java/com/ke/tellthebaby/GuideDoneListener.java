/*
 * Ends the guide page on a debounced click by calling finishGuide, the same call
 * GuideFinishListener makes.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class GuideDoneListener extends DebouncedClickListener {
    final GuidePageActivity activity;

    GuideDoneListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finishGuide();
    }
}
