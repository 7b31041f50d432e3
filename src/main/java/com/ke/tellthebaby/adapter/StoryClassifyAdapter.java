/*
 * Lists stories one per row, each with a cover, a name and a more button. getView keeps its holder
 * in the row's tag under the key R.id.tag_second. It loads the cover with the animated or the
 * placeholder loader depending on useCache, and gives the more button a listener that holds this
 * adapter.
 */
package com.ke.tellthebaby.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class StoryClassifyAdapter extends BaseAdapter {

	private List<NewStoryViewBean> stories = new ArrayList<NewStoryViewBean>();
	/**
	 * Changed only through setUseCache; true picks the animated loader.
	 */
	private boolean useCache = true;
	public Context context;

	public StoryClassifyAdapter(Context context, List<NewStoryViewBean> stories) {
		this.context = context;
		this.stories = stories;
	}

	public void setUseCache(boolean value) {
		this.useCache = value;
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final NewStoryViewBean story = stories.get(position);
		StoryViewHolder3 viewHolder = null;

		if (convertView == null) {
			viewHolder = new StoryViewHolder3();
			convertView = inflater.inflate(R.layout.list_item_classifystory,
					parent, false);
			viewHolder.coverImage = (CustomRoundImageView) convertView
					.findViewById(R.id.img_story_cover);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.text_story_name);
			viewHolder.moreButton = (ImageView) convertView
					.findViewById(R.id.img_story_more);
			// The holder is stored under a key, so every read must call getTag with that same key;
			// the plain tag slot is left free.
			convertView.setTag(R.id.tag_second,viewHolder);
		} else {
			viewHolder = (StoryViewHolder3) convertView.getTag(R.id.tag_second);
		}

		viewHolder.nameView.setText(story.getsName());

		// A new listener is made per bind; it holds only the adapter, not the story.
		viewHolder.moreButton.setOnClickListener(new StoryMoreClickListener(this));
		if (useCache) {
			ApiRequests.loadRoundImageAnimated(story.getsStoryCover(),
					viewHolder.coverImage,context);

		} else {
			ApiRequests.loadPlaceholderRoundImage(story.getsStoryCover(),
					viewHolder.coverImage);

		}
		return convertView;
	}
	
}
