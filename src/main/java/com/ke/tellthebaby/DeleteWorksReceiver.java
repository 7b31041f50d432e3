package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * Receives the local "com.ke.tellthebaby.DeleteWorks" broadcast and asks the server to delete the
 * work whose id is in the "recId" extra.
 */
class DeleteWorksReceiver extends BroadcastReceiver {

    DeleteWorksReceiver(ListenSubFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateRecord(ApiUrls.SERVER_URL, intent.getIntExtra("recId", 0));
    }
    final ListenSubFragment1 fragment;

}
