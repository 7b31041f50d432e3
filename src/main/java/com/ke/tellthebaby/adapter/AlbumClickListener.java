/*
 * Debounced click handler that asks the given SpecialAlbumAdapter to open the album whose id is
 * held by the bound AlbumsBean.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class AlbumClickListener extends DebouncedClickListener {
    final SpecialAlbumAdapter adapter;
    private final AlbumsBean album;

    AlbumClickListener(SpecialAlbumAdapter adapter, AlbumsBean bean) {
        this.adapter = adapter;
        this.album = bean;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The album id is unboxed to a primitive int before the call, so a null id throws here.
        adapter.openAlbum(Integer.valueOf(album.getAlbId().intValue()).intValue());
    }
}
