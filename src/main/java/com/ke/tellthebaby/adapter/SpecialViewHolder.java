/*
 * Holds the container, name, count and image views for the left and right album of one row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class SpecialViewHolder {
	
	LinearLayout layoutLeft;
	TextView nameLeft;
	CustomRoundImageView imageLeft;
	TextView countLeft;
	
	LinearLayout layoutRight;
	TextView nameRight;
	CustomRoundImageView imageRight;
	TextView countRight;

	}
