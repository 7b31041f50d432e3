/*
 * Feeds a grid of album categories: each AlbumsTypeBean in the list becomes one grid_item_classify
 * cell with a round image, a heading and a summary. getCount, getItem and getView all read the
 * list given to the constructor, which is held by reference rather than copied. Cells are recycled
 * through a ClassifyViewHolder kept as the view's tag.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.AlbumsTypeBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class AlbumsTypeAdapter extends BaseAdapter {

	private Context context;
	private List<AlbumsTypeBean> albums;

	public AlbumsTypeAdapter(Context context, List<AlbumsTypeBean> albums) {
		this.context = context;
		this.albums = albums;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it does not stay with an album if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ClassifyViewHolder holder = null;
		AlbumsTypeBean album = albums.get(position);
		// A new cell has its three views looked up once and cached in the holder tag; a recycled
		// cell skips the lookups and reuses its tag.
		if (convertView == null) {
			holder = new ClassifyViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_classify, parent,
					false);
			holder.imageView = (CustomRoundImageView) convertView
					.findViewById(R.id.img_dicovery_clsimg);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.text_dicovery_clsheading);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.text_dicovery_clssubhead);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}
		holder.titleView.setText(album.getAlbtName());
		holder.summaryView.setText(album.getAlbtSummary());
		// The load is started on every bind, recycled cells included, so a reused cell is pointed
		// at this album's image path.
		ApiRequests.loadRoundImageAnimated(album.getAlbtImgPath(),
				holder.imageView, context);
		return convertView;
	}

}
