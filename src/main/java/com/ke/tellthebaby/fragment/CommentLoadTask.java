/*
 * A Runnable that, when run, calls requestData on the CommentFragment it was built with and keeps
 * no state.
 */
package com.ke.tellthebaby.fragment;

class CommentLoadTask implements Runnable {
    final CommentFragment fragment;

    CommentLoadTask(final CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData();
    }
}
