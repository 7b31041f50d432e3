// Stand-in for the QQ (Tencent) open SDK: entry point for QQ login and QQ / Qzone sharing.
// Written from the app's callers (share/ShareHelper, LoginActivity), not from the real SDK.
// There is no QQ app here: login succeeds at once with an open id derived from the app id and
// the device model (so repeated logins on one device give the same id), and shares succeed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

public class Tencent {
    /** Lifetime, in seconds, of the tokens this stand-in hands out (90 days). */
    static final long EXPIRES_IN_SECONDS = 7776000L;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** Each call gives a fresh instance with no session. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /**
     * Logs in at once and answers listener.onComplete with a JSONObject holding ret (0), openid,
     * access_token and expires_in (seconds). The session is kept in this instance as well.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        String openId = hex(token.getAppId() + "|" + Build.MANUFACTURER + "|" + Build.MODEL);
        String accessToken = hex("access_token|" + openId);
        token.setOpenId(openId);
        token.setAccessToken(accessToken, String.valueOf(EXPIRES_IN_SECONDS));
        if (listener == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, "cannot build login response", e.toString()));
            return;
        }
        listener.onComplete(response);
    }

    public void logout(Context context) {
        token.clear();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(listener);
    }

    /** Login and share answer their listeners directly, so no activity result is pending. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }

    private static void answerShare(IUiListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            // cannot happen for an int value
        }
        listener.onComplete(response);
    }

    /** Upper-case hex MD5 of text: 32 characters, the shape of a QQ open id. */
    static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
