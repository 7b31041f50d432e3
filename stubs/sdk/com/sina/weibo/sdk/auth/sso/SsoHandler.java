// Stand-in for the Sina Weibo Android SDK: Weibo login (single sign-on through the Weibo app).
// Written from the app's callers (LoginWeiboClick, wbapi/WeiboLoginHelper, LoginActivity).
// There is no Weibo app here: authorize succeeds at once with a numeric uid derived from the
// app key and the device model, so repeated logins on one device give the same uid.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.security.MessageDigest;

public class SsoHandler {
    /** Lifetime, in seconds, of the tokens this stand-in hands out (5 years). */
    static final long EXPIRES_IN_SECONDS = 157679999L;

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /** Answers listener.onComplete with a Bundle of uid, access_token and expires_in (strings). */
    public void authorize(WeiboAuthListener listener) {
        if (listener == null) {
            return;
        }
        String appKey = authInfo == null ? "" : authInfo.getAppKey();
        byte[] d = md5(appKey + "|" + Build.MANUFACTURER + "|" + Build.MODEL);
        long n = 0;
        for (int i = 0; i < 8; i++) {
            n = (n << 8) | (d[i] & 0xff);
        }
        // A 10-digit uid, as Weibo's are.
        String uid = String.valueOf(1000000000L + (n & Long.MAX_VALUE) % 9000000000L);
        StringBuilder token = new StringBuilder("2.00");
        for (byte b : md5("access_token|" + uid)) {
            token.append(String.format("%02x", b & 0xff));
        }
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", token.toString());
        values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        listener.onComplete(values);
    }

    /** authorize answers directly, so no activity result is pending. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
