/*
 * Shows the user's level page: a WebView loads a level info page, and a name, an LV label and a
 * progress bar show the grade passed in the intent extras. onCreate reads prefs and extras before
 * initViews, which needs both. It then sets up a SystemDialogWatcher that onStart registers and
 * onStop unregisters. The same start and stop pair also opens the floating player window when the
 * "isOpenPlayerWin" flag is false, and closes it when the app is no longer in the foreground.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.request.ApiRequests;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.util.SystemDialogWatcher;

import java.util.List;

public class GradeActivity extends Activity{

	private SystemDialogWatcher lifecycleHelper;
	WebView webView; 
	
	TextView nameView;
	TextView levelView;
	ProgressBar progressBar;
	
	public SharedPreferences prefs;
	String userName;
	String gradeLevel;
	// 用户当前等级进度
	int expTarget;
	// 用户升级所需经验值
	int expToNext;

	Handler handler;
	Runnable progressRunnable;
	// 头衔
	public void MyTitleActivity_btn(View v) {
		Intent it = new Intent();
		it.setClass(this, MyTitleActivity.class);
		startActivity(it);
	}

	public void initViews() {
		//构建控件
		levelView = (TextView) findViewById(R.id.uLevel);
		nameView = (TextView) findViewById(R.id.LName);
		webView = (WebView) findViewById(R.id.Grade_WebView);
		WebSettings webSettings = webView.getSettings();
		//启用JavaScript
		webSettings.setJavaScriptEnabled(true);
		//获取加载页面的地址
		String webUrl = prefs.getString("web3", ApiRequests.server + "/api/levelInfo.action");
		webView.loadUrl(webUrl);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上  
		webView.setWebViewClient(new GradeWebViewClient(this)); 			
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar1);
		// The bar's max of 6000 equals expTarget for every level that showLevel handles.
		progressBar.setMax(6000);
		//显示等级和名称
		if (null == gradeLevel || null == userName) {
			showLevel(1, "");
		} else {
			showLevel(Integer.parseInt(gradeLevel), userName);
		}		
		startProgressLoop();
		//退出循环
		if(expToNext==expTarget){
			handler.removeCallbacks(progressRunnable);	
		}
	}

	public void showLevel(int level, String LName) {
		// Each level from 1 to 6 sets expToNext, which falls as the level rises, and the same
		// expTarget; any other value changes neither the fields nor the labels.
		switch (level) {
		case 1:
			expToNext = 5995;
			expTarget = 6000;
			nameView.setText(LName);
			levelView.setText("LV1");
			break;
		case 2:
			expToNext = 4850;
			expTarget = 6000;
			nameView.setText(LName);
			levelView.setText("LV2");
			break;
		case 3:
			expToNext = 3685;
			expTarget = 6000;
			nameView.setText(LName);
			levelView.setText("LV3");
			break;
		case 4:
			expToNext = 2450;
			expTarget = 6000;
			nameView.setText(LName);
			levelView.setText("LV4");
			break;
		case 5:
			expToNext = 1285;
			expTarget = 6000;
			nameView.setText(LName);
			levelView.setText("LV5");
			break;
		case 6:
			expToNext = 0;
			expTarget = 6000;
			nameView.setText(LName);
			levelView.setText("LV6");
			break;			
		}
	}

	public void startProgressLoop() {
		// A new Handler and runnable are created on each call; the runnable's work is in
		// GradeProgressRunnable.
		handler = new Handler();
		progressRunnable = new GradeProgressRunnable(this);
		handler.post(progressRunnable);
	}


	public void stopPlayerWindow(){
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		Intent service = new Intent(this,PlayerWindowService.class);
		stopService(service);
	}
	
	/**
	 * Returns true only if a running process with this package name has foreground importance; a
	 * null process list counts as background.
	 */
	public boolean isAppForeground() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos != null) {
			for (final ActivityManager.RunningAppProcessInfo proc : procInfos) {
				if (proc.processName.equals(packageName)
						&& proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void startPlayerWindow(){
		PlayerWindowService.setContext(this);
		Intent service = new Intent(this,PlayerWindowService.class);
		startService(service);
		// The flag is committed after the service starts, so onStart does not start the service
		// again while the flag is set.
		prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
	}
	
	// 返回上一层
	public void gradeBackClick(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade);
		prefs = getSharedPreferences("ttb_sharepreference",
				MODE_PRIVATE);
		gradeLevel = getIntent().getStringExtra("uLevel");
		userName = getIntent().getStringExtra("LName");
		
		initViews();
		
		lifecycleHelper = new SystemDialogWatcher(this);
		lifecycleHelper.setListener(new GradeRefreshCallback(this));		

	}
	@Override
	protected void onStart() {
		super.onStart();
		lifecycleHelper.register();
		// 未打开时启动浮动播放器
		boolean isOpenPlayerWin = prefs.getBoolean("isOpenPlayerWin", false);
		if(!isOpenPlayerWin){
			startPlayerWindow();			
		}		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 关闭浮动
		lifecycleHelper.unregister();
		if(!isAppForeground()){
			stopPlayerWindow();
		}
	}
}
