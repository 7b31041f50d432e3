// Stand-in for the WeChat (com.tencent.mm) open SDK: the message shared to WeChat.
// Written from the app's caller (wxapi/WeChatApi.shareWebpage).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
