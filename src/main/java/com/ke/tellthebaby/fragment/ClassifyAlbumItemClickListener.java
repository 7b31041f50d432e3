/*
 * Turns a tap on the classified album list into an openAlbum call on the fragment, shifting the
 * row position down to a data index.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

class ClassifyAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyAlbumFragment fragment;

    ClassifyAlbumItemClickListener(final ClassifyAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is ignored. Row 3 opens index 2.
        if (position > 0) {
            fragment.openAlbum(position - 1);
        }
    }
}
