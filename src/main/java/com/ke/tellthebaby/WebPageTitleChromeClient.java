/*
 * Chrome client that copies each title the web view reports into the visible title view and into
 * pageTitle. WebPageShareClick uses pageTitle as the share title.
 */
package com.ke.tellthebaby;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageTitleChromeClient extends WebChromeClient {
    final WebPageActivity activity;

    WebPageTitleChromeClient(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // change title
        activity.titleView.setText(title);
        activity.pageTitle = title;
    }
}
