// Stand-in for the Sina Weibo Android SDK: a Weibo OAuth2 token (uid, access token, expiry).
// Written from the app's callers (wbapi/WeiboLoginAuthListener, wbapi/WeiboTokenStore).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    /** Absolute expiry in milliseconds since the epoch; 0 means none. */
    private long expiresTime;

    /**
     * Reads uid, access_token and expires_in (seconds from now, as a string) from an
     * authorization result; null for a null bundle.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = nonNull(values.getString("uid"));
        t.token = nonNull(values.getString("access_token"));
        long seconds;
        try {
            seconds = Long.parseLong(nonNull(values.getString("expires_in")).trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        t.expiresTime = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
        return t;
    }

    public boolean isSessionValid() {
        return token.length() > 0 && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
