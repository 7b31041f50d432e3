/*
 * Item click handler for the ended-activity list. Every item shows the same notice_activity_stop
 * toast and opens nothing, whatever its position or id.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;

/**
 * 已结束活动点击监听
 * 
 */
class ActivityStopItemClickListener implements OnItemClickListener {

	final ActivityStopFragment fragment;

	ActivityStopItemClickListener(ActivityStopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ToastHelper.showToast(fragment.getActivity(), R.string.notice_activity_stop);
	}
}
