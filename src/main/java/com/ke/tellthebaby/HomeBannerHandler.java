/*
 * Auto-advances the banner pager one page per message and, until the activity is marked destroyed,
 * sends message 0 to activity.handler again after 3000 ms.
 */
package com.ke.tellthebaby;

import android.os.Handler;
import android.os.Message;

class HomeBannerHandler extends Handler {
    final HomeActivity activity;

    HomeBannerHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.titlePager.setCurrentItem(activity.titlePager.getCurrentItem() + 1);
        if (!activity.destroyed) {
            activity.handler.sendEmptyMessageDelayed(0, 3000);
        }
    }
}
