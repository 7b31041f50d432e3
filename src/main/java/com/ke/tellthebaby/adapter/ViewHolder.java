package com.ke.tellthebaby.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

/**
 * View holder for the rows of {@link ConvertAdapter}.
 * 
 */
public class ViewHolder {
	/** A round image view. */
	CustomRoundImageView avatarView;
	/**
	 * These fields are package-private so the adapter can fill them directly after inflation.
	 */
	TextView nameView;
	TextView timeView;
	TextView contentView;
	Button replyButton;
	Button praiseButton;
	
	ConvertAdapter adapter;
	
	public ViewHolder(ConvertAdapter adapter) {
		this.adapter = adapter;
	}
}
