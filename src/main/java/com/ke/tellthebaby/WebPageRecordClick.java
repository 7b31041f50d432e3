/*
 * Debounced click handler that opens RecordActivity from WebPageActivity through an explicit
 * intent, without finishing the web page.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class WebPageRecordClick extends DebouncedClickListener {
    final WebPageActivity activity;

    WebPageRecordClick(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, RecordActivity.class);
        activity.startActivity(intent);
    }
}
