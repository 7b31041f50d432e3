/*
 * Starts the second login route on a debounced click: loginType becomes 1, wx_state is reset to 0
 * in prefs, and a WeChatApi sends an auth request once it is ready and registration succeeds.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.wxapi.WeChatApi;

class LoginWxClickListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginWxClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loginType = 1;
        try {
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("wx_state", 0);
            // commit writes synchronously, so wx_state is already stored when the API object is
            // built from the same prefs.
            activity.prefsEditor.commit();

            activity.wxApi = new WeChatApi(activity, activity.prefs);
            // When not ready the uninstall dialog is shown; a failed registration leaves
            // isLoginInProgress false and shows the error toast.
            if (activity.wxApi.isWeChatReady()) {
                activity.isLoginInProgress = activity.wxApi.registerWithWeChat();
                if (activity.isLoginInProgress) {
                    activity.wxApi.sendAuthRequest();
                } else {
                    ToastHelper.showToast(activity, R.string.error);
                }
            } else {
                activity.wxApi.showUninstallDialog();
            }
        } catch (Exception exception) {
            // Any exception in these steps, from prefs editing through the auth request, ends as
            // the generic error toast.
            ToastHelper.showToast(activity, R.string.error);
        }
    }
}
