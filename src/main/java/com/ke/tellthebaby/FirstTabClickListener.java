package com.ke.tellthebaby;

import android.view.View;

/**
 * Click listener for the first comment tab in PerCommentSubActivity.
 */
class FirstTabClickListener implements View.OnClickListener {

    final PerCommentSubActivity activity;

    FirstTabClickListener(PerCommentSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 0 pairs with returnTab. CommentPageChangeListener updates the tab selection.
        activity.pager.setCurrentItem(0);
    }
}
