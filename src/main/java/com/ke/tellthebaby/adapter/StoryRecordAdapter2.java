package com.ke.tellthebaby.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.RecordViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.UiUtils;

import java.util.List;

/**
 * Rows of records (my works, shared or collected stories): cover, story name and length or upload time.
 */
public class StoryRecordAdapter2 extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	List<RecordViewBean> records;
	private boolean scrolling = false;

	public StoryRecordAdapter2(Activity activity, List<RecordViewBean> records) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.records = records;
	}

	/** While the list scrolls no covers are fetched; stopping redraws the rows with them. */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
		if (!scrolling) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_story3, parent, false);
		}
		RecordViewBean record = records.get(position);
		((TextView) convertView.findViewById(R.id.text_story_name3)).setText(record.getsName());
		// The length is given in seconds; without one the upload time is shown.
		TextView time = (TextView) convertView.findViewById(R.id.text_story_time3);
		if (record.getDuration() > 0) {
			time.setText(UiUtils.formatDuration(record.getDuration() * 1000));
		} else {
			time.setText(record.getRecUploadTime());
		}
		if (!scrolling) {
			CustomRoundImageView cover = (CustomRoundImageView) convertView.findViewById(R.id.img_story_cover3);
			ApiRequests.loadPlaceholderRoundImage(record.getsStoryCover(), cover);
		}
		return convertView;
	}
}
