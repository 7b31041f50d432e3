/*
 * Plain click listener that finishes TitleStatisticsActivity; it does exactly what TitleCloseClick
 * does.
 */
package com.ke.tellthebaby;

import android.view.View;

class TitleBackClick implements View.OnClickListener {
    final TitleStatisticsActivity activity;

    TitleBackClick(TitleStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
