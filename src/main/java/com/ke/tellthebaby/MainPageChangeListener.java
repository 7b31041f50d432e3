/*
 * Page listener for the main ViewPager that refreshes a count label when page 1 or page 2 is
 * selected, and ignores the scroll callbacks.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class MainPageChangeListener implements OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Page 1 writes colRecCount into enjoyCountText and page 2 writes colStoryCount into
        // collectCountText, each in parentheses: a count of 5 shows "(5)". Any other page changes
        // nothing.
        switch (position) {
            case 1:
                activity.enjoyCountText.setText(
                        "(" + String.valueOf(activity.colRecCount) + ")");
                break;
            case 2:
                activity.collectCountText.setText(
                        "(" + String.valueOf(activity.colStoryCount) + ")");
                break;
            default:
                break;
        }
    }
}
