/*
 * Finishes the someone page activity from the debounced click callback, with the same effect as
 * SomeoneBackListener.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class SomeoneBackClickListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    SomeoneBackClickListener(SomeonePageActivity activity) { this.activity = activity; }
    @Override public void onDebouncedClick(View v) { activity.finish(); }
}
