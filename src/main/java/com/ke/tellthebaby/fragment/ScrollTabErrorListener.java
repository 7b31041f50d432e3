/*
 * Volley error handler for the scroll tab fragment. It dismisses the wait dialog if it is showing
 * and reveals the error layout, which ScrollTabHideClickListener hides again when the user
 * retries.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class ScrollTabErrorListener implements Response.ErrorListener {

	final ScrollTabHolderFragment fragment;

	ScrollTabErrorListener(ScrollTabHolderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		fragment.errorLayout.setVisibility(View.VISIBLE);
	}
}
