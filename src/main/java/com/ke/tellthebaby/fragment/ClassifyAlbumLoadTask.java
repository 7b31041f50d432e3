/*
 * A Runnable that, when run, calls reload on the ClassifyAlbumFragment it was built with and keeps
 * no state of its own.
 */
package com.ke.tellthebaby.fragment;

class ClassifyAlbumLoadTask implements Runnable {
    final ClassifyAlbumFragment fragment;

    ClassifyAlbumLoadTask(final ClassifyAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
