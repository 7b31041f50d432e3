/*
 * Binds a list of UserModel to rows. Each getView call inflates a new row without reusing
 * convertView, fills in nickname, baby age, follower count and avatar, and hides the follow
 * control. It then passes the row to AdvertBanner.wrap, and the view that call returns is the one
 * the list shows. The activity serves as the context for inflation and is also passed to the
 * animated avatar loader.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.HomeSubpageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.UserModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of parents on the old home subpage: avatar, name, baby's age and followers, with the advert a
 * row may carry above it.
 */
public class UserAdapter extends BaseAdapter {

	HomeSubpageActivity activity;
	LayoutInflater inflater;
	List<UserModel> users;

	public UserAdapter(HomeSubpageActivity activity, List<UserModel> users) {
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
		UserModel user = users.get(position);
		// convertView is ignored, so every row shown costs one inflation but never carries state
		// from another user.
		View row = inflater.inflate(R.layout.list_item_hotparent, parent, false);
		((TextView) row.findViewById(R.id.text_hotparent_nickname)).setText(user.getUserName());
		((TextView) row.findViewById(R.id.text_hotparent_baby)).setText(user.getUserBabyAge());
		((TextView) row.findViewById(R.id.text_hotparent_fans)).setText(user.getUserfocus());
		// The follow control is hidden in every row this adapter builds.
		row.findViewById(R.id.text_hotparent_tofocus).setVisibility(View.GONE);
		ApiRequests.loadIconRoundImageAnimated(user.getUserImgUrl(),
				(CustomRoundImageView) row.findViewById(R.id.img_hotparent_heading), activity);
		// The list gets whatever wrap returns, so the row and any advert the user carries come
		// back as one view.
		return AdvertBanner.wrap(activity, row, user.getAdverts());
	}
}
