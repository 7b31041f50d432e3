/*
 * Feeds a grid from a list of StoryModel, binding each cell's title and round image, and keeps one
 * selected position whose cell is drawn at full alpha while every other cell is at half.
 * setSelectedPosition stores the index and calls notifyDataSetChanged so the visible cells are
 * bound again with the new alpha. The list is kept by reference, so changes made to it elsewhere
 * show after the next notifyDataSetChanged.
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

import java.util.List;

/**
 * The grid of recommended stories on the tell-story tab; the selected one is shown fully opaque,
 * the others faded.
 */
public class TellStoryGridAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<StoryModel> stories;
	/**
	 * Starts at 0, so the first story is highlighted until another is chosen; there is no range
	 * check, so an index outside the list leaves every cell faded.
	 */
	private int selectedPosition = 0;

	public TellStoryGridAdapter(Context context, List<StoryModel> stories) {
		this.inflater = LayoutInflater.from(context);
		this.stories = stories;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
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
		// A recycled cell is reused as it comes, so every field below, alpha included, is set
		// again on each call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_homestory, parent, false);
		}
		StoryModel story = stories.get(position);
		((TextView) convertView.findViewById(R.id.home_story_title)).setText(story.getStoryName());
		ApiRequests.loadPlaceholderRoundImage(story.getStoryImgUrl(),
				(CustomRoundImageView) convertView.findViewById(R.id.home_story_img));
		// Alpha is set in both cases because a recycled cell may still carry an earlier highlight;
		// with selectedPosition 2, cell 2 gets 1f and cells 0, 1 and 3 get 0.5f.
		convertView.setAlpha(position == selectedPosition ? 1f : 0.5f);
		return convertView;
	}
}
