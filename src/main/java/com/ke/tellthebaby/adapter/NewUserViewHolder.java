/*
 * Caches the head image, nickname and baby-name views of one NewUserAdapter row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class NewUserViewHolder {
	CustomRoundImageView headImage; // 图片
	TextView name; // 昵称
	TextView babyName; // 宝贝名称
}
