/*
 * Serves PerCommentSubActivity's fragment list to its ViewPager. The page count and each page are
 * read straight from activity.fragments, so that list decides both how many pages there are and
 * their order.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter for comment tabs in PerCommentSubActivity.
 */
class CommentPagerAdapter extends FragmentStatePagerAdapter {

    final PerCommentSubActivity activity;

    public CommentPagerAdapter(PerCommentSubActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The base update runs first, and then the pager's current item is copied into
        // activity.currentIndex. This keeps the activity's index in step after swipes as well as
        // tab clicks.
        super.finishUpdate(container);
        int currentItem = activity.pager.getCurrentItem();
        if (currentItem != activity.currentIndex) {
            activity.currentIndex = activity.pager.getCurrentItem();
        }
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
