/*
 * Handles the server reply to a record delete. Gson parses the JSON into a BaseBean. An errCode of
 * "0" removes the row locally, and any other code shows the fragment's error layout.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class ShowStoryDeleteResponseListener implements Response.Listener<JSONObject> {


	final ShowStoryFragmnet showStoryFragmnet;
	private final int recordId;
	private final int position;



	ShowStoryDeleteResponseListener(ShowStoryFragmnet showStoryFragmnet, int recordId, int position) {
		this.showStoryFragmnet = showStoryFragmnet;
		this.recordId = recordId;
		this.position = position;
	}



	public void handleDeleteResult(JSONObject response) {
		Gson gson = new Gson();
		final BaseBean bb = gson.fromJson(response.toString(), BaseBean.class);
		// On success the loading dialog is closed and recordId is given state 0 in
		// BackMusicManager. Paging then restarts at page 0 and the adapter is told the list is
		// shorter.
		if (bb.getErrCode().equals("0")) {
			if (UiUtils.isLoadingShowing()) {
				UiUtils.dismissLoadingDialog();
			}
			BackMusicManager.updateMusicState(showStoryFragmnet.getActivity(), recordId, 0);
			showStoryFragmnet.pageIndex = 0;
			showStoryFragmnet.adapterReady = false;
			// position is an int, so List.remove(int) drops by index; e.g. position 2 removes the
			// third record.
			showStoryFragmnet.records.remove(position);
			showStoryFragmnet.adapter.notifyDataSetChanged();
		} else {
			showStoryFragmnet.errorLayout.setVisibility(View.VISIBLE);
		}
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
	}



	@Override
	public void onResponse(JSONObject response) {
		handleDeleteResult(response);
	}
}
