/*
 * Forwards row clicks to the fragment's onItemClick with the position shifted down by one.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击专辑Item
 */
class AlbumAboutItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumAboutFragment fragment;

    AlbumAboutItemClickListener(AlbumAboutFragment albumAboutFragment) {
        fragment = albumAboutFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is ignored; position 3 becomes index 2.
        if (position > 0) {
            fragment.onItemClick(position - 1);
        }
    }
}
