/*
 * Binds StoryViewBean items to search-result rows showing a round cover, a story name and a state
 * field that is emptied on every bind. Rows are recycled through a StoryViewHolder2 kept under the
 * R.id.tag_second key. setScrolling stores the inverse of its argument in cacheImages, which picks
 * the ApiRequests loader for the cover.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter2 extends BaseAdapter {

	private List<StoryViewBean> stories = new ArrayList<StoryViewBean>();
	private boolean cacheImages = true;
	public Context context;

	public StoryAdapter2(Context context, List<StoryViewBean> stories) {
		this.context = context;
		this.stories = stories;
	}

	public void setCacheImages(boolean cacheImages) {
		this.cacheImages = cacheImages;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setScrolling(boolean b) {
		// A true argument switches later binds to loadPlaceholderRoundImage until
		// setScrolling(false) is called.
		setCacheImages(!b);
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

		StoryViewBean storyViewBean = stories.get(position);

		StoryViewHolder2 vh;
		if (convertView == null) {
			vh = new StoryViewHolder2();
			// Inflating with the parent but attachToRoot false applies the list's layout params
			// without adding the row; the list adds it itself.
			convertView = inflater.inflate(R.layout.list_item_searchstory,
					parent, false);

			vh.cover = (CustomRoundImageView) convertView
					.findViewById(R.id.img_search_storycover);
			vh.name = (TextView) convertView
					.findViewById(R.id.text_search_storyname);
			vh.state = (TextView) convertView
					.findViewById(R.id.text_search_storystate);
			// Keyed tag; the else branch must use the same tag_second key to get the holder back.
			convertView.setTag(R.id.tag_second, vh);
		} else {
			vh = (StoryViewHolder2) convertView.getTag(R.id.tag_second);
		}

		vh.name.setText(storyViewBean.getsName());
		// Cleared every time so a recycled row keeps no state text from its previous story.
		vh.state.setText("");

		// 展示图片.
		if (this.cacheImages) {
			ApiRequests.loadRoundImageAnimated(storyViewBean.getsStoryCover(),
					vh.cover, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(
					storyViewBean.getsStoryCover(), vh.cover);
		}

		return convertView;
	}
}
