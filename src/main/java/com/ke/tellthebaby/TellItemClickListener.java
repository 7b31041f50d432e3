package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.CustomHorizontalScrollView;

/**
 * A story tapped in TellStoryActivity's strip becomes the one to tell, unless a recording is running.
 */
class TellItemClickListener implements CustomHorizontalScrollView.OnItemClickListener {

    TellItemClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        if (activity.playState == 9) {
            TellResponseListener.showStoryAt(activity, position);
        }
    }
    final TellStoryActivity activity;

}
