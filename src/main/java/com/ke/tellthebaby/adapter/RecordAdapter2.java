/*
 * Binds NewRecordViewBean items to rows showing a round cover, a story name and an upload time.
 * Rows are recycled through a RecordViewHolder stored under the R.id.tag_second key. cacheImages
 * selects which ApiRequests loader fills the cover.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter2 extends BaseAdapter {

	private List<NewRecordViewBean> records = new ArrayList<NewRecordViewBean>();
	private boolean cacheImages = true;
	public Context context;

	public RecordAdapter2(Context context, List<NewRecordViewBean> records) {
		this.context = context;
		this.records = records;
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

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Reading the bean before the holder means an out-of-range position throws before any view
		// is inflated.
		NewRecordViewBean newRecordViewBean = records.get(position);

		RecordViewHolder vh;
		if (convertView == null) {
			vh = new RecordViewHolder();
			convertView = inflater.inflate(R.layout.list_item_story3, null);

			vh.cover = (CustomRoundImageView) convertView
					.findViewById(R.id.img_story_cover3);
			vh.name = (TextView) convertView.findViewById(R.id.text_story_name3);
			vh.time = (TextView) convertView.findViewById(R.id.text_story_time3);
			// Keyed tag: the else branch must read it with the same tag_second key.
			convertView.setTag(R.id.tag_second, vh);
		} else {
			vh = (RecordViewHolder) convertView.getTag(R.id.tag_second);
		}

		vh.name.setText(newRecordViewBean.getsName());

		// 展示图片.
		if (this.cacheImages) {
			ApiRequests.loadRoundImageAnimated(
					newRecordViewBean.getsStoryCover(), vh.cover, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(
					newRecordViewBean.getsStoryCover(), vh.cover);
		}

		// 展示上传时间
		if (!(newRecordViewBean.getRecUploadTime()).equals("")) {

			// Reached only for a non-empty upload time; an empty string skips both making the view
			// visible and setting its text.
			vh.time.setVisibility(View.VISIBLE);
			vh.time.setText(newRecordViewBean.getRecUploadTime());
		}

		return convertView;
	}
}
