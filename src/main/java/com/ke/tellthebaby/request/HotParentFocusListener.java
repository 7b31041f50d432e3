/*
 * Handles the server's reply to a follow request from ApiRequests.sendHotParentFocus. The JSON
 * body is mapped to a BaseBean, and errCode "0" counts as success. Any other code shows an error
 * toast for the attempted action. On success, the owning HotParentActivity is told to refresh one
 * item, so the context passed in must be that activity.
 */
package com.ke.tellthebaby.request;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.HotParentActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class HotParentFocusListener implements Response.Listener<JSONObject> {
    private final int focusAction;
    private final Context context;
    private int tabType;
    private int position;

    HotParentFocusListener(int focusAction, Context context, int tabType, int position) {
        this.focusAction = focusAction;
        this.context = context;
        this.tabType = tabType;
        this.position = position;
    }

    public void handleHotFocusResponse(JSONObject response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        String json = response.toString();
        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);

        // If the reply carries no errCode, err is null and equals throws a NullPointerException.
        String err = baseBean.getErrCode();
        if (err.equals("0")) {
            // Only a successful follow (focusAction 0) changes anything. A successful reply for
            // any other action value falls through with no toast and no item update.
            if (focusAction == 0) {
                ToastHelper.showToast(context, R.string.focus_ok);
                // tabType 0 refreshes the item at position through updateRecyclerItem. Any other
                // tabType goes to updateListItem. Both pass 0 as the new state.
                if(tabType == 0) {
                    ((HotParentActivity) context).updateRecyclerItem(position, 0);
                }else {
                    ((HotParentActivity) context).updateListItem(position, 0);
                }


            }

        } else {
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
            if (focusAction == 0) {
                ToastHelper.showToast(context, R.string.focus_error);
            } else {
                ToastHelper.showToast(context, R.string.disfocus_error);
            }

        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleHotFocusResponse(response);
    }
}
