/*
 * Holds the name, nickname, play count, story image and head image views for both halves of a tags
 * row, plus the adapter that created it.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class TagsViewHolder{
	final TagsAdapter adapter;
	public TagsViewHolder(TagsAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView nameLeft;
	TextView nickNameLeft;
	TextView playedCountLeft;
	
	CustomRoundImageView storyImageLeft;
	CustomRoundImageView headImageLeft;
	
	TextView nameRight;
	TextView nickNameRight;
	TextView playedCountRight;
	
	CustomRoundImageView storyImageRight;
	CustomRoundImageView headImageRight;
	
}
