// Stand-in for the Sina Weibo Android SDK: receives the result of SsoHandler.authorize.
// Written from the app's caller (wbapi/WeiboLoginAuthListener).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
