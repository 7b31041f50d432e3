package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/**
 * "More stories" button of TellStoryActivity: opens the story page.
 */
class MoreStoryClickListener implements View.OnClickListener {

    MoreStoryClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StoriesActivity.class));
    }
    final TellStoryActivity activity;

}
