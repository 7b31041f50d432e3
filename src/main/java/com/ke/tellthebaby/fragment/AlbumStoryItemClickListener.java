/*
 * Turns a tap on the album story list into an openStory call on the fragment, shifting the row
 * position down to a data index.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

class AlbumStoryItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumStoryFragment fragment;

    AlbumStoryItemClickListener(final AlbumStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is ignored. Row 3 opens index 2.
        if (position > 0) {
            fragment.openStory(position - 1);
        }
    }
}
