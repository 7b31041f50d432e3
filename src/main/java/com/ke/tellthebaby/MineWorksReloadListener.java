/*
 * Hides the error layout and calls loadWorks again. Unlike MineWorksRefreshTask, it keeps works,
 * loadedCount and noMore as they are.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on MineWorksSubpageActivity's error layout.
 */
class MineWorksReloadListener implements View.OnClickListener {

    MineWorksReloadListener(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadWorks();
    }
    final MineWorksSubpageActivity activity;

}
