/*
 * Sets commentType to "0" before calling reloadData, so that the field already holds "0" when the
 * reload runs.
 */
package com.ke.tellthebaby.fragment;

class MineComment2LoadTask implements Runnable {
    final MineCommentFragment2 fragment;
    MineComment2LoadTask(MineCommentFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.commentType = "0";
        fragment.reloadData();
    }
}
