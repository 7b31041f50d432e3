/*
 * Highlights the indicator dot matching the selected lobby page and resets every other dot to the
 * unselected image.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager;

class LobbyPageIndicatorListener implements ViewPager.OnPageChangeListener {
    final LobbyPageActivity activity;

    LobbyPageIndicatorListener(LobbyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.pointImages.length; i++) {
            // The selected dot is set on every loop pass, and each other index gets
            // point_unselect, so after the loop exactly one dot is selected, e.g. dot 2 of 4.
            activity.pointImages[position].setBackgroundResource(R.drawable.point_select);
            if (position != i) {
                activity.pointImages[i].setBackgroundResource(R.drawable.point_unselect);
            }
        }
    }
}
