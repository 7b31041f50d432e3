/*
 * Error listener that ignores every Volley error; a failed request leaves no trace.
 */
package com.ke.tellthebaby.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener5 implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
