/*
 * Opens SomeonePageActivity for the tapped popular parent, passing its user id under the "userId"
 * extra.
 */
package com.ke.tellthebaby.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecyclerProfileClickListener extends DebouncedClickListener {

	/** 适配器 */
	final HotParentRecyclerAdapter adapter;

	/** 人气父母信息对象 */
	private final HotParentBean bean;

	RecyclerProfileClickListener(HotParentRecyclerAdapter adapter,
			HotParentBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onDebouncedClick(View v) {
		// No new-task flag is added, so adapter.context is expected to be an Activity context.
		Intent intent = new Intent(adapter.context, SomeonePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", bean.getuId());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
