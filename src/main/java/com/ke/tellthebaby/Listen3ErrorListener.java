/*
 * Handles a failed LISTEN request for ListenSubFragment3. It ends the pull animation, clears the
 * refresh and load-more flags, and then shows either the full-page error layout or a toast.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * ListenSubFragment3's LISTEN request failed: the error layout shows if nothing is listed yet, else a toast.
 */
class Listen3ErrorListener implements ErrorListener {

    Listen3ErrorListener(ListenSubFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // stopLoading needs the list, which exists only once Listen3SuccessListener has called
        // initListView and set the adapter.
        if (fragment.adapter != null) {
            fragment.stopLoading();
        }
        // Whichever request failed, both flags go back to false so the next pull-down or pull-up
        // starts from a clean state.
        fragment.isRefreshing = false;
        fragment.isLoading = false;
        if (fragment.beans.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(fragment.getActivity(), R.string.notice_network_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
    final ListenSubFragment3 fragment;

}
