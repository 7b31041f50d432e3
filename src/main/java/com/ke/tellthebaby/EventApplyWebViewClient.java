/*
 * WebView client for EventApplyActivity that loads every clicked link inside the same WebView.
 */
package com.ke.tellthebaby;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EventApplyWebViewClient extends WebViewClient {
    
    EventApplyWebViewClient(EventApplyActivity activity){
        this.activity = activity;
    }
    @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {// 设置点击网页里面的链接还是在当前的webview里跳转
            // Returning true after loadUrl tells the WebView that this method has handled the load
            // itself.
            view.loadUrl(url);
            return true;
        }
    final EventApplyActivity activity;
    
}
