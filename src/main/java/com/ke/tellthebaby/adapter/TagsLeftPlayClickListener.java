/*
 * Play listener for a row's left story image: row n plays tag 2n, then opens the player screen.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

/**记录左边的点击善听播放*/
class TagsLeftPlayClickListener implements View.OnClickListener{
	
	final TagsAdapter adapter;
	/**
	 * A row index, not a tag index.
	 */
	private final int position;

	TagsLeftPlayClickListener(TagsAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		  
		  adapter.playItem(position*2);/**计算偶数位置*/
		  adapter.openMinuteActivity();/**打开播放界面*/

	}
	
}
