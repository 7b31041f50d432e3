/*
 * Play listener for a row's right story image: row n plays tag 2n+1, for example 5 for row 2, then
 * opens the player screen.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

	/**记录右边的点击善听播放*/
class TagsRightPlayClickListener implements View.OnClickListener{
	
	final TagsAdapter adapter;
	private final int position;

	TagsRightPlayClickListener(TagsAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
			
			adapter.playItem(position*2+1);/**计算奇数位置*/
			
			adapter.openMinuteActivity();/**打开播放界面*/
	}
	
}
