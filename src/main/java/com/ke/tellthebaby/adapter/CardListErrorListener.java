/*
 * On a failed card-list request this closes the shared wait dialog, but only if it is still
 * showing.
 */
package com.ke.tellthebaby.adapter;

import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class CardListErrorListener implements com.android.volley.Response.ErrorListener {
	ConvertAdapter adapter;
	
	CardListErrorListener(ConvertAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
	}
}
