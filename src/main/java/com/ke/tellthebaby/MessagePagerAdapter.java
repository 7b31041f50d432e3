/*
 * Fragment pager adapter backed by the activity's fragments list; after each update it also copies
 * the pager's current page into activity.currentIndex.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class MessagePagerAdapter extends FragmentStatePagerAdapter {
    final MessageActivity activity;

    public MessagePagerAdapter(MessageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // This runs after super.finishUpdate, when the pager's current item has settled, and it
        // writes currentIndex only when the value differs.
        if(activity.pager.getCurrentItem() != activity.currentIndex) {
            activity.currentIndex = activity.pager.getCurrentItem();
        }
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        return activity.fragments.get(index);
    }
}
