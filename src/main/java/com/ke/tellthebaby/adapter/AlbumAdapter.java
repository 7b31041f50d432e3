/*
 * Binds a list of albums to rows that show a round cover image, the album name and a story count.
 * Rows are reused through a tag-held CoverTextViewHolder. A flag set from the scroll code chooses
 * between an animated image load and a plain placeholder load, so covers load lightly while the
 * list moves.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

	private Context context;// 上下文
	/**
	 * Starts true, so covers load animated until a caller pauses loading.
	 */
	private boolean loadImages = true;
	private List<AlbumsBean> albums;

	public AlbumAdapter(Context context, List<AlbumsBean> albums) {
		this.context = context;
		this.albums = albums;
	}

	public void setLoadImages(boolean loadImages) {
		this.loadImages = loadImages;
	}

	/**
	 * Called by the scroll listener; while the list scrolls the plain loaders are used.
	 */
	public void setLoadPaused(boolean b) {
		// Inverts the flag: setLoadPaused(true) makes loadImages false, so rows bound afterwards
		// use the placeholder loader until it is called with false.
		setLoadImages(!b);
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
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoverTextViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		AlbumsBean album = albums.get(position);

		if (convertView == null) {
			holder = new CoverTextViewHolder();
			// Inflated with a null parent; its child views are cached in the holder and stored as
			// the tag, so a recycled row skips the findViewById calls.
			convertView = inflater.inflate(R.layout.list_item_album, null);
			holder.imageView = (CustomRoundImageView) convertView
					.findViewById(R.id.img_album_cover);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.text_album_name);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.text_album_count);
			convertView.setTag(holder);
		} else {
			holder = (CoverTextViewHolder) convertView.getTag();
		}

		holder.titleView.setText(album.getAlbName());
		// The count text is the prefix resource, the number and the suffix resource joined with no
		// added spaces, e.g. prefix + 12 + suffix.
		holder.summaryView.setText(context.getResources().getString(
				R.string.text_item_count)
				+ album.getStoryCount()
				+ context.getResources().getString(R.string.text_item_count1));

		if (loadImages) {
			ApiRequests.loadRoundImageAnimated(album.getAlbImgPath(),
					holder.imageView, context);
		} else {
			ApiRequests.loadPlaceholderRoundImage(album.getAlbImgPath(),
					holder.imageView);
		}

		return convertView;
	}
}
