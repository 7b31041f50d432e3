/*
 * Holds a story row's cover, name and more button views for reuse.
 */
package com.ke.tellthebaby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class StoryViewHolder3{	
	CustomRoundImageView coverImage;	
	TextView nameView;
	ImageView moreButton;
}
