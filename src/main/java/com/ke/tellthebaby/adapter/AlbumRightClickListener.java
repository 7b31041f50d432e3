/*
 * Click listener for the right half of a two-album row. When onDebouncedClick runs, it asks the
 * adapter to open the model's second album id, captured when the row was bound.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.model.ClassifyAlbumModel;

class AlbumRightClickListener extends DebouncedClickListener {

	final AlbumClassifyAdapter adapter;
	private final ClassifyAlbumModel album;

	AlbumRightClickListener(AlbumClassifyAdapter adapter,ClassifyAlbumModel album){
		
		this.adapter=adapter;
		this.album=album;
		
	}

	@Override
	public void onDebouncedClick(View view) {

			adapter.openAlbum(Integer.valueOf(album.getAlbId2()));
	}

}
