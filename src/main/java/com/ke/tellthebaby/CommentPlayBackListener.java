package com.ke.tellthebaby;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back icon of CommentPlayActivity; goes the way of the back key.
 */
class CommentPlayBackListener implements View.OnClickListener {

    CommentPlayBackListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK));
    }
    final CommentPlayActivity activity;

}
