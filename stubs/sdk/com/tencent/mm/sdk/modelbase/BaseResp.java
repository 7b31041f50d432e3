// Stand-in for the WeChat (com.tencent.mm) open SDK: WeChat's answer to a request, handed to
// IWXAPIEventHandler.onResp. The ErrCode values are compile-time constants because
// wxapi/WXEntryActivity uses them as switch labels.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    /** Kind of the request this answers; SendAuth.TYPE or SendMessageToWX.TYPE. */
    public int getType() {
        return type;
    }
}
