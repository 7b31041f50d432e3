/*
 * Computes a left margin for RecordActivity's tab slider from how far the pager has scrolled. Page
 * selection and scroll-state changes are ignored.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

/**
 * Page change listener for RecordActivity that computes the tab slider offset.
 */
class RecordPageScrollListener implements ViewPager.OnPageChangeListener {

    final RecordActivity activity;

    RecordPageScrollListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The margin is scrollState times the fractional page position. For example, scrollState
        // 200 at position 1 with offset 0.5 gives 300, which is cast to int below. The params are
        // sized selectedIndex by selectedIndex.
        float tabLayoutLeftMargin = activity.scrollState * (position + positionOffset);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.selectedIndex, activity.selectedIndex);

        // Set new margin
        params.leftMargin = (int) tabLayoutLeftMargin;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
