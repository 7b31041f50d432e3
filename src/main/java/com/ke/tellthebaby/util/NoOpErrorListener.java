package com.ke.tellthebaby.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed image download is ignored: the bundled image stays.
 */
class NoOpErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
