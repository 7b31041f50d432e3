/*
 * Caches the title, description, introduction, preview button and head image views of one
 * PropAdapter row, plus the owning adapter passed in by getView.
 */
package com.ke.tellthebaby.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

public class PropViewHolder {

	final PropAdapter adapter;
	TextView title;// 道具名称
	TextView depict;// 道具描述
	TextView introduce;// 道具拥有张数时间等介绍信息
	Button previewButton;// 预览按钮
	CustomRoundImageView headImage;// 头像

	public PropViewHolder(PropAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
