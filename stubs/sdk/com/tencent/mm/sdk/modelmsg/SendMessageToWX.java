// Stand-in for the WeChat (com.tencent.mm) open SDK: the share request (to a chat or to
// Moments). Written from the app's caller (wxapi/WeChatApi.shareWebpage). Its answer is a
// plain BaseResp of type TYPE.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static final int TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
