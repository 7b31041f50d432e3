/*
 * Sets commentType to "0" before calling reloadData, so that the field already holds "0" when the
 * reload runs.
 */
package com.ke.tellthebaby.fragment;

class MineComment1LoadTask implements Runnable {
    final MineCommentFragment1 fragment;
    MineComment1LoadTask(MineCommentFragment1 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.commentType = "0";
        fragment.reloadData();
    }
}
