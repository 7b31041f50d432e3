/*
 * A Runnable that, when run, calls reload on the ClassifyStoryFragment it was built with and keeps
 * no state of its own.
 */
package com.ke.tellthebaby.fragment;

class ClassifyStoryLoadTask implements Runnable {
    final ClassifyStoryFragment fragment;

    ClassifyStoryLoadTask(final ClassifyStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
