// Stand-in for the WeChat (com.tencent.mm) open SDK: a request sent to WeChat.
// Written from the app's callers (wxapi/WeChatApi, wxapi/WXEntryActivity).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** Kind of request; SendAuth.TYPE or SendMessageToWX.TYPE. */
    public abstract int getType();
}
