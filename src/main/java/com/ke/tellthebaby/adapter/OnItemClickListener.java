/*
 * Callback receiving the clicked view and its position within the list.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

public interface OnItemClickListener {

	/**
	 * 自定义的点击监听器
	 */
	public void onItemClick(View view, int position);
}
