package com.ke.tellthebaby;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back icon of LocalRecordActivity; goes the way of the back key.
 */
class ActionBarBackListener implements View.OnClickListener {

    ActionBarBackListener(LocalRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK));
    }
    final LocalRecordActivity activity;

}
