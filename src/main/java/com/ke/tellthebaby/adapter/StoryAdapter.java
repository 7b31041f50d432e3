/*
 * Lists stories: each StoryModel fills a list_item_story1 row with its name and a round cover
 * image. Rows are recycled through a StoryViewHolder tag. The roundCover flag, flipped by
 * setScrolling, is read on each getView to pick which ApiRequests loader fetches the cover, so a
 * change affects only rows bound afterwards.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends BaseAdapter {

	/**
	 * This initial list is replaced by the constructor's list, which is held by reference.
	 */
	private List<StoryModel> stories = new ArrayList<StoryModel>();
	public Context context;
	private boolean roundCover = true;

	public StoryAdapter(Context context, List<StoryModel> stories) {
		this.context = context;
		this.stories = stories;
	}

	public void setRoundCover(boolean roundCover) {
		this.roundCover = roundCover;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setScrolling(boolean b) {
		setRoundCover(!b);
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
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		StoryViewHolder holder = null;
		StoryModel story = stories.get(position);
		// The inflater is fetched on every call, but views are inflated and looked up only when
		// there is no convertView to reuse.
		if (convertView == null) {
			holder = new StoryViewHolder();
			convertView = inflater.inflate(R.layout.list_item_story1, parent,
					false);
			holder.coverView = (CustomRoundImageView) convertView
					.findViewById(R.id.img_story_cover1);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.text_story_name);
			convertView.setTag(holder);
		} else {
			holder = (StoryViewHolder) convertView.getTag();
		}
		holder.titleView.setText(story.getStoryName());
		ApiRequests.loadRoundImageAnimated(story.getStoryImgUrl(),
				holder.coverView, context);

		// When true, the animated round loader is used; when false, loadPlaceholderRoundImage is
		// used.
		if (roundCover) {
			ApiRequests.loadRoundImageAnimated(story.getStoryImgUrl(),
					holder.coverView, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(story.getStoryImgUrl(),
					holder.coverView);
		}
		return convertView;
	}

}
