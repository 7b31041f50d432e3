// Stand-in for the Sina Weibo Android SDK: share request with a single-piece message.
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;

    @Override
    boolean hasContent() {
        return message != null && message.mediaObject != null && message.mediaObject.hasContent();
    }
}
