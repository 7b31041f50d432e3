/*
 * Moves the show activity's pager to page 1 when its view is clicked.
 */
package com.ke.tellthebaby;

import android.view.View;

class ShowSecondTabListener implements View.OnClickListener {
    final ShowActivity activity;
    ShowSecondTabListener(ShowActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.viewPager.setCurrentItem(1); }
}
