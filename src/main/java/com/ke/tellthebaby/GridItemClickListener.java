package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.net.ApiUrls;

/**
 * A story tapped in TellStoryFragment's grid becomes the selected one: its big image and its text
 * are shown.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    GridItemClickListener(TellStoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoryModel story = fragment.stories.get(position);
        fragment.storyAdapter.setSelectedPosition(position);
        ApiUrls.loadImage(story.getStoryBigImgUrl(), fragment.storyImage, fragment.imageSize);
        fragment.contentText.setText(story.getStoryContent());
    }
    final TellStoryFragment fragment;

}
