/*
 * Debounced retry handler for SomeonePageActivity. It hides both the error layout and the error
 * action bar, then reloads user info from ApiRequests.messageUrl.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class SomeonePageDismissClick extends DebouncedClickListener {
    final SomeonePageActivity activity;

    SomeonePageDismissClick(SomeonePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.errorActionBar.setVisibility(View.GONE);
        activity.loadUserInfo(ApiRequests.messageUrl);
    }
}
