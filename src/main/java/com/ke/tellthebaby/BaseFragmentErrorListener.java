/*
 * Volley error callback for BaseFragment. It closes the shared wait dialog if it is open and shows
 * the fragment's error layout, which BaseFragmentHideClick hides again before reloading.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.UiUtils;

class BaseFragmentErrorListener implements ErrorListener {
    final BaseFragment fragment;

    BaseFragmentErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        //hint to refresh and load again
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
