/*
 * Debounced retry after a page error. It reloads, shows the web view, share button and title again
 * and hides the error layout, undoing what WebPageWebViewClient.onReceivedError hid.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class WebPageRetryClick extends DebouncedClickListener {
    final WebPageActivity activity;

    WebPageRetryClick(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // reload page
        if (activity.url.equals("null")) {
            // When url holds the literal text "null", the activity requests its data again instead
            // of loading that text as a page.
            activity.requestData();
        } else {
            activity.webView.loadUrl(activity.url);
        }
        activity.webView.setVisibility(View.VISIBLE);
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.titleView.setVisibility(View.VISIBLE);

        activity.errorLayout.setVisibility(View.GONE);
    }
}
