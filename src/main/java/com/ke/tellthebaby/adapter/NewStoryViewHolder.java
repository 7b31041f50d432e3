/*
 * Caches the cover image and name views of one NewStoryAdapter row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class NewStoryViewHolder {
	CustomRoundImageView cover; // 封面
	TextView name; // 名称
}
