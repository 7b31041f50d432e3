/*
 * Caches the cover and title views of one story row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class StoryViewHolder {
	CustomRoundImageView coverView;
	TextView titleView;
}
