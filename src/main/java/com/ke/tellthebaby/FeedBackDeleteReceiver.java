/*
 * Removes a deleted picture from the feedback screen when a DeletePosition broadcast arrives. It
 * keeps the shared static pictureCount in step, refreshes the image grid and dismisses a loading
 * dialog if one is showing.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ke.tellthebaby.util.UiUtils;

class FeedBackDeleteReceiver extends BroadcastReceiver {
    final FeedBackActivity activity;

    FeedBackDeleteReceiver(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.ke.tellthebaby.DeletePosition")) {
            Bundle bundle = intent.getExtras();
            // The same position is removed from both lists, so imageUris and imagePaths must stay
            // index-aligned; an int argument removes by index, not by value.
            activity.imageUris.remove(bundle.getInt("position"));
            activity.imagePaths.remove(bundle.getInt("position"));
            // Only when the count was 3 is a null appended to imageUris after the removal; either
            // way the count drops by one, e.g. 3 becomes 2.
            if (FeedBackActivity.pictureCount == 3) {
                activity.imageUris.add(null);
                FeedBackActivity.pictureCount--;
            } else {
                FeedBackActivity.pictureCount--;
            }
            activity.imageAdapter.notifyDataSetChanged();
            if (UiUtils.isLoadingShowing()) {
                UiUtils.dismissLoadingDialog();
            }
        }
    }
}
