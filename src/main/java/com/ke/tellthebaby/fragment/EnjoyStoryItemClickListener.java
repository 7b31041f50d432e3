/*
 * Forwards a tap on a story row to EnjoyStoryFragment.playStory, passing the position exactly as
 * the AdapterView reports it, with no shift.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

class EnjoyStoryItemClickListener implements AdapterView.OnItemClickListener {
    final EnjoyStoryFragment fragment;
    EnjoyStoryItemClickListener(EnjoyStoryFragment fragment) {
        this.fragment = fragment;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.playStory(i);
    }
}
