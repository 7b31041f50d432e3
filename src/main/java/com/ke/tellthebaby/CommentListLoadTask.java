package com.ke.tellthebaby;

/**
 * Run on CommentListActivity's pull-down: the comments are asked for again from the first page.
 */
class CommentListLoadTask implements Runnable {

    CommentListLoadTask(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.comments.clear();
        activity.pageIndex = 0;
        activity.loadedAll = false;
        activity.reload();
    }
    final CommentListActivity activity;

}
