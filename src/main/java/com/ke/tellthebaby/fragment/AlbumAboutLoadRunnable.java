/*
 * When run, calls the album fragment's reloadData; it holds no state besides the fragment.
 */
package com.ke.tellthebaby.fragment;

/**
 * 加载数据
 */
class AlbumAboutLoadRunnable implements Runnable {
    final AlbumAboutFragment fragment;

    AlbumAboutLoadRunnable(AlbumAboutFragment albumAboutFragment) {
        fragment = albumAboutFragment;
    }

    @Override
    public void run() {
        fragment.reloadData();
    }
}
