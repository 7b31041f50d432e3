/*
 * Bridges NetworkMonitor to TellStoryActivity: a report with connected false shows a short toast,
 * and a report of a restored connection does nothing.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.ke.tellthebaby.util.NetworkMonitor;

/**
 * Tells TellStoryActivity's user when the network goes away.
 */
class NetworkStateCallback implements NetworkMonitor.Callback {

    NetworkStateCallback(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (!connected) {
            Toast.makeText(activity, R.string.notice_net4, Toast.LENGTH_SHORT).show();
        }
    }
    final TellStoryActivity activity;

}
