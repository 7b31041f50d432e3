/*
 * A Runnable that asks its EnjoyStoryFragment to request data, with no paging state reset first.
 */
package com.ke.tellthebaby.fragment;

class EnjoyStoryLoadTask implements Runnable {
    final EnjoyStoryFragment fragment;
    EnjoyStoryLoadTask(EnjoyStoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.requestData();
    }
}
