/*
 * Handles the POINTPAY reply: it closes the wait dialog, parses the body into a BaseBean with Gson
 * and stores its error code on ConvertAdapter.lastErrCode. Code "0" is success, code "2" opens the
 * adapter's no-points dialog, and any other code shows an error toast.
 */
package com.ke.tellthebaby.adapter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class ExchangeResponseListener implements Response.Listener<JSONObject> {
    final ConvertAdapter adapter;
    private final int type;

    ExchangeResponseListener(ConvertAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    public void handleResponse(JSONObject response) {
        BaseBean data;
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }

        Gson gson = new Gson();
        data = gson.fromJson(response.toString(), BaseBean.class);
        // Stored statically so that a later exchangePoints call can return it.
        ConvertAdapter.lastErrCode = data.getErrCode();
        if (ConvertAdapter.lastErrCode.equals("0")) {
            JSONObject ok_object;
            try {
                // On success msg holds a JSON string with chId; a parse failure or a missing chId
                // falls into the catch and shows the error toast instead.
                ok_object = new JSONObject(data.getMsg());
                // Only types 1 and 2 deduct credits (100 or 200) and show the success dialog; for
                // other card ids a successful reply does nothing further.
                if (type == 1) {  // 100点
                    adapter.deductCredits(100);
                    adapter.showSuccessDialog(ok_object.getInt("chId"));
                } else if (type == 2) {
                    adapter.deductCredits(200);
                    adapter.showSuccessDialog(ok_object.getInt("chId"));
                }
            } catch (Exception e) {
                ToastHelper.showToast(adapter.context, R.string.search_error_notice);
            }

        } else if (ConvertAdapter.lastErrCode.equals("2")) {
            adapter.showNoDialog();
        } else {
            ToastHelper.showToast(adapter.context, R.string.search_error_notice);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
