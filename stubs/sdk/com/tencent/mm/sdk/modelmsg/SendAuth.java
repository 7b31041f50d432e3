// Stand-in for the WeChat (com.tencent.mm) open SDK: the login (authorization) request and
// its answer carrying the one-time code. Written from the app's callers (wxapi/WeChatApi
// sets scope and state; wxapi/WXEntryActivity reads ((SendAuth.Resp) resp).code).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        public Resp() {
            super(TYPE);
        }
    }
}
