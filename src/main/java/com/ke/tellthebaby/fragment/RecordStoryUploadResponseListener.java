/*
 * Volley success handler for a story upload. It parses the reply into a BaseBean and, when the
 * error code is "0", stores the returned recId on the clicked record and refreshes the list.
 */
package com.ke.tellthebaby.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

/**
 * 录制故事上传结果回调
 * 
 */
class RecordStoryUploadResponseListener implements Response.Listener<JSONObject> {

	final RecordStoryFragment fragment;

	RecordStoryUploadResponseListener(RecordStoryFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(JSONObject response) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		BaseBean base = new Gson().fromJson(response.toString(), BaseBean.class);
		// The code is compared as the string "0". Any other value, or any exception below, shows
		// upload_error instead, and every path clears the uploading flag.
		if (base.getErrCode().equals("0")) {
			try {
				// The msg field holds a JSON object whose recId becomes pendingIndex, and the next
				// lines reuse that value; clickedPosition must still point at the uploaded record.
				JSONObject obj = new JSONObject(base.getMsg());
				fragment.pendingIndex = obj.getInt("recId");
				// The music key is the part of recName before the first underscore plus recCTime
				// with its spaces removed, so "tale_3" with a time of "x y" gives "tale_xy".
				String[] strArr = fragment.recordList.get(fragment.clickedPosition).getRecName().split("_");
				BackMusicManager.updateMusicOrder(fragment.getActivity(),
						strArr[0] + "_" + fragment.recordList.get(fragment.clickedPosition).getRecCTime().replace(" ", ""), fragment.pendingIndex,
						1);
				ToastHelper.showToast(fragment.getActivity(), R.string.upload_ok);
				fragment.recordList.get(fragment.clickedPosition).setRecId(fragment.pendingIndex);
				fragment.recordList.get(fragment.clickedPosition).setIsUpload("1");
				fragment.adapter.notifyDataSetChanged();
				fragment.uploading = false;
			} catch (Exception e) {
				ToastHelper.showToast(fragment.getActivity(), R.string.upload_error);
				fragment.uploading = false;
			}
		} else {
			ToastHelper.showToast(fragment.getActivity(), R.string.upload_error);
			fragment.uploading = false;
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
