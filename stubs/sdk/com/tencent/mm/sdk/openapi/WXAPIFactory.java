// Stand-in for the WeChat (com.tencent.mm) open SDK: creates the IWXAPI handle.
// Written from the app's caller (wxapi/WeChatApi).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    /**
     * errCode of the answer the stand-in WeChat gives to every following sendReq (e.g.
     * BaseResp.ErrCode.ERR_USER_CANCEL for a cancelled share). For tests; ERR_OK by default.
     */
    public static int responseErrCode = BaseResp.ErrCode.ERR_OK;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }
}
