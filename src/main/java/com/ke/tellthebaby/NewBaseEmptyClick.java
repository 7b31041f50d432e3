/*
 * Debounced click listener with an empty handler, so attaching it handles clicks on a view without
 * taking any action.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class NewBaseEmptyClick extends DebouncedClickListener {
    final NewBaseFragmentActivity activity;

    NewBaseEmptyClick(NewBaseFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {}
}
