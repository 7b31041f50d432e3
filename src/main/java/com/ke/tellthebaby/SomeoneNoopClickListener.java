/*
 * Debounced click handler with an empty body, so clicks on its view have no effect.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class SomeoneNoopClickListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    SomeoneNoopClickListener(SomeonePageActivity activity) { this.activity = activity; }
    @Override
    public void onDebouncedClick(View v) {

    }
}
