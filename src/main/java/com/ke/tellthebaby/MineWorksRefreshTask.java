package com.ke.tellthebaby;

/**
 * Refresh of MineWorksSubpageActivity: empties the works and loads the first page.
 */
class MineWorksRefreshTask implements Runnable {

    MineWorksRefreshTask(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.works.clear();
        activity.loadedCount = 0;
        activity.noMore = false;
        activity.loadWorks();
    }
    final MineWorksSubpageActivity activity;

}
