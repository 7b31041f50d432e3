/*
 * Feeds a grid of recommended users' round avatars, one grid_item_mytitle cell per
 * FriendsRecomBean. Each avatar is loaded animated through ApiRequests with the ListenActivity as
 * context. The caller passes in the inflater. Only the avatar is bound, so a cell shows no name.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ke.tellthebaby.ListenActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.FriendsRecomBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * The avatars of the recommended parents on the listen page, one view each.
 */
public class FriendsRecomAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<FriendsRecomBean> friends;
	ListenActivity activity;

	public FriendsRecomAdapter(LayoutInflater inflater, List<FriendsRecomBean> friends, ListenActivity activity) {
		this.inflater = inflater;
		this.friends = friends;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_mytitle, parent, false);
		}
		CustomRoundImageView head = (CustomRoundImageView) convertView.findViewById(R.id.icon_Mytitle);
		// Loaded on every bind with no scrolling check, so each recycled cell requests its new
		// avatar at once.
		ApiRequests.loadRoundImageAnimated(friends.get(position).getuHeadImageUrl(), head, activity);
		return convertView;
	}
}
