/*
 * Keeps the banner's dot indicators in step with the selected page by enabling only the dot for
 * the current advert.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager;

class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomeBannerPageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The endless page number wraps onto the image count, e.g. page 10 with 4 images enables
        // dot 2; pageIndex holds the dot to disable.
        int index = arg0 % activity.advertImages.size();
        activity.pointContainer.getChildAt(activity.pageIndex).setEnabled(false);
        activity.pointContainer.getChildAt(index).setEnabled(true);
        activity.pageIndex = index;
    }
}
