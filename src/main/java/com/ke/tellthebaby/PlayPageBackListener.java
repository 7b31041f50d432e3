package com.ke.tellthebaby;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back icon of PlayPageActivity; goes the way of the back key.
 */
class PlayPageBackListener implements View.OnClickListener {

    PlayPageBackListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK));
    }
    final PlayPageActivity activity;

}
