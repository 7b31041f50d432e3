/*
 * Caches the image, heading and summary views of one classify grid cell, so AlbumsTypeAdapter
 * looks them up only once.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class ClassifyViewHolder {
	CustomRoundImageView imageView;
	TextView titleView;
	TextView summaryView;
}
