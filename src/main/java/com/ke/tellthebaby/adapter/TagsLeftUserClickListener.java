/*
 * Opens SomeonePageActivity for the left tag's user, passing its uId as the string extra userId
 * through the adapter's context.
 */
package com.ke.tellthebaby.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.bean.TagsBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;

	/**标签进入某人空间*/
class TagsLeftUserClickListener extends DebouncedClickListener{
	
	final TagsAdapter adapter;
	/**
	 * Captured at bind time, so a recycled row's listener carries the tag it was made for.
	 */
	private final TagsBean bean;
	
	TagsLeftUserClickListener(TagsAdapter adapter,TagsBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	
	@Override
	public void onDebouncedClick(View view) {/**进入某人空间*/
		
		Bundle bundle = new Bundle();  
		bundle.putString("userId", bean.getuId());
		Intent intent = new Intent(adapter.context, SomeonePageActivity.class); 
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);

	}
	
	
}
