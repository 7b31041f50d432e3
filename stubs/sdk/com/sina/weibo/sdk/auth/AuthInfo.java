// Stand-in for the Sina Weibo Android SDK: the app key, redirect URL and scope of a login.
// Written from the app's caller (LoginWeiboClick).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
