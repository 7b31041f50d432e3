/*
 * Click handler that starts ListenActivity from the RecordPageActivity it holds, using that
 * activity both as the intent's context and as the launcher.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/**
 * "Listen" link of RecordPageActivity: opens the listen page.
 */
class ToListenClickListener implements View.OnClickListener {

    ToListenClickListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ListenActivity.class));
    }
    final RecordPageActivity activity;

}
