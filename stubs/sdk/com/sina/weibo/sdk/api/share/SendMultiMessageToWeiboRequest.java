// Stand-in for the Sina Weibo Android SDK: share request with a text-and-picture message.
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    boolean hasContent() {
        return multiMessage != null
                && ((multiMessage.textObject != null && multiMessage.textObject.hasContent())
                || (multiMessage.imageObject != null && multiMessage.imageObject.hasContent()));
    }
}
