package com.ke.tellthebaby;

/**
 * Pull-up load of CommentPlayActivity: asks for the next page of comments.
 */
class CommentPlayRefreshTask implements Runnable {

    CommentPlayRefreshTask(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.busy = true;
        activity.reloadComments();
    }
    final CommentPlayActivity activity;

}
