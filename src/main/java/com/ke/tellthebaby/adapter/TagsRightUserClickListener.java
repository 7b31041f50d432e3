/*
 * Opens SomeonePageActivity for the right tag's user, passing its uId as the string extra userId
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
class TagsRightUserClickListener extends DebouncedClickListener {
	
	final TagsAdapter adapter;
	/**
	 * Bound on each bind to the row's right tag, which exists only when getView found index 2n+1
	 * in range.
	 */
	private final TagsBean bean;
	
	TagsRightUserClickListener(TagsAdapter adapter,TagsBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onDebouncedClick(View view) {
		
		Bundle bundle = new Bundle();  
		bundle.putString("userId", bean.getuId());
		Intent intent = new Intent(adapter.context, SomeonePageActivity.class); 
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
		
	}

	
}
