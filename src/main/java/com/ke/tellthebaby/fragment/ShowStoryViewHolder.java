/*
 * Caches one story row's cover, title and time views for recycled rows.
 */
package com.ke.tellthebaby.fragment;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class ShowStoryViewHolder{
	public CustomRoundImageView image;
	public TextView title,time;
}
