/*
 * Groups a round image view with title and summary text views for one row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class CoverTextViewHolder {
	CustomRoundImageView imageView;
	TextView titleView;
	TextView summaryView;

}
