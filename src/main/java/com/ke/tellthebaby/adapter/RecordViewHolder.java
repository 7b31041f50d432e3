/*
 * Caches the cover, name and upload-time views of one RecordAdapter2 row.
 */
package com.ke.tellthebaby.adapter;

import android.widget.TextView;

import com.ke.tellthebaby.customview.CustomRoundImageView;

class RecordViewHolder {
	CustomRoundImageView cover; // 封面
	TextView name; // 名称
	TextView time; // 时间
}
