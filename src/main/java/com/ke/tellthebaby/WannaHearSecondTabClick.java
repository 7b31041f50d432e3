/*
 * Tab header click that switches the ViewPager of WannaHearMainActivity to its second page, index
 * 1.
 */
package com.ke.tellthebaby;

import android.view.View;

class WannaHearSecondTabClick implements View.OnClickListener {
    final WannaHearMainActivity activity;

    WannaHearSecondTabClick(WannaHearMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
