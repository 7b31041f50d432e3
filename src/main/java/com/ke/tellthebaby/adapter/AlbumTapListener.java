/*
 * Debounced tap handler bound to one AlbumsBean; each accepted tap calls
 * SpecialAlbumAdapter.openAlbum with that album's id.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class AlbumTapListener extends DebouncedClickListener {
    final SpecialAlbumAdapter adapter;
    private final AlbumsBean album;

    AlbumTapListener(SpecialAlbumAdapter adapter, AlbumsBean bean) {
        this.adapter = adapter;
        this.album = bean;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The id goes through intValue, so getAlbId must not return null.
        adapter.openAlbum(Integer.valueOf(album.getAlbId().intValue()).intValue());
    }
}
