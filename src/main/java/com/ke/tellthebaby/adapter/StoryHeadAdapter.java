/*
 * Feeds a strip of StoryModel entries, each a recycled grid_item_homestory cell with the story
 * name and a round cover. The cover is loaded animated through ApiRequests, with the passed
 * activity as context. The caller supplies the inflater.
 */
package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * The stories of the old story page's top strip: cover above name.
 */
public class StoryHeadAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<StoryModel> stories;
	Activity activity;

	public StoryHeadAdapter(LayoutInflater inflater, List<StoryModel> stories, Activity activity) {
		this.inflater = inflater;
		this.stories = stories;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return stories.size();
	}

	@Override
	public Object getItem(int position) {
		return stories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a null convertView is inflated; a reused cell just gets new text and a new
			// image.
			convertView = inflater.inflate(R.layout.grid_item_homestory, parent, false);
		}
		StoryModel story = stories.get(position);
		((TextView) convertView.findViewById(R.id.home_story_title)).setText(story.getStoryName());
		// The animated loader takes the activity as its context and runs on every bind, without
		// pausing while the list scrolls.
		ApiRequests.loadRoundImageAnimated(story.getStoryImgUrl(),
				(CustomRoundImageView) convertView.findViewById(R.id.home_story_img), activity);
		return convertView;
	}
}
