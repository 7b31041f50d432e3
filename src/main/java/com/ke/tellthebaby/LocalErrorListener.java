package com.ke.tellthebaby;

import com.android.volley.VolleyError;

/**
 * Error listener that hands a failed request back to the activity.
 * 
 */
class LocalErrorListener implements com.android.volley.Response.ErrorListener {
	BaseLocalActivity activity;
	
	LocalErrorListener(BaseLocalActivity activity) {
		this.activity = activity;
	}

	/**
	 * On any request error this reinstalls the activity's listeners. The error itself is never
	 * inspected.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
			activity.initListeners();
	}
}
