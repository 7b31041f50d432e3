/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into that view, and
 * returning true marks it handled.
 */
package com.ke.tellthebaby;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GradeWebViewClient extends WebViewClient {
    final GradeActivity activity;

    GradeWebViewClient(GradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
