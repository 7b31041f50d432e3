// Stand-in for the WeChat (com.tencent.mm) open SDK: a web page link inside a shared message.
// Written from the app's caller (wxapi/WeChatApi.shareWebpage).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
