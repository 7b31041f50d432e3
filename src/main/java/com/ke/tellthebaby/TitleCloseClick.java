/*
 * Plain click listener that finishes TitleStatisticsActivity; it does exactly what TitleBackClick
 * does.
 */
package com.ke.tellthebaby;

import android.view.View;

class TitleCloseClick implements View.OnClickListener {
    final TitleStatisticsActivity activity;

    TitleCloseClick(TitleStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
