/*
 * Presents ListenModel rows in list_item_tags, each holding up to two records side by side: a left
 * cell from the fields suffixed 1 and a right cell from those suffixed 2. The right cell's
 * visibility follows getRecId2: a non-null id shows it, null hides it. Image loads for both cells
 * are skipped while the scrolling flag is set. setScrolling(false) calls notifyDataSetChanged, so
 * visible rows are bound again with their images.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.model.ListenModel;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

/**
 * Shows the listen tabs' records two per row; a row with no second record hides its right cell.
 */
public class ListenModelAdapter extends BaseAdapter {

	FragmentActivity activity;
	LayoutInflater inflater;
	List<ListenModel> models;
	private boolean scrolling = false;

	public ListenModelAdapter(FragmentActivity activity, List<ListenModel> models) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.models = models;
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
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_tags, parent, false);
		}
		ListenModel model = models.get(position);
		((TextView) convertView.findViewById(R.id.Tags_sName)).setText(model.getsName1());
		((TextView) convertView.findViewById(R.id.Tags_uNickName)).setText(model.getuNickName1());
		((TextView) convertView.findViewById(R.id.Tags_playedCount)).setText(model.getPlayedCount1());
		CustomRoundImageView imageLeft = (CustomRoundImageView) convertView.findViewById(R.id.Tags_sStoryImg);
		CustomRoundImageView imageRight = (CustomRoundImageView) convertView.findViewById(R.id.Tags_sStoryImg2);
		if (!scrolling) {
			ApiRequests.loadPlaceholderRoundImage(model.getImg1(), imageLeft);
		}
		// INVISIBLE rather than GONE keeps the right cell's space in the layout, so the row does
		// not reflow around the left cell.
		int right = model.getRecId2() == null ? View.INVISIBLE : View.VISIBLE;
		TextView nameRight = (TextView) convertView.findViewById(R.id.Tags_sName2);
		TextView nickRight = (TextView) convertView.findViewById(R.id.Tags_uNickName2);
		TextView playedRight = (TextView) convertView.findViewById(R.id.Tags_playedCount2);
		// The right texts are set even when hidden, so a recycled row never brings an earlier
		// record's text back into view when it is shown again.
		nameRight.setText(model.getsName2());
		nickRight.setText(model.getuNickName2());
		playedRight.setText(model.getPlayedCount2());
		nameRight.setVisibility(right);
		nickRight.setVisibility(right);
		playedRight.setVisibility(right);
		imageRight.setVisibility(right);
		// The right image loads only when a second record exists; when hidden, the view may still
		// hold an old image but stays invisible.
		if (!scrolling && model.getRecId2() != null) {
			ApiRequests.loadPlaceholderRoundImage(model.getImg2(), imageRight);
		}
		return convertView;
	}
}
