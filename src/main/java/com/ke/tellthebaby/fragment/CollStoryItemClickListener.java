/*
 * Forwards a tap on the collected story list to openStory with the row shifted down by one, so row
 * 1 opens index 0.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

class CollStoryItemClickListener implements AdapterView.OnItemClickListener {
    final CollStoryFragment fragment;

    CollStoryItemClickListener(final CollStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openStory(position - 1);
    }
}
