// Stand-in for the Sina Weibo Android SDK: common type of the pieces (text, image) of a Weibo
// message, so WeiboMessage.mediaObject can hold either.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    /** True when this piece carries something to post. */
    public abstract boolean hasContent();
}
