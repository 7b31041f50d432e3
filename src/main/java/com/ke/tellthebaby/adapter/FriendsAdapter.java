/*
 * Binds FriendsModel entries, one friend's story each, to list_item_newcomm rows. Each row shows
 * the friend name, story name, story content and time, with the friend's avatar and the story
 * cover as round images. While the scrolling flag is true no images are requested. Setting it to
 * false calls notifyDataSetChanged, so visible rows rebind and fetch their images. Text is always
 * bound, so rows stay readable during a fling.
 */
package com.ke.tellthebaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.MineFriendsSubpageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.FriendsModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Rows of friends' records: the friend's avatar and name, the story's cover, name, summary and time.
 */
public class FriendsAdapter extends BaseAdapter {

	MineFriendsSubpageActivity activity;
	LayoutInflater inflater;
	List<FriendsModel> friends;
	/**
	 * Starts false, so the first layout fetches images.
	 */
	private boolean scrolling = false;

	public FriendsAdapter(MineFriendsSubpageActivity activity, List<FriendsModel> friends) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.friends = friends;
	}

	/** While the list scrolls no images are fetched; stopping redraws the rows with them. */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
		if (!scrolling) {
			notifyDataSetChanged();
		}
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
			// The layout's ids name comment fields; here the comment slot shows the story content.
			convertView = inflater.inflate(R.layout.list_item_newcomm, parent, false);
		}
		FriendsModel friend = friends.get(position);
		((TextView) convertView.findViewById(R.id.text_newcomm_username)).setText(friend.getFriendname());
		((TextView) convertView.findViewById(R.id.text_newcomm_storyname)).setText(friend.getFstoryname());
		((TextView) convertView.findViewById(R.id.text_newcomm_usercomm)).setText(friend.getFstorycontent());
		((TextView) convertView.findViewById(R.id.text_newcomm_time)).setText(friend.getFstorytime());
		// Both images are skipped together, and a recycled row keeps its previous images until the
		// flag clears and the list redraws.
		if (!scrolling) {
			ApiRequests.loadIconRoundImageAnimated(friend.getFriendimgurl(),
					(CustomRoundImageView) convertView.findViewById(R.id.img_newcomm_head), activity);
			ApiRequests.loadPlaceholderRoundImage(friend.getFstoryimgurl(),
					(CustomRoundImageView) convertView.findViewById(R.id.img_newcomm_storycover));
		}
		return convertView;
	}
}
