/*
 * Volley error callback for the POINTPAY request; it only closes the wait dialog if one is
 * showing, so lastErrCode keeps its previous value and no message appears.
 */
package com.ke.tellthebaby.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class ExchangeErrorListener implements Response.ErrorListener {
    final ConvertAdapter adapter;

    ExchangeErrorListener(ConvertAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isWaitShowing())
            UiUtils.dismissWaitDialog();
    }
}
