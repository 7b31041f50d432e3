// Stand-in for the Sina Weibo Android SDK: a Weibo post with text and picture.
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
