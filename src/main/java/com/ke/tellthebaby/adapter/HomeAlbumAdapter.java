/*
 * Feeds an album grid: each NewAlbumViewBean fills a grid_item_homealbum cell with a round cover,
 * the album name and a story count. Cells are recycled through a HomeAlbumViewHolder tag, and
 * getView reads the albums list directly by position.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.NewAlbumViewBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class HomeAlbumAdapter extends BaseAdapter {

	private Context context;
	private List<NewAlbumViewBean> albums;

	public HomeAlbumAdapter(Context context, List<NewAlbumViewBean> albums) {
		this.context = context;
		this.albums = albums;
	}

	@Override
	public int getCount() {
		return albums.size();

	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position; row data is reached only through the albums list.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeAlbumViewHolder holder = null;
		if (convertView == null) {
			holder = new HomeAlbumViewHolder();
			convertView = View.inflate(context, R.layout.grid_item_homealbum,
					null);
			holder.coverView = (CustomRoundImageView) convertView
					.findViewById(R.id.home_alum_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.home_alum_title);
			holder.countView = (TextView) convertView
					.findViewById(R.id.home_alum_storysum);
			convertView.setTag(holder);

		} else {
			holder = (HomeAlbumViewHolder) convertView.getTag();
		}

		ApiRequests.loadRoundImageAnimated(albums.get(position).getAlbImgPath(),
				holder.coverView, context);
		holder.titleView.setText(albums.get(position).getAlbName());
		// The count text is the number followed by the home_album_storycount string; for example,
		// a count of 12 becomes "12" with that string appended.
		holder.countView.setText(albums.get(position).getStoryCount()+
				context.getResources().getString(R.string.home_album_storycount));

		return convertView;
	}

}
