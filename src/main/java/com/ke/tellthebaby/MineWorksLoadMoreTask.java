package com.ke.tellthebaby;

import android.widget.Toast;

/**
 * Pull-up load of MineWorksSubpageActivity: the next page, or a notice when there is none.
 */
class MineWorksLoadMoreTask implements Runnable {

    MineWorksLoadMoreTask(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.noMore) {
            activity.stopListLoading();
            Toast.makeText(activity, R.string.notice_mine_nomore, Toast.LENGTH_SHORT).show();
        } else {
            activity.loading = true;
            activity.loadWorks();
        }
    }
    final MineWorksSubpageActivity activity;

}
