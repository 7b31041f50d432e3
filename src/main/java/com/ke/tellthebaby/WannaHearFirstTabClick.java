/*
 * Tab header click that switches the ViewPager of WannaHearMainActivity to its first page, index
 * 0.
 */
package com.ke.tellthebaby;

import android.view.View;

class WannaHearFirstTabClick implements View.OnClickListener {
    final WannaHearMainActivity activity;

    WannaHearFirstTabClick(WannaHearMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
