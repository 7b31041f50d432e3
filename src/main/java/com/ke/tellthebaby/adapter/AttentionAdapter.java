/*
 * Supplies a list view with one row per UserViewBean in the given list: the user's nickname and a
 * round avatar fetched through ApiRequests. Rows are recycled, so a null convertView is inflated
 * only once. Every call rebinds both fields, so a reused row never keeps an earlier user's text.
 * The list is held by reference and is public, so callers that change it must call
 * notifyDataSetChanged.
 */
package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of users (followed, following, or found by name): avatar and nickname.
 */
public class AttentionAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	public List<UserViewBean> dataList;

	public AttentionAdapter(Activity activity, List<UserViewBean> dataList) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_person, parent, false);
		}
		UserViewBean user = dataList.get(position);
		((TextView) convertView.findViewById(R.id.text_minepersonsub_name)).setText(user.getuNickName());
		CustomRoundImageView head = (CustomRoundImageView) convertView.findViewById(R.id.img_minepersonsub_head);
		ApiRequests.loadIconRoundImageAnimated(user.getuHeadImageUrl(), head, activity);
		return convertView;
	}
}
