/*
 * Binds NewUserViewBean items to rows showing a round head image, the user's nickname and an
 * emptied baby-name field. Views are recycled through a NewUserViewHolder kept under the
 * R.id.tag_second key. setScrolling inverts its argument into cacheImages, which chooses the
 * ApiRequests loader for the head image on each bind.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewUserViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class NewUserAdapter extends BaseAdapter {

	private List<NewUserViewBean> users = new ArrayList<NewUserViewBean>();
	private boolean cacheImages = true;
	public Context context;

	public NewUserAdapter(Context context, List<NewUserViewBean> users) {
		this.context = context;
		this.users = users;
	}

	public void setCacheImages(boolean cacheImages) {
		this.cacheImages = cacheImages;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setScrolling(boolean b) {
		// setScrolling(true) makes cacheImages false, so rows bound while it stays false use
		// loadPlaceholderRoundImage.
		setCacheImages(!b);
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
		// The row position doubles as its id, so ids shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		NewUserViewBean userViewBean = users.get(position);

		NewUserViewHolder vh;
		if (convertView == null) {
			vh = new NewUserViewHolder();
			convertView = inflater.inflate(R.layout.list_item_classifystory,
					parent, false);

			vh.headImage = (CustomRoundImageView) convertView
					.findViewById(R.id.img_search_personicon);
			vh.name = (TextView) convertView
					.findViewById(R.id.text_search_personname);
			vh.babyName = (TextView) convertView
					.findViewById(R.id.text_search_personbaby);
			// The holder sits under the tag_second key; reading it back with getTag() and no key
			// would not find it.
			convertView.setTag(R.id.tag_second, vh);
		} else {
			vh = (NewUserViewHolder) convertView.getTag(R.id.tag_second);
		}

		vh.name.setText(userViewBean.getuNickName());
		// Cleared on every bind so a recycled row never shows text left from the row it displayed
		// before.
		vh.babyName.setText("");

		// 展示图片.
		if (this.cacheImages) {
			ApiRequests.loadRoundImageAnimated(userViewBean.getuHeadImageUrl(),
					vh.headImage, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(
					userViewBean.getuHeadImageUrl(), vh.headImage);
		}

		return convertView;
	}
}
