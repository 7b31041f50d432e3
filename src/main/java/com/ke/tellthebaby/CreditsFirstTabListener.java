/*
 * First-tab click: turns the static CreditsActivity pager to page 0 and records 0 in currentPage,
 * so the two stay in step.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * @Description 第一个Tab点击事件
 */
class CreditsFirstTabListener implements View.OnClickListener {
    final CreditsActivity activity;

    CreditsFirstTabListener(CreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditsActivity.viewPager.setCurrentItem(0);
        activity.currentPage = 0;
    }
}
