// Stand-in for the Sina Weibo Android SDK: the share handle.
// Written from the app's callers (wbapi/WeiboShareHelper, wbapi/ShareWeiboActivity).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    /** Sends request; the answer comes back later as an Intent to activity (see handleWeiboResponse). */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Reads an answer out of intent and passes it to response; false if intent carries none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
