/*
 * Closes the sign-in reward dialog and sets NetworkHelper.dirty. It then sends a
 * "com.ke.tellthebaby.refresh" broadcast carrying isRefresh true through the mission adapter's
 * LocalBroadcastManager.
 */
package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.util.NetworkHelper;

class SignInDialogClickListener implements View.OnClickListener {
	final SignInResponseListener listener;
    private final Dialog dialog;

    SignInDialogClickListener(final SignInResponseListener listener,final Dialog dialog) {
    	this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    	dialog.dismiss();
    	NetworkHelper.dirty = true;
    	Intent intent = new Intent();
		intent.setAction("com.ke.tellthebaby.refresh");
		Bundle data = new Bundle();
		data.putBoolean("isRefresh", true);
		intent.putExtras(data);
		// The broadcast is local, so only receivers registered with this LocalBroadcastManager in
		// the app's own process receive it.
		listener.adapter.broadcastManager.sendBroadcast(intent);
    	
    }
}
