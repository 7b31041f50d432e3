/*
 * Plain click listener, not debounced, that calls shareTitle on TitleStatisticsActivity.
 */
package com.ke.tellthebaby;

import android.view.View;

class TitleActionClick implements View.OnClickListener {
    final TitleStatisticsActivity activity;

    TitleActionClick(TitleStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTitle();
    }
}
