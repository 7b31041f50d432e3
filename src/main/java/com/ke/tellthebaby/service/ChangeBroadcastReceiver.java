/*
 * Reacts to connectivity-change broadcasts by looking up the active network and showing a toast:
 * one notice when the active network is mobile data, another when no network is active or
 * available, and nothing for Wi-Fi or any other type. Broadcasts with a different action are
 * ignored.
 */
package com.ke.tellthebaby.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;

public class ChangeBroadcastReceiver extends BroadcastReceiver {
    private NetworkInfo networkInfo;
    public Context context;

    @Override
    public void onReceive(Context context, final Intent intent) {
        // The context is kept in a field so the toast calls below use the one delivered with this
        // broadcast.
        this.context = context;
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so the null check has
            // to come before isAvailable.
            if (networkInfo != null && networkInfo.isAvailable()) {
                String name = networkInfo.getTypeName();
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    ToastHelper.showToast(this.context, R.string.changereceiver_notice_mobile);

                }

            } else {
                ToastHelper.showToast(this.context, R.string.changereceiver_notice_nonet);
            }

        }
    }
}
