/*
 * Handles a debounced tap on a follow button in HotParentRecyclerAdapter's cards.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.ToastHelper;

class RecyclerFocusClickListener extends DebouncedClickListener {

	/** 适配器 */
	final HotParentRecyclerAdapter adapter;

	/** 人气父母信息对象 */
	private final HotParentBean bean;

	/** 按钮索引 */
	private final int position;

	RecyclerFocusClickListener(HotParentRecyclerAdapter adapter,
			HotParentBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		// Status 0 only shows the toast_notice_focused message. Other statuses send the follow
		// request with the user id and card position, ending with 0 where FocusClickListener
		// passes 1.
		if (bean.getUaStatus() == 0) {
			ToastHelper.showToast(adapter.context,
					R.string.toast_notice_focused);
		} else {
			ApiRequests.sendHotParentFocus(ApiRequests.messageUrl,
					adapter.context, bean.getuId(), 0, position, 0);
		}
	}
}
