/*
 * Debounced back button for WebPageActivity. It finishes the activity outright rather than
 * stepping back through the WebView history.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class WebPageBackClick extends DebouncedClickListener {
    final WebPageActivity activity;

    WebPageBackClick(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
