/*
 * Toggles the album's stored state on a debounced click by sending an album collection request
 * whose flag is the opposite of activity.storeState.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;

class AlbumActionListener extends DebouncedClickListener {
    final AlbumActivity activity;

    AlbumActionListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A storeState of 0 sends flag 1; any other value, not only 1, sends flag 0, and
        // storeButton goes along with either request.
        if (activity.storeState == 0) {
            ApiRequests.sendAlbumCollection(ApiRequests.messageUrl, activity, activity.prefs,
                    activity.albumId, 1, activity.storeButton);
        } else {
            ApiRequests.sendAlbumCollection(ApiRequests.messageUrl, activity, activity.prefs,
                    activity.albumId, 0, activity.storeButton);
        }
    }
}
