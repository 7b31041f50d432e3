/*
 * Serves RecordActivity's fragment list to its ViewPager, reading the count and each page directly
 * from activity.fragments. After each update pass it copies the pager's current item into
 * activity.currentPage.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter for RecordActivity fragments.
 */
class RecordPagerAdapter2 extends FragmentStatePagerAdapter {

    final RecordActivity activity;

    public RecordPagerAdapter2(RecordActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // super.finishUpdate runs first so the adapter's pending fragment transaction is completed
        // before the current item is read.
        super.finishUpdate(container);

        // Keep the stored current page in sync with the pager
        int currentItem = activity.pager.getCurrentItem();
        if (currentItem != activity.currentPage) {
            activity.currentPage = activity.pager.getCurrentItem();
        }
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The list order is the page order; if the list changes, the adapter has to be told
        // through notifyDataSetChanged.
        return activity.fragments.get(position);
    }
}
