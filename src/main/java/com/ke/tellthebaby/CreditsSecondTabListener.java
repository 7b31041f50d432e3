/*
 * Second-tab click: moves the shared CreditsActivity pager to page 1 and sets currentPage to 1, so
 * both agree.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * @Description 第二个Tab点击事件
 */
class CreditsSecondTabListener implements View.OnClickListener {
    final CreditsActivity activity;

    CreditsSecondTabListener(CreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditsActivity.viewPager.setCurrentItem(1);
        activity.currentPage = 1;
    }
}
