// Stand-in for the WeChat (com.tencent.mm) open SDK: the handle the app talks to WeChat with.
// Written from the app's callers (wxapi/WeChatApi, wxapi/WXEntryActivity).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Sends req; the answer arrives later as an Intent to the app's wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Reads an answer out of intent and passes it to handler; false if intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
