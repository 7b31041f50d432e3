/*
 * Handles a debounced tap on a follow button in HotParentAdapter's list.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.ToastHelper;

class FocusClickListener extends DebouncedClickListener {

	final HotParentAdapter adapter;

	/** 人气父母信息对象 */
	private final HotParentBean bean;

	/** 按钮索引 */
	private final int position;

	FocusClickListener(HotParentAdapter adapter, HotParentBean bean,
			int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		// A status of 0 only shows the toast_notice_focused message. Any other status sends the
		// follow request with the user id, the row position and a final argument of 1, where
		// RecyclerFocusClickListener passes 0.
		if (bean.getUaStatus() == 0) {
			ToastHelper.showToast(adapter.context,
					R.string.toast_notice_focused);
		} else {
			ApiRequests.sendHotParentFocus(ApiRequests.messageUrl,
					adapter.context, bean.getuId(), 0, position, 1);
		}
	}
}
