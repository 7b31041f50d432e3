// Stand-in for the Sina Weibo Android SDK: the Weibo app's answer to a share request, handed to
// IWeiboHandler.Response.onResponse. errCode is one of WBConstants.ErrorCode.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
