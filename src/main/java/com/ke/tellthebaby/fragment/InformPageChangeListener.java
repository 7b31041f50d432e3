/*
 * Keeps InformFragment's two tabs in step with the pager. When a page is selected, it resets the
 * tab colours, highlights the chosen tab's text and shows only that tab's indicator. It then
 * records the position in currentTab. The scroll callbacks do nothing.
 */
package com.ke.tellthebaby.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

class InformPageChangeListener implements ViewPager.OnPageChangeListener {
    final InformFragment fragment;
    InformPageChangeListener(InformFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Colours are reset first, so only the newly selected tab ends up in the accent colour
        // rgb(255, 79, 117).
        fragment.resetTabColors();
        switch (position) {
            case 0:
                fragment.chatTab.setTextColor(Color.rgb(0xff, 0x4f, 0x75));
                fragment.friendIndicator.setVisibility(View.INVISIBLE);
                fragment.chatIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment.friendTab.setTextColor(Color.rgb(0xff, 0x4f, 0x75));
                fragment.chatIndicator.setVisibility(View.INVISIBLE);
                fragment.friendIndicator.setVisibility(View.VISIBLE);
                break;
        }
        // Set for any position, including positions above 1, which get no highlight or indicator.
        fragment.currentTab = position;

    }
}
