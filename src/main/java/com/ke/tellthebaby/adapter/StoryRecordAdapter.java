/*
 * Shows StoryModel rows of list_item_story3 with the story name, time and round cover. Each row
 * goes through AdvertBanner.wrap, which returns it unchanged or inside a column topped by the
 * first advert's banner.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.HomeSubpageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of a representative's recorded stories on the old home subpage: cover, name and time, with
 * the advert a row may carry above it.
 */
public class StoryRecordAdapter extends BaseAdapter {

	HomeSubpageActivity activity;
	LayoutInflater inflater;
	List<StoryModel> stories;

	public StoryRecordAdapter(HomeSubpageActivity activity, List<StoryModel> stories) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.stories = stories;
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
		StoryModel story = stories.get(position);
		// convertView is ignored: the returned view is either the bare row or a column around it,
		// and a fresh row avoids binding into the wrong kind.
		View row = inflater.inflate(R.layout.list_item_story3, parent, false);
		((TextView) row.findViewById(R.id.text_story_name3)).setText(story.getStoryName());
		((TextView) row.findViewById(R.id.text_story_time3)).setText(story.getStoryTime());
		ApiRequests.loadPlaceholderRoundImage(story.getStoryImgUrl(),
				(CustomRoundImageView) row.findViewById(R.id.img_story_cover3));
		// The activity serves as the banner's context and opens the advert's target when the
		// banner is tapped.
		return AdvertBanner.wrap(activity, row, story.getAdverts());
	}
}
