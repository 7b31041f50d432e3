/*
 * Feeds the tell-story page's strip of StoryViewBean entries, each a recycled grid_item_homestory
 * cell with the story name and a round cover. The cover is loaded animated through ApiRequests,
 * with the TellStoryActivity as context. The caller supplies the inflater, and the list is held by
 * reference, so callers that change it must call notifyDataSetChanged.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.TellStoryActivity;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * The stories of the tell-story page's top strip: cover above name.
 */
public class TellStoryAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<StoryViewBean> stories;
	TellStoryActivity activity;

	public TellStoryAdapter(LayoutInflater inflater, List<StoryViewBean> stories, TellStoryActivity activity) {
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
			convertView = inflater.inflate(R.layout.grid_item_homestory, parent, false);
		}
		StoryViewBean story = stories.get(position);
		((TextView) convertView.findViewById(R.id.home_story_title)).setText(story.getsName());
		// Cover loads run on every bind, even while the strip scrolls, since this adapter has no
		// scrolling flag.
		ApiRequests.loadRoundImageAnimated(story.getsStoryCover(),
				(CustomRoundImageView) convertView.findViewById(R.id.home_story_img), activity);
		return convertView;
	}
}
