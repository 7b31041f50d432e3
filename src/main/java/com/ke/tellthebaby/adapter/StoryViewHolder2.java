/*
 * Caches the cover, name and state views of one StoryAdapter2 search row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class StoryViewHolder2 {
	CustomRoundImageView cover; // 封面
	TextView name; // 名称
	TextView state; // 状态
}
