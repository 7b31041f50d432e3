// Stand-in for the Sina Weibo Android SDK: answer codes of a share. Compile-time constants,
// because wbapi/ShareWeiboActivity uses them as switch labels.
package com.sina.weibo.sdk.constant;

public final class WBConstants {
    private WBConstants() {
    }

    public static final class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;

        private ErrorCode() {
        }
    }
}
