package com.ke.tellthebaby;

import android.view.View;

/**
 * Click listener for the second comment tab in PerCommentSubActivity.
 */
class SecondTabClickListener implements View.OnClickListener {

    final PerCommentSubActivity activity;

    SecondTabClickListener(PerCommentSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 1 pairs with sendTab. CommentPageChangeListener updates the tab selection, not this
        // listener.
        activity.pager.setCurrentItem(1);
    }
}
