package com.ke.tellthebaby;

import android.view.View;

/**
 * Tap on the cover mask of CommentPlayActivity: the same as the play button.
 */
class CommentPlayMaskingListener implements View.OnClickListener {

    CommentPlayMaskingListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playButton.performClick();
    }
    final CommentPlayActivity activity;

}
