/*
 * Moves the show activity's pager to page 2 when its view is clicked.
 */
package com.ke.tellthebaby;

import android.view.View;

class ShowThirdTabListener implements View.OnClickListener {
    final ShowActivity activity;
    ShowThirdTabListener(ShowActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.viewPager.setCurrentItem(2); }
}
