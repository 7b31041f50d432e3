package com.ke.tellthebaby;

import android.view.View;

/**
 * Click listener for the close button in PerCommentSubActivity.
 */
class CloseButtonClickListener implements View.OnClickListener {

    final PerCommentSubActivity activity;

    CloseButtonClickListener(PerCommentSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is a plain OnClickListener, so each tap calls finish() and no debounce applies.
        activity.finish();
    }
}
