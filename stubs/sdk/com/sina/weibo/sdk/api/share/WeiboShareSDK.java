// Stand-in for the Sina Weibo Android SDK: creates the share handle.
// Written from the app's caller (wbapi/WeiboShareHelper).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

import com.sina.weibo.sdk.constant.WBConstants;

public final class WeiboShareSDK {
    /**
     * errCode of the answer the stand-in Weibo app gives to every following share that has
     * content (e.g. WBConstants.ErrorCode.ERR_CANCEL). For tests; ERR_OK by default. A share
     * with nothing to post is always answered ERR_FAIL.
     */
    public static int responseErrCode = WBConstants.ErrorCode.ERR_OK;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandInWeiboShareAPI(appKey);
    }
}
