/*
 * Serves InformFragment's fragments list as pager pages, one page per entry, in list order. After
 * each update it also keeps the fragment's selectedTab equal to the pager's current item.
 */
package com.ke.tellthebaby.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class InformPagerAdapter extends FragmentStatePagerAdapter {
    final InformFragment fragment;
    public InformPagerAdapter(InformFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // This runs after the superclass has committed its page transaction, so getCurrentItem
        // reflects the finished update. For example, moving from page 0 to page 1 sets selectedTab
        // to 1.
        if (fragment.viewPager.getCurrentItem() != fragment.selectedTab) {
            fragment.selectedTab = fragment.viewPager.getCurrentItem();
        }
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragment.fragments.get(position);
    }
}
