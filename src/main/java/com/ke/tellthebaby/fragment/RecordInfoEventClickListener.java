/*
 * Click handler for joining the activity shown by the record info fragment. It branches on the
 * bean's joinStatus to open the apply screen, open the sign-success screen or show an error toast.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.EventApplyActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SignSuccessActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class RecordInfoEventClickListener extends DebouncedClickListener {

	final RecordInfoFragment fragment;

	RecordInfoEventClickListener(RecordInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// 参加活动
		NetworkHelper.eventId = String.valueOf(fragment.activityBean.getAcId());// 活动id
		NetworkHelper.userHeadImgUrl = fragment.activityBean.getAcInfo().toString();
		NetworkHelper.userNickName = String.valueOf(fragment.activityBean.getJoinStatus());// joinStatus(1代表已报名)
		NetworkHelper.userId = String.valueOf(fragment.activityBean.getIsEnd());// isEnd(1代表已结束)
		// A joinStatus of 0 opens EventApplyActivity with the bean's fields passed as string
		// extras, so an AcId of 12 becomes the extra "12".
		if (fragment.activityBean.getJoinStatus() == 0) {
			Intent intent = new Intent();
			intent.putExtra("AcInfo", fragment.activityBean.getAcInfo().toString());
			intent.putExtra("AcId", String.valueOf(fragment.activityBean.getAcId()));// 活动id
			// joinStatus(1代表已报名)
			intent.putExtra("joinStatus", String.valueOf(fragment.activityBean.getJoinStatus()));
			intent.putExtra("isEnd", String.valueOf(fragment.activityBean.getIsEnd()));// isEnd(1代表已结束)
			intent.setClass(fragment.getActivity(), EventApplyActivity.class);
			// This branch starts the activity through the fragment, while the success branch
			// starts it through the host activity.
			fragment.startActivity(intent);
		} else if (fragment.activityBean.getJoinStatus() == 1) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), SignSuccessActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			ToastHelper.showToast(fragment.getActivity(), R.string.notice_activity_error);
		}
	}
}
