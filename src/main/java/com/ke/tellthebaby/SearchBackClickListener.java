/*
 * Finishes the search activity from onDebouncedClick, the callback it overrides from
 * DebouncedClickListener.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class SearchBackClickListener extends DebouncedClickListener {
    final SearchPageActivity activity;
    SearchBackClickListener(SearchPageActivity activity) { this.activity = activity; }
    @Override
    public void onDebouncedClick(View v) { activity.finish(); }
}
