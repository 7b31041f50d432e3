/*
 * Binds the fragment's records list to rows showing cover, name and upload time. It reads the list
 * through the fragment on every call, so a replaced list is picked up at the next refresh. The
 * smallMode flag, set from outside, chooses which ApiRequests image loader fills the cover.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.customview.CustomRoundImageView;

class ShowStoryAdapter extends BaseAdapter {


	final ShowStoryFragmnet showStoryFragmnet;
	/**
	 * Starts true, so covers go through loadRoundImageAnimated until a caller switches the flag
	 * off.
	 */
	private boolean smallMode;



	ShowStoryAdapter(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
		smallMode = true;
	}



	public void setSmallMode(boolean smallMode) {
		this.smallMode = smallMode;
	}



	@Override
	public int getCount() {
		return showStoryFragmnet.records.size();
	}



	@Override
	public Object getItem(int position) {
		return showStoryFragmnet.records.get(position);
	}



	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShowStoryViewHolder holder;
		if (convertView == null) {
			holder = new ShowStoryViewHolder();
			convertView = View.inflate(showStoryFragmnet.getActivity(), R.layout.list_item_show, null);
			holder.image = (CustomRoundImageView) convertView.findViewById(R.id.show_img);
			holder.title = (TextView) convertView.findViewById(R.id.title_tv);
			convertView.setTag(holder);
			// The holder is tagged by reference, so assigning time after setTag still reaches the
			// tagged holder.
			holder.time = (TextView) convertView.findViewById(R.id.tv_set_time);
		} else {
			holder = (ShowStoryViewHolder) convertView.getTag();
		}
		if (smallMode) {
			ApiRequests.loadRoundImageAnimated(showStoryFragmnet.records.get(position).getsStoryCover(), holder.image, showStoryFragmnet.getActivity());
		} else {
			ApiRequests.loadPlaceholderRoundImage(showStoryFragmnet.records.get(position).getsStoryCover(), holder.image);
		}
		holder.title.setText(showStoryFragmnet.records.get(position).getsName());
		holder.time.setText(showStoryFragmnet.records.get(position).getRecUploadTime());
		return convertView;
	}
}
