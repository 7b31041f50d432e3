/*
 * Debounced handler for Weibo login: it sets login type 2 and builds the Weibo auth objects on the
 * LoginActivity, in the order their constructors need.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.wbapi.WeiboLoginHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

class LoginWeiboClick extends DebouncedClickListener {
    final LoginActivity activity;

    LoginWeiboClick(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loginType = 2;
        // AuthInfo holds the app key, the redirect address and the requested permission scopes,
        // and it must exist before the SsoHandler and the helper, since both take it.
        activity.weiboAuthInfo = new AuthInfo(activity.self,
                "YOUR_WEIBO_APP_KEY", "http://www.storyapp.example",
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        activity.weiboSsoHandler = new SsoHandler(activity.self, activity.weiboAuthInfo);
        // This handler only builds the helper and stores it on the activity, and makes no further
        // call here.
        activity.weiboApi = new WeiboLoginHelper(activity.self, activity.weiboSsoHandler, activity.weiboAuthInfo);
    }
}
