/*
 * Keeps the three tab labels in step with the pager. Selecting a page marks its own label as
 * selected and clears the other two. Page 0 maps to tabStoryText, 1 to tabAlbumText and 2 to
 * tabBookText.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager;

class ShowPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowActivity activity;
    ShowPageChangeListener(ShowActivity activity) { this.activity = activity; }

    /**
     * Scroll state and offsets are ignored, so the labels change only once a page is settled as
     * selected.
     */
    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        // Any position other than 0, 1 or 2 leaves all three labels as they were.
        switch (position) {
            case 0:
                activity.tabStoryText.setSelected(true);
                activity.tabAlbumText.setSelected(false);
                activity.tabBookText.setSelected(false);
                break;
            case 1:
                activity.tabStoryText.setSelected(false);
                activity.tabAlbumText.setSelected(true);
                activity.tabBookText.setSelected(false);
                break;
            case 2:
                activity.tabStoryText.setSelected(false);
                activity.tabAlbumText.setSelected(false);
                activity.tabBookText.setSelected(true);
                break;
        }
    }
}
