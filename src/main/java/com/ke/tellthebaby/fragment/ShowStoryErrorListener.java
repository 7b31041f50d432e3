/*
 * On any Volley request failure, closes the wait dialog if it is showing and makes the fragment's
 * error layout visible.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class ShowStoryErrorListener implements Response.ErrorListener {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryErrorListener(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}



	@Override
	public void onErrorResponse(VolleyError error) {
		// The check means no dismiss is attempted when no wait dialog is up.
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		showStoryFragmnet.errorLayout.setVisibility(View.VISIBLE);
	}
}
