/*
 * Click listener for the back control; it simply finishes MessageActivity.
 */
package com.ke.tellthebaby;

import android.view.View;

class MessageBackClick implements View.OnClickListener {
    final MessageActivity activity;

    MessageBackClick(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
