/*
 * When run, calls the album-story fragment's reload; the runnable keeps only the fragment
 * reference.
 */
package com.ke.tellthebaby.fragment;

/**
 * 加载数据Runnable
 */
class AlbumStoryLoadRunnable implements Runnable {
    final AlbumStoryFragment fragment;

    AlbumStoryLoadRunnable(AlbumStoryFragment albumStoryFragment) {
        fragment = albumStoryFragment;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
