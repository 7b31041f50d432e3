/*
 * Pager adapter that serves the show activity's fragments list by index, so the page count and
 * order follow that list.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class ShowPagerAdapter extends FragmentStatePagerAdapter {
    final ShowActivity activity;
    public ShowPagerAdapter(ShowActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // After each pager update, selectedTab is copied from the pager's current item, so the
        // activity always tracks the visible page.
        if (activity.viewPager.getCurrentItem() != activity.selectedTab) {
            activity.selectedTab = activity.viewPager.getCurrentItem();
        }
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below fragments.size(), which is what getCount reports.
        return activity.fragments.get(position);
    }
}
