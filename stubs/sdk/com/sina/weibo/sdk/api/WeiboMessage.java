// Stand-in for the Sina Weibo Android SDK: a single-piece Weibo post (older Weibo apps).
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
