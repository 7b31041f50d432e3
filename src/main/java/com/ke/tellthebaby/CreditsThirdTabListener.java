/*
 * Third-tab click: moves the static CreditsActivity pager to page 2 and records 2 in currentPage
 * to match.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * @Description 第三个Tab点击事件
 */
class CreditsThirdTabListener implements View.OnClickListener {
    final CreditsActivity activity;

    CreditsThirdTabListener(CreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditsActivity.viewPager.setCurrentItem(2);
        activity.currentPage = 2;
    }
}
