package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.RecordPageActivity;
import com.ke.tellthebaby.StoriesSubpageActivity;
import com.ke.tellthebaby.bean.StoryTypeBean;
import com.ke.tellthebaby.model.StoryModel;

/**
 * Tap in a StoriesAdapter row: a story opens its recording page, the type title opens the type's list.
 */
class StoriesRowClickListener implements View.OnClickListener {

	final Activity activity;
	final StoryTypeBean type;
	final StoryModel story;

	/** story null means the tap is on the type title. */
	StoriesRowClickListener(Activity activity, StoryTypeBean type, StoryModel story) {
		this.activity = activity;
		this.type = type;
		this.story = story;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		Intent intent;
		if (story != null) {
			intent = new Intent(activity, RecordPageActivity.class);
			bundle.putString("storyname", story.getStoryName());
			bundle.putInt("storyId", story.getStotyId());
			bundle.putInt("playId", 0);
		} else {
			intent = new Intent(activity, StoriesSubpageActivity.class);
			bundle.putInt("stId", type.getStId() == null ? 0 : type.getStId());
			bundle.putString("storyType", type.getStName());
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
