/*
 * Switches RecordLogActivity's pager to page 0 when clicked; a matching listener selects page 1.
 */
package com.ke.tellthebaby;

import android.view.View;

class LogFirstTabClickListener implements View.OnClickListener {

    final RecordLogActivity activity;

    LogFirstTabClickListener(RecordLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pager.setCurrentItem(0);
    }
}
