/*
 * Lists stories, each with a checkbox, title, upload time and cover. Checked state lives in a
 * static map from list position to Boolean, which the constructor rebuilds with false for every
 * position. getView reads that map to set each checkbox, so code elsewhere changes the selection
 * by writing to it through getCheckedMap.
 */
package com.ke.tellthebaby.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.ChooseStroyBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays") public class ChooseStoryAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<ChooseStroyBean> stories;
	/**
	 * Static, so it is shared by all instances, and constructing a new adapter replaces the
	 * previous map.
	 */
	public static HashMap<Integer, Boolean> checkedMap;

	public ChooseStoryAdapter(Context context, List<ChooseStroyBean> stories) {
		inflater = LayoutInflater.from(context);
		this.stories = stories;
		checkedMap = new HashMap<Integer, Boolean>();// 存放的结构，初始化时，让他们都为false
		// Entries exist only for positions present at construction. getView unboxes the stored
		// value, so every position it draws needs an entry.
		for (int i = 0; i < stories.size(); i++) {
			getCheckedMap().put(i, false);
		}

	}

	public static HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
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

		ChooseStoryViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.choosestroy_item, parent,
					false);
			viewHolder = new ChooseStoryViewHolder();
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.Chooes_checkBox);

			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.Chooes_time);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.Chooes_title);
			viewHolder.coverImage = (CustomRoundImageView) convertView
					.findViewById(R.id.Chooes_img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChooseStoryViewHolder) convertView.getTag();
		}

		ChooseStroyBean item = stories.get(position);

		// Set on every bind because a recycled row's checkbox still shows the state of the row it
		// held before.
		viewHolder.checkBox.setChecked(getCheckedMap().get(position));

		viewHolder.timeView.setText(item.getRecUploadTime());

		viewHolder.titleView.setText(item.getsName());

		// Covers always go through the placeholder loader; this adapter has no cache switch.
		ApiRequests.loadPlaceholderRoundImage(item.getsStoryCover().toString(),
				viewHolder.coverImage);
		return convertView;
	}

}
