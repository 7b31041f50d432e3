/*
 * Holds a story row's checkbox, time, title and cover views; checkBox is public so code outside
 * the package can reach it.
 */
package com.ke.tellthebaby.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class ChooseStoryViewHolder {
	public CheckBox checkBox;
	TextView timeView;
	TextView titleView;
	CustomRoundImageView coverImage;
	}
