/*
 * Serves EnjoyActivity's fragments list to its ViewPager, and after each update pass it copies the
 * pager's current page into selectedIndex.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class EnjoyPagerAdapter extends FragmentStatePagerAdapter {
    
    public EnjoyPagerAdapter(EnjoyActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override 
    public Fragment getItem(int i) {
        // Pages come straight from the activity's list, so the count and the items change together
        // with that list.
        return activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
    
    @Override
    public void finishUpdate(ViewGroup container)
    {
        super.finishUpdate(container);

        // finishUpdate runs at the end of each pager update, so this keeps selectedIndex in step
        // with swipes as well as with moves made in code.
        if (activity.viewPager.getCurrentItem() != activity.selectedIndex)
        {
            activity.selectedIndex = activity.viewPager.getCurrentItem();
        }
    }

    final EnjoyActivity activity;
}
