/*
 * Handles a failed LISTEN request on ListenSubFragment1. It ends the pull animation, clears both
 * the refresh and load flags, and shows either the error layout or a network-error toast.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * ListenSubFragment1's LISTEN request failed: the error layout shows if nothing is listed yet, else a toast.
 */
class Listen1ListErrorListener implements ErrorListener {

    Listen1ListErrorListener(ListenSubFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // stopLoading is called only once the adapter exists.
        if (fragment.adapter != null) {
            fragment.stopLoading();
        }
        fragment.isRefreshing = false;
        fragment.isLoading = false;
        // Records already shown stay on screen after a failure; the toast is the only sign of it.
        if (fragment.beans.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(fragment.getActivity(), R.string.notice_network_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
    final ListenSubFragment1 fragment;

}
