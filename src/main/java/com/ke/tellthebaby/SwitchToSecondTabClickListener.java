package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener that switches NewRecordPageActivity to its second page.
 */
class SwitchToSecondTabClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;

    SwitchToSecondTabClickListener(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Change to the second page
        activity.pager.setCurrentItem(1);
        // The pager is already on page 1 when onRecordButtonClick runs.
        activity.onRecordButtonClick();
    }
}
