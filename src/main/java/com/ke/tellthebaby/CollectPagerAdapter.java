/*
 * Supplies CollectActivity's fragment list to its ViewPager and keeps the activity's currentIndex
 * equal to the pager's current page after each update pass.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
* @Description 布局适配器
*/
class CollectPagerAdapter extends FragmentStatePagerAdapter {
    final CollectActivity activity;

    public CollectPagerAdapter(CollectActivity pCollectActivity, FragmentManager fm) {
        super(fm);
        this.activity = pCollectActivity;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // finishUpdate runs once the pager has settled its pages, so currentIndex tracks swipes as
        // well as calls to setCurrentItem.
        if (activity.viewPager.getCurrentItem() != activity.currentIndex) {
            activity.currentIndex = activity.viewPager.getCurrentItem();
        }

    }

    @Override
    public int getCount() {
        // The activity owns the list; count and items both read it, so pages appear in list order.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
