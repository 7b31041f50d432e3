/*
 * Opens SearchPageActivity from the hot-parent screen on a debounced click, passing searchType 0
 * in the intent extras.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class HotParentSearchClickListener extends DebouncedClickListener {
    final HotParentActivity activity;

    HotParentSearchClickListener(HotParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, SearchPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
