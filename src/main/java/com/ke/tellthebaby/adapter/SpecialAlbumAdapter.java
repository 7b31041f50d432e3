/*
 * Shows albums two per row: row n takes the albums at indices 2n and 2n+1, and the right half
 * turns invisible when 2n+1 runs past the list. Taps on either half are bound to listener objects
 * that receive this adapter and the album. openAlbum starts AlbumActivity with the id as albId,
 * then closes the player window. It does that by saving a false flag to shared preferences and
 * stopping PlayerWindowService.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.AlbumActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;

import java.util.List;

public class SpecialAlbumAdapter extends BaseAdapter {

	/**
	 * Null until setAlbums is called, and both getCount and getView read it, so setAlbums must
	 * come before the list is shown.
	 */
	private List<AlbumsBean> albums;
	private boolean useCache=true;
	private Context context;
	public SharedPreferences preferences;
	
	public SpecialAlbumAdapter(Context context) {
		this.context=context;
	}
	
public void stopPlayerWindow(){
		
		preferences = context.getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
		// commit writes the flag synchronously, before the service is stopped.
		preferences.edit().putBoolean("isOpenPlayerWin", false).commit();
		context.stopService(new Intent(context,PlayerWindowService.class));
}
	
	public void openAlbum(int id){
		Intent intent = new Intent(context, AlbumActivity.class); 
		Bundle bundle = new Bundle();
		bundle.putInt("albId", id);
		intent.putExtras(bundle);
		context.startActivity(intent);
		
		stopPlayerWindow();
	}

	public void setAlbums(List<AlbumsBean> albums) {
		this.albums = albums;
	}

	public void setUseCache(boolean value) {
		this.useCache = value;
	}

	@Override
	public int getCount() {

		// Rounds up, so 5 albums give 3 rows and the last row holds only album 4.
		return albums.size() % 2 == 0 ? albums.size() / 2 : albums.size() / 2 + 1;
	}

	@Override
	public Object getItem(int position) {

		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SpecialViewHolder viewHolder = null;

		if (convertView == null) {

			viewHolder = new SpecialViewHolder();
			// Inflated with no parent, so the inflater does not apply layout params from the item
			// layout's root.
			convertView = View.inflate(context, R.layout.list_item_collectspecial, null);
			viewHolder.layoutLeft = (LinearLayout) convertView.findViewById(R.id.sepc_layout1);
			viewHolder.layoutRight = (LinearLayout) convertView.findViewById(R.id.sepc_layout2);
			viewHolder.nameLeft = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.nameRight = (TextView) convertView.findViewById(R.id.tv_name2);
			viewHolder.countLeft = (TextView) convertView.findViewById(R.id.coll_spec_tv_title);
			viewHolder.countRight = (TextView) convertView.findViewById(R.id.coll_spec_tv_title2);
			viewHolder.imageLeft = (CustomRoundImageView) convertView.findViewById(R.id.coll_spec_iv);
			viewHolder.imageRight = (CustomRoundImageView) convertView.findViewById(R.id.coll_spec_iv2);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (SpecialViewHolder) convertView.getTag();

		}

		// The left album of row position; for position 2 this is index 4.
		AlbumsBean lbum = albums.get(position * 2);

		viewHolder.nameLeft.setText(lbum.getAlbName());
		viewHolder.countLeft.setText(lbum.getStoryCount() + "");

		if (useCache) {

			ApiRequests.loadRoundImageAnimated(lbum.getAlbImgPath(), viewHolder.imageLeft,context);
		} else {

			ApiRequests.loadPlaceholderRoundImage(lbum.getAlbImgPath(), viewHolder.imageLeft);
		}

		viewHolder.layoutLeft.setOnClickListener(new AlbumClickListener(this,lbum));

		// 右边的孩子
		if (position * 2 + 1 < albums.size()) {

			// Reached only when index 2n+1 exists; with 5 albums, row 2 asks for index 5 and skips
			// this block.
			AlbumsBean album = albums.get(position * 2 + 1);

			viewHolder.nameRight.setText(String.valueOf(album.getAlbName()));
			viewHolder.countRight.setText(album.getStoryCount() + "");

			if (useCache) {

				ApiRequests.loadRoundImageAnimated(album.getAlbImgPath(), viewHolder.imageRight,context);
			} else {

				ApiRequests.loadPlaceholderRoundImage(album.getAlbImgPath(),
						viewHolder.imageRight);
			}

			viewHolder.layoutRight.setOnClickListener(new AlbumTapListener(this,album));

			// Made visible again because a recycled row may come from a last row whose right half
			// was hidden. INVISIBLE in the else branch keeps the right half's space, so the left
			// half keeps its width.
			viewHolder.layoutRight.setVisibility(View.VISIBLE);
		} else {
			// 将右边的布局孩子隐藏
			viewHolder.layoutRight.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
