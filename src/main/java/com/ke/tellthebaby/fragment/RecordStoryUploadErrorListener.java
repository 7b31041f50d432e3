/*
 * Volley error handler for a story upload. It dismisses the wait dialog if it is showing, shows
 * upload_error and clears the fragment's uploading flag.
 */
package com.ke.tellthebaby.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class RecordStoryUploadErrorListener implements Response.ErrorListener {

	final RecordStoryFragment fragment;

	RecordStoryUploadErrorListener(RecordStoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		ToastHelper.showToast(fragment.getActivity(), R.string.upload_error);
		fragment.uploading = false;
	}
}
