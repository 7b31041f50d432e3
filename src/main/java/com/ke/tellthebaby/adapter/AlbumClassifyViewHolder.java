/*
 * Holds the eight looked-up views of a two-album row, both halves, so getView skips findViewById
 * on recycled rows.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.RectangleLayout;

class AlbumClassifyViewHolder {

	CustomRoundImageView coverLeft;
	CustomRoundImageView coverRight;
	TextView nameLeft;
	TextView nameRight;
	TextView countLeft;
	TextView countRight;
	RectangleLayout containerLeft;
	RectangleLayout containerRight;
	
}
