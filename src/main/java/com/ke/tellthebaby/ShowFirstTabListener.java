/*
 * Moves the show activity's pager to page 0 when its view is clicked.
 */
package com.ke.tellthebaby;

import android.view.View;

class ShowFirstTabListener implements View.OnClickListener {
    final ShowActivity activity;
    ShowFirstTabListener(ShowActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.viewPager.setCurrentItem(0); }
}
