// Stand-in for the Sina Weibo Android SDK: callback for share answers.
// Written from the app's caller (wbapi/ShareWeiboActivity implements IWeiboHandler.Response).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
