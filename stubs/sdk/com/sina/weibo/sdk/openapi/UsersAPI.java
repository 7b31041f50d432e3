// Stand-in for the Sina Weibo Android SDK: the users/show open-API call. Written from the
// app's callers (wbapi/WeiboLoginAuthListener; wbapi/WeiboUserInfoListener reads name,
// location, gender and profile_image_url). Answers locally with a profile derived from the uid.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
    private final Oauth2AccessToken accessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** Answers listener.onComplete with the user's profile JSON, or onWeiboException without a valid token. */
    public void show(long uid, RequestListener listener) {
        if (listener == null) {
            return;
        }
        if (accessToken == null || !accessToken.isSessionValid()) {
            listener.onWeiboException(new WeiboException("invalid access token"));
            return;
        }
        String name = "weibo_" + uid;
        JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("screen_name", name);
            user.put("name", name);
            user.put("province", "11");
            user.put("city", "5");
            user.put("location", "\u5317\u4eac \u671d\u9633\u533a"); // Beijing, Chaoyang district
            user.put("gender", uid % 2 == 0 ? "m" : "f");
            user.put("profile_image_url", "https://tvax1.sinaimg.cn/default/" + uid + "/50");
            user.put("avatar_large", "https://tvax1.sinaimg.cn/default/" + uid + "/180");
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.toString()));
            return;
        }
        listener.onComplete(user.toString());
    }
}
