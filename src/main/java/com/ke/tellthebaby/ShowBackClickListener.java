/*
 * Finishes the show activity when its view is clicked; the click is not debounced.
 */
package com.ke.tellthebaby;

import android.view.View;

class ShowBackClickListener implements View.OnClickListener {
    final ShowActivity activity;
    ShowBackClickListener(ShowActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.finish(); }
}
