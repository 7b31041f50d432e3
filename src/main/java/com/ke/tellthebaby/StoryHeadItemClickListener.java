package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.CustomHorizontalScrollView;

/**
 * Opens the recording page of the story tapped in StoriesActivity's top strip.
 */
class StoryHeadItemClickListener implements CustomHorizontalScrollView.OnItemClickListener {

    StoryHeadItemClickListener(StoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        activity.openRecordPage(position);
    }
    final StoriesActivity activity;

}
