/*
 * Feeds ActivityActivity's fragment list to a ViewPager and, after each update pass, writes the
 * page the pager has settled on back into the activity's selectedIndex.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * @Description 活动的ViewPager适配器
 */
class ActivityPagerAdapter extends FragmentStatePagerAdapter {
    final ActivityActivity activity;

    public ActivityPagerAdapter(ActivityActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // finishUpdate runs after the pager has added or removed pages, so selectedIndex follows
        // swipes as well as programmatic page changes.
        if (activity.pager.getCurrentItem() != activity.selectedIndex) {
            activity.selectedIndex = activity.pager.getCurrentItem();
        }

    }

    @Override
    public int getCount() {
        // Count and items both read activity.fragments, so the activity owns the list and the
        // pager shows its fragments in list order.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
