/*
 * Tab click listener that moves the message pager to page 1, the second tab.
 */
package com.ke.tellthebaby;

import android.view.View;

class MessageSecondTabClick implements View.OnClickListener {
    final MessageActivity activity;

    MessageSecondTabClick(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
}
