/*
 * Shows left words as list_item_newcomm rows built from UserModel entries. The row shows the user
 * name in the name slot, the user's sign in the comment slot, and a round avatar loaded animated
 * with the activity as context.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.LeaveWordsActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.UserModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of left words: who left them (avatar, name) and the words.
 */
public class LeaveWordsAdapter extends BaseAdapter {

	LeaveWordsActivity activity;
	LayoutInflater inflater;
	List<UserModel> users;

	public LeaveWordsAdapter(LeaveWordsActivity activity, List<UserModel> users) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only the name, comment and avatar slots are set; the layout's time and story fields
			// are never written here, so they keep what the layout itself declares.
			convertView = inflater.inflate(R.layout.list_item_newcomm, parent, false);
		}
		UserModel user = users.get(position);
		((TextView) convertView.findViewById(R.id.text_newcomm_username)).setText(user.getUserName());
		((TextView) convertView.findViewById(R.id.text_newcomm_usercomm)).setText(user.getUserSign());
		// Each bind starts a fresh avatar load, including while the list scrolls.
		ApiRequests.loadIconRoundImageAnimated(user.getUserImgUrl(),
				(CustomRoundImageView) convertView.findViewById(R.id.img_newcomm_head), activity);
		return convertView;
	}
}
