/*
 * On a debounced click inside DiscoveryActivity, shows the toast_notice string; no navigation and
 * no state change happens.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.ToastHelper;

class ComingSoonClickListener extends DebouncedClickListener {

    ComingSoonClickListener(DiscoveryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ToastHelper.showToast(activity, R.string.toast_notice);
        
        
    }
    final DiscoveryActivity activity;

}
