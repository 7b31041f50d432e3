package com.ke.tellthebaby.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * A Volley error listener that does nothing for any failed request.
 */
class EmptyErrorListener implements ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
