/*
 * WebView client for WebPageActivity. It keeps every navigated link inside the same web view. On a
 * load error it stops loading and hides the page, share button and title behind the error layout.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageWebViewClient extends WebViewClient {
    final WebPageActivity activity;

    WebPageWebViewClient(WebPageActivity activity) {
        this.activity = activity;
    }

    /*
        open links in current webview
    */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that this client has handled the URL itself, so no
        // other app or browser is asked to open it.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();

        // hide the page and show the error layout
        activity.webView.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
