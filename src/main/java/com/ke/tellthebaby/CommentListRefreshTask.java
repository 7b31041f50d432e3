package com.ke.tellthebaby;

/**
 * Run on CommentListActivity's pull-up: the next page of comments is asked for.
 */
class CommentListRefreshTask implements Runnable {

    CommentListRefreshTask(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = true;
        activity.reload();
    }
    final CommentListActivity activity;

}
