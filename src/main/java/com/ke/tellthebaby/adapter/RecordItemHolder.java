package com.ke.tellthebaby.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 本地录音列表的每个条目的控件集合
 * 
 */
public class RecordItemHolder {

	/** 显示本地录音名称 */
	TextView nameText;

	/** 显示本地表演时间 */
	TextView timeText;

	/** 点击播放 */
	TextView playText;

	/** 点击上传 */
	TextView uploadText;

	/** 按钮动态背景切换 */
	public RelativeLayout container;

}
