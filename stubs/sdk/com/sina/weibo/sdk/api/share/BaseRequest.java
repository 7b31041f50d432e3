// Stand-in for the Sina Weibo Android SDK: a request handed to IWeiboShareAPI.sendRequest.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;

    /** True when the request carries something to post. */
    abstract boolean hasContent();
}
