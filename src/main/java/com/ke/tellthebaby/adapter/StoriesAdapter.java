/*
 * Builds each row of a story-type list from a ThreeStoriesModel: a clickable type title above a
 * horizontal strip of story cells, each with a name and a round cover. Every getView call builds a
 * fresh column and ignores convertView, so no view is recycled. StoriesRowClickListener handles
 * taps on both the title and the cells; it receives a null story for the title.
 */
package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.model.ThreeStoriesModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of the old story page: a story type's name above up to three of its stories side by side.
 */
public class StoriesAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	List<ThreeStoriesModel> rows;

	public StoriesAdapter(Activity activity, List<ThreeStoriesModel> rows) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreeStoriesModel row = rows.get(position);
		// Built anew each time, so the row never holds cells from a previous position.
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(activity);
		title.setText(row.getStoryType().getStName());
		title.setOnClickListener(new StoriesRowClickListener(activity, row.getStoryType(), null));
		column.addView(title);
		LinearLayout cells = new LinearLayout(activity);
		cells.setOrientation(LinearLayout.HORIZONTAL);
		for (StoryModel story : row.getStories()) {
			// Each cell is inflated with attachToRoot false, then added with zero width and weight
			// 1, so the cells share the row's width equally: three stories take a third each, one
			// story takes all of it.
			View cell = inflater.inflate(R.layout.grid_item_homestory, cells, false);
			((TextView) cell.findViewById(R.id.home_story_title)).setText(story.getStoryName());
			ApiRequests.loadPlaceholderRoundImage(story.getStoryImgUrl(),
					(CustomRoundImageView) cell.findViewById(R.id.home_story_img));
			cell.setOnClickListener(new StoriesRowClickListener(activity, row.getStoryType(), story));
			cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		column.addView(cells);
		return column;
	}
}
