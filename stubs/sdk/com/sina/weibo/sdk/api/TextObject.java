// Stand-in for the Sina Weibo Android SDK: the text of a Weibo post.
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;

    @Override
    public boolean hasContent() {
        return text != null && text.length() > 0;
    }
}
