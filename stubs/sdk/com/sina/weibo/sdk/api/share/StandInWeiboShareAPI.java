// Stand-in for the Sina Weibo Android SDK: the IWeiboShareAPI that WeiboShareSDK returns.
// It plays the installed Weibo app: sendRequest answers at once by starting the calling
// activity again (FLAG_ACTIVITY_SINGLE_TOP, so a running instance on top gets onNewIntent) with
// the answer in extras, and handleWeiboResponse reads them back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

final class StandInWeiboShareAPI implements IWeiboShareAPI {
    /** API level reported for the stand-in Weibo app; high enough for text-and-picture posts. */
    static final int SUPPORT_API = 10351;

    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private final String appKey;
    private boolean registered;

    StandInWeiboShareAPI(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean registerApp() {
        registered = appKey != null && appKey.length() > 0;
        return registered;
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return true;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return true;
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest request) {
        if (activity == null || request == null || !registered) {
            return false;
        }
        int errCode = request.hasContent() ? WeiboShareSDK.responseErrCode
                : WBConstants.ErrorCode.ERR_FAIL;
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_ERR_MSG, errCode == WBConstants.ErrorCode.ERR_FAIL
                ? "nothing to post" : null);
        intent.putExtra(EXTRA_TRANSACTION, request.transaction);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
        if (intent == null || response == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResponse resp = new BaseResponse();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
        resp.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        response.onResponse(resp);
        return true;
    }
}
