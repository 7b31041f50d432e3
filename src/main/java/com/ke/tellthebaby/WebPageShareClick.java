/*
 * Debounced share button. It opens a SharePopup for the current url and for the title last
 * reported by WebPageTitleChromeClient, with type argument "1", shown at the bottom centre over
 * the web view.
 */
package com.ke.tellthebaby;

import android.view.Gravity;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.SharePopup;

class WebPageShareClick extends DebouncedClickListener {
    final WebPageActivity activity;

    WebPageShareClick(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        new SharePopup(activity, activity.url, activity.prefs, activity.pageTitle, "",
                String.valueOf(1)).showAtLocation(activity.webView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
