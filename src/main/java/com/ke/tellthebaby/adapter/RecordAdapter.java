/*
 * Shows local recordings in a ListView, reusing row views through a RecordItemHolder kept in each
 * view's tag. Each getView shows the part of the recording name before the first underscore,
 * reformats its creation time and labels the upload button by upload state. It also attaches
 * debounced play and upload listeners that pass the row to the RecordActionListener. That listener
 * is read only when a button is tapped, so setListener must run before the list is used.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.model.RecordModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordAdapter extends BaseAdapter {

	public Context context;

	private List<RecordModel> records;

	/**
	 * The row whose container is drawn grey; starts at -1, which matches no row.
	 */
	private int selectedPosition;

	RecordActionListener listener;

	public RecordAdapter(Context c, List<RecordModel> data) {
		records = new ArrayList<RecordModel>();
		selectedPosition = -1;
		this.context = c;
		records = data;
	}

	public void setListener(RecordActionListener listener) {
		this.listener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final RecordModel record = records.get(position);

		final RecordItemHolder holder;
		if (convertView == null) {
			holder = new RecordItemHolder();
			convertView = inflater
					.inflate(R.layout.list_item_localrec, parent, false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_localrec_name);
			holder.playText = (TextView) convertView
					.findViewById(R.id.text_localrec_play);
			holder.uploadText = (TextView) convertView
					.findViewById(R.id.text_localrec_upload);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.text_localrec_time);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.relative_localrec_item);
			convertView.setTag(holder);
		} else {
			holder = (RecordItemHolder) convertView.getTag();
		}
		// Splits on underscores: the name "story_a_b" gives the label "story", and the whole array
		// goes to the upload callback. A name with no underscore yields one element, the full
		// name.
		final String[] nameStrings = record.getRecName().split("_");
		holder.nameText.setText(nameStrings[0]);
		// Creation times are expected as 14 digits running from year to second and are shown with
		// separators. Any parse failure falls back to the raw string.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.CHINA);
		try {
			Date date = formatter.parse(record.getRecCTime());
			SimpleDateFormat s = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			String timeString = s.format(date);
			holder.timeText.setText(timeString);
		} catch (Exception e) {
			holder.timeText.setText(record.getRecCTime());
		}

		holder.playText.setOnClickListener(new RecordPlayClickListener(this, position));

		holder.uploadText.setOnClickListener(new RecordUploadClickListener(this, record,
				nameStrings, position));

		// 表示已上传
		if (record.getIsUpload().equals("1")) {
			holder.uploadText.setEnabled(true);
			holder.uploadText
					.setText(context.getResources().getString(R.string.localrecord_text_share));
		} else {
			holder.uploadText.setText(context.getResources().getString(
					R.string.localrecord_text_upload));
		}
		// Both colors are set because a recycled view may still be grey from an earlier row.
		if (this.selectedPosition == position) {
			holder.container.setBackgroundColor(0xffedebeb);
		}else {
			holder.container.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}
}
