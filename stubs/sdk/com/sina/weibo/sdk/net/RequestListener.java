// Stand-in for the Sina Weibo Android SDK: receives the JSON text of an open-API call.
// Written from the app's callers (wbapi/WeiboUserInfoListener, wbapi/WeiboLogoutListener).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
