package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.CustomHorizontalScrollView;

/**
 * Opens the recording page of the story tapped in StoryPageFragment's top strip.
 */
class StoryItemClickListener implements CustomHorizontalScrollView.OnItemClickListener {

    StoryItemClickListener(StoryPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, int position) {
        fragment.openRecordPage(position);
    }
    final StoryPageFragment fragment;

}
