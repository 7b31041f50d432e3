/*
 * Holds an avatar view and a label for one popular-parent item.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

/**
 * 人气父母内容类视图
 * 
 */
class HotParentHolder {
	public CustomRoundImageView avatar;
	public TextView label;
}
