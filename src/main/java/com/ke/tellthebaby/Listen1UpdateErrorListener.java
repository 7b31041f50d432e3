/*
 * Volley calls onErrorResponse when the delete request fails at the network level. The handler
 * only tells the user, leaving the fragment's beans, models and adapter exactly as they were.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Deleting a work from ListenSubFragment1 failed: a toast, the list stays.
 */
class Listen1UpdateErrorListener implements ErrorListener {

    Listen1UpdateErrorListener(ListenSubFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), R.string.notice_network_error,
                Toast.LENGTH_SHORT).show();
    }
    final ListenSubFragment1 fragment;

}
