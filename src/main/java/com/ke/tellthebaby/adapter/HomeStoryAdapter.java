/*
 * Feeds a story grid: each NewStoryViewBean fills a grid_item_homestory cell with a round cover
 * and the story name. Cells reuse a HotParentHolder kept as the view's tag; its avatar field holds
 * the cover and its label field holds the name.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class HomeStoryAdapter extends BaseAdapter {

	private Context context;
	private List<NewStoryViewBean> stories;

	/**
	 * The parameter named parent is the story list, not a view group.
	 */
	public HomeStoryAdapter(Context context, List<NewStoryViewBean> parent) {
		this.context = context;
		this.stories = parent;
	}

	@Override
	public int getCount() {
		return stories.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position; getView reads stories by index instead.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotParentHolder holder = null;
		if (convertView == null) {
			holder = new HotParentHolder();
			convertView = View
					.inflate(context, R.layout.grid_item_homestory, null);
			holder.avatar = (CustomRoundImageView) convertView
					.findViewById(R.id.home_story_img);
			holder.label = (TextView) convertView
					.findViewById(R.id.home_story_title);
			convertView.setTag(holder);
		} else {
			holder = (HotParentHolder) convertView.getTag();
		}

		ApiRequests.loadRoundImageAnimated(
				stories.get(position).getsStoryCover(),
				holder.avatar, context);
		holder.label.setText(stories.get(position).getsName());

		return convertView;
	}

}
