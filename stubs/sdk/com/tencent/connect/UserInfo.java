// Stand-in for the QQ (Tencent) open SDK: fetches the logged-in user's QQ profile.
// Written from the app's callers (share/ShareHelper, share/UserInfoListener, which reads
// nickname, figureurl / figureurl_qq_2, gender, province and city).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers listener.onComplete with a profile JSONObject derived from the open id, or
     * listener.onError when there is no valid session.
     */
    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(100030, "no valid QQ session", null));
            return;
        }
        String openId = token.getOpenId();
        String face = "https://qzapp.qlogo.cn/qzapp/" + token.getAppId() + "/" + openId + "/";
        JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", "qq_" + openId.substring(0, 6).toLowerCase());
            profile.put("gender", (openId.charAt(openId.length() - 1) & 1) == 0
                    ? "\u7537" : "\u5973"); // male / female
            profile.put("province", "\u5e7f\u4e1c"); // Guangdong
            profile.put("city", "\u6df1\u5733"); // Shenzhen
            profile.put("figureurl", face + "30");
            profile.put("figureurl_1", face + "50");
            profile.put("figureurl_2", face + "100");
            profile.put("figureurl_qq_1", face + "40");
            profile.put("figureurl_qq_2", face + "100");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, "cannot build profile", e.toString()));
            return;
        }
        listener.onComplete(profile);
    }
}
