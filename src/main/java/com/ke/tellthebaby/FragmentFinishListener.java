/*
 * Opens RecordPageActivity for the story selected in TellStoryFragment's grid, passing its name
 * and id in the extras bundle.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.model.StoryModel;

/**
 * The "tell it" button of TellStoryFragment: opens the recording page of the selected story.
 */
class FragmentFinishListener implements View.OnClickListener {

    FragmentFinishListener(TellStoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The adapter's selected position indexes stories, so it must be a valid position in that
        // list.
        StoryModel story = fragment.stories.get(fragment.storyAdapter.getSelectedPosition());
        Bundle bundle = new Bundle();
        bundle.putString("storyname", story.getStoryName());
        bundle.putInt("storyId", story.getStotyId());
        // CommentPlaySpeakListener also sends playId 0 when it opens this page for a story.
        bundle.putInt("playId", 0);
        Intent intent = new Intent(fragment.getActivity(), RecordPageActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
    final TellStoryFragment fragment;

}
