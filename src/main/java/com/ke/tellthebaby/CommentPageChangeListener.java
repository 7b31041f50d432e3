/*
 * Keeps the two tab headers of PerCommentSubActivity in step with its pager. Selecting page 0
 * marks the return tab as selected and clears the send tab, and page 1 does the reverse.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager;

/**
 * Page change listener for comment tabs in PerCommentSubActivity.
 */
class CommentPageChangeListener implements ViewPager.OnPageChangeListener {

    final PerCommentSubActivity activity;

    CommentPageChangeListener(PerCommentSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 leaves both tabs as they are, and the scroll callbacks
        // above do nothing.
        switch (position) {
            case 0:
                activity.returnTab.setSelected(true);
                activity.sendTab.setSelected(false);
                break;
            case 1:
                activity.returnTab.setSelected(false);
                activity.sendTab.setSelected(true);
                break;
        }
    }
}
