package com.ke.tellthebaby.fragment;

/**
 * 加载数据
 */
class TagsLoadRunnable implements Runnable {
    final TagsFragment fragment;

    TagsLoadRunnable(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }

    @Override
    public void run() {
        // Delegates entirely to requestData(). This runnable holds no state of its own.
        fragment.requestData();
    }
}
