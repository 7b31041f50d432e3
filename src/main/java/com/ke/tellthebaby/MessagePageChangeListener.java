/*
 * Keeps the two message tabs in step with the pager: any scroll hides both unread dots, and
 * selecting a page marks its tab as selected.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class MessagePageChangeListener implements OnPageChangeListener {
    final MessageActivity activity;

    MessagePageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both dots are hidden on every scroll callback, not only when the page changes.
        activity.commentDot.setVisibility(View.GONE);
        activity.noticeDot.setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int index) {
        // Page 0 selects leaveWordsTab and page 1 selects noticeTab, clearing the other tab; any
        // other index leaves both tabs unchanged.
        switch (index) {
            case 0:
                activity.leaveWordsTab.setSelected(true);
                activity.noticeTab.setSelected(false);
                break;
            case 1:
                activity.leaveWordsTab.setSelected(false);
                activity.noticeTab.setSelected(true);
                break;
        }
    }
}
