/*
 * Finishes the someone page activity on a debounced click, with the same effect as
 * SomeoneBackClickListener.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class SomeoneBackListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    SomeoneBackListener(SomeonePageActivity activity) { this.activity = activity; }
    @Override public void onDebouncedClick(View v) { activity.finish(); }
}
