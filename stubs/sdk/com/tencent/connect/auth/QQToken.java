// Stand-in for the QQ (Tencent) open SDK: the session (app id, open id, access token and its
// expiry) that Tencent keeps and UserInfo reads. Written from the app's callers
// (share/ShareHelper passes tencent.getQQToken() to new UserInfo(...)).
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    /** Absolute expiry in milliseconds since the epoch; 0 means no token. */
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn is a count of seconds from now, as a decimal string; a bad number drops the token. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn.trim());
        } catch (RuntimeException e) {
            seconds = 0;
        }
        expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0
                && openId != null && openId.length() > 0
                && System.currentTimeMillis() < expiresAt;
    }

    public void clear() {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }
}
