/*
 * Switches RecordLogActivity's pager to page 1 when clicked; a matching listener selects page 0.
 */
package com.ke.tellthebaby;

import android.view.View;

class LogSecondTabClickListener implements View.OnClickListener {

    final RecordLogActivity activity;

    LogSecondTabClickListener(RecordLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pager.setCurrentItem(1);
    }
}
