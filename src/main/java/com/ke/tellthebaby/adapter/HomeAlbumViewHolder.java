/*
 * Caches the cover, title and story-count views of one album grid cell.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class HomeAlbumViewHolder {
	public CustomRoundImageView coverView;
	public TextView titleView;
	public TextView countView;
}
