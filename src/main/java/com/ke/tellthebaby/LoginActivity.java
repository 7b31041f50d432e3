/*
 * Login screen offering QQ, WeChat and Weibo sign-in plus a visitor entry. loginType selects both
 * how the request body is built and which SDK gets activity results. The request to "REGISTER" is
 * built through getRequestParam. onDataLoaded stores the user id, login flag and nickname, sends
 * registration binding, and opens either the guide or the home screen based on the server's flag.
 * An image-download receiver is active only between onStart and onStop.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.share.ShareHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;
import com.ke.tellthebaby.wbapi.WeiboLoginHelper;
import com.ke.tellthebaby.wxapi.WeChatApi;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class LoginActivity extends BaseLocalActivity {

	private LinearLayout qqLoginLayout;
	private LinearLayout wxLoginLayout;
	private LinearLayout wbLoginLayout;
	private ImageView visitorImage;

	LoginActivity self = this;

	// 第三方登录所用的参数
	AuthInfo weiboAuthInfo;
	ShareHelper qqAuth;
	SsoHandler weiboSsoHandler;

	// 微博OpenApi
	WeiboLoginHelper weiboApi;

	// 微信OpenApi
	WeChatApi wxApi;

	boolean isLoginInProgress;

	SharedPreferences.Editor prefsEditor;

	/**
	 * 标记是否安装了微信/QQ客户端
	 */
	private boolean wxInstalled,qqInstalled;

	//注册本地广播接收图片下载的通知
	private LocalBroadcastManager broadcastManager;
	private LoginImgDownloadReceiver imgDownloadReceiver;

	/**
	 * Values seen here: 0 QQ, 1 WeChat, 2 Weibo, 3 account form.
	 */
	int loginType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected String getRequestPath() {
		return "REGISTER";
	}

	@Override
	protected String getRequestParam() {
		// Saves loginType to prefs each time the request body is built. Type 3 uses the form data;
		// other types read user info already stored in prefs.
		prefs.edit().putInt("loginType", loginType).commit();
		if (loginType == 3) {
			// 账号注册提交表单
			return RequestBuilder.buildUserRequest(self);
		} else {
			return RequestBuilder.buildUserInfoFromPrefs(prefs, loginType);
		}
	}

	@Override
	protected void initViews() {
		// 判断是否安装了客户端
		wxInstalled = ShareHelper.isAppInstalled(self, "com.tencent.mm");
		qqInstalled = ShareHelper.isAppInstalled(self, "com.tencent.mobileqq");

		qqLoginLayout = (LinearLayout) findViewById(R.id.linear_login_qq);
		// QQ and WeChat get a login listener only when their package is installed; otherwise a
		// toast listener is attached. Weibo always gets its login listener.
		if(qqInstalled){
			qqLoginLayout.setOnClickListener(new LoginQqClickListener(self));
		}else{
			qqLoginLayout.setOnClickListener(new LoginQqToastListener(self));
		}

		wxLoginLayout = (LinearLayout) findViewById(R.id.linear_login_wx);
		if(wxInstalled){
			wxLoginLayout.setOnClickListener(new LoginWxClickListener(self));
		}else{
			wxLoginLayout.setOnClickListener(new LoginWxToastListener(self));
		}

		wbLoginLayout = (LinearLayout) findViewById(R.id.linear_login_wb);
		wbLoginLayout.setOnClickListener(new LoginWeiboClick(self));
		//游客登录
		visitorImage = (ImageView)findViewById(R.id.img_login_visitor);
		visitorImage.setOnClickListener(new LoginClick(self));
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean) {
		if (UiUtils.isLoadingShowing()) {
			UiUtils.dismissLoadingDialog();
		}

		// Error code "0" is success; any other code only shows a network-error toast.
		if (bean.getErrCode().equals("0")) {
		    prefsEditor = prefs.edit();
		    prefsEditor.putString("userId",bean.getuId());
		    prefsEditor.putBoolean("isLogin", true);
			// Nickname source by type: 0 from "nickname", 1 from "wx_nickname", 2 from
			// "wb_nickname". Type 3 stores none and shows a toast instead.
			if (loginType == 0) {
				// 用户成功登录后，这里保存的用户昵称...
				prefsEditor.putString("userNickname",
						prefs.getString("nickname", ""));
			}else if (loginType == 1) {
				// 用户成功登录后，这里保存的用户昵称...
				prefsEditor.putString("userNickname",
						prefs.getString("wx_nickname", ""));
			}else if (loginType == 2) {
				// 用户成功登录后，这里保存的用户昵称...
				prefsEditor.putString("userNickname",
						prefs.getString("wb_nickname", ""));
			}else if(loginType==3){
                ToastHelper.showToast(self, R.string.dialog_title);
            }
			// Committed before the binding call, so the new userId and isLogin are already in
			// prefs when prefs is passed on.
			prefsEditor.commit();
            ApiRequests.sendRegistrationBinding(ApiRequests.messageUrl, prefs, LoginActivity.this);

			// The message is parsed as JSON for "flag" and "uHeadImgUrl". Any failure resets flag
			// to 0, so {"flag":1} with no image URL still leads to the guide page.
			int flag = 0;
			try{
				JSONObject o = new JSONObject(bean.getMsg());
				flag = o.getInt("flag");
				prefs.edit().putString("userHeadImgUrl", o.getString("uHeadImgUrl")).commit();
			}catch(Exception e){
				flag = 0;
			}

            // Flag 0 opens GuidePageActivity and stores isNewUser 0; any other flag opens
            // HomeActivity and stores isNewUser 1.
            if(flag == 0){//新注册User
                //提交之后，拿到flag标志位，0：注册用户，进入引导界面；1：其他，进入HomeActivity
                startActivity(new Intent(LoginActivity.this,GuidePageActivity.class));
                finish();
                prefs.edit().putInt("isNewUser", 0).commit();
            }else{
                //提交之后，拿到flag标志位，0：注册用户，进入引导界面；1：其他，进入HomeActivity
                startActivity(new Intent(LoginActivity.this,HomeActivity.class));
                finish();
                prefs.edit().putInt("isNewUser", 1).commit();
            }
		} else {
			ToastHelper.showToast(LoginActivity.this, R.string.netword_error);
		}
	}

	@Override
	protected void initListeners() {
		// Dismisses a showing loading dialog and reports a network error.
		if (UiUtils.isLoadingShowing()) {
			UiUtils.dismissLoadingDialog();
		}
		ToastHelper.showToast(this, R.string.netword_error);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		imgDownloadReceiver = new LoginImgDownloadReceiver(LoginActivity.this);
		IntentFilter filter = new IntentFilter("com.ke.tellthebaby.ImgDownLoad");
		// Paired with the unregister in onStop, so download notices are received only while the
		// screen is visible.
		broadcastManager.registerReceiver(imgDownloadReceiver, filter);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		broadcastManager.unregisterReceiver(imgDownloadReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results go to the Tencent SDK for QQ, and to the Weibo SSO handler for Weibo once that
		// handler exists; other login types ignore them.
		if (loginType == 0) {
			//SDK内部，SSO回调
			Tencent.onActivityResultData(requestCode, resultCode, data, qqAuth.loginListener);
		}else {
			if (loginType == 2) {
				if (weiboSsoHandler != null) {
					weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
				}
			}
		}
	}

}
