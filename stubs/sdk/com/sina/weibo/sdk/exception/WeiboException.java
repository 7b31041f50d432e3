// Stand-in for the Sina Weibo Android SDK: the failure handed to onWeiboException callbacks.
// Unchecked, so no caller has to declare it.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
