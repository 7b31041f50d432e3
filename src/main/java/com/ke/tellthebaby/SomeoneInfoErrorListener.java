/*
 * On a failed profile request, closes the wait dialog if it is showing; no error view is shown.
 */
package com.ke.tellthebaby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class SomeoneInfoErrorListener implements Response.ErrorListener
{
    final SomeonePageActivity activity;
    SomeoneInfoErrorListener(SomeonePageActivity activity) { this.activity = activity; }
    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isWaitShowing())
        {
            UiUtils.dismissWaitDialog();
        }
    }
}
