/*
 * Tab click listener that moves the message pager to page 0, the first tab.
 */
package com.ke.tellthebaby;

import android.view.View;

class MessageFirstTabClick implements View.OnClickListener {
    final MessageActivity activity;

    MessageFirstTabClick(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(0);
    }
}
