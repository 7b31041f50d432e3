package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

/**
 * 
 * 用户列表项的ViewHolder
 * 
 */
class UserViewHolder {

	// 用户名称
	TextView nameText;
	// 用户头像
	CustomRoundImageView headImage;

}
