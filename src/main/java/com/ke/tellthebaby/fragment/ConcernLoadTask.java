package com.ke.tellthebaby.fragment;

class ConcernLoadTask implements Runnable {
    final ConcernFragment fragment;

    ConcernLoadTask(final ConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // All the work is in the fragment's requestData.
        fragment.requestData();
    }
}
