/*
 * Combines the load-on-create flow with the floating player handling. onCreate sets the layout,
 * opens the "ttb_sharepreference" preferences and wires the error and subclass views. It then
 * creates a SystemDialogWatcher with a listener holding this activity and posts the first request.
 * onStart registers the watcher and starts PlayerWindowService when the "isOpenPlayerWin" flag is
 * false. onStop unregisters the watcher and stops the service if the app's process is no longer
 * foreground. Responses and errors go to listener objects holding this activity.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.util.SystemDialogWatcher;
import com.ke.tellthebaby.util.UiUtils;

import java.util.List;
import java.util.Map;

public abstract class BaseHomeListenerActivity extends Activity {
    /**
     * Turned off by the first requestData call that gets to show the wait dialog, so only that
     * call shows it.
     */
    public boolean firstLoad = true;
    public SharedPreferences prefs;
    LinearLayout errorLayout;
    private TextView retryButton, localRecordButton;
    private SystemDialogWatcher networkMonitor;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract String getRequestPath();

    protected abstract void refreshData();

    protected abstract String getRequestParam();

    protected abstract void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout childLayout);

    protected void initAndLoad() {
        initErrorViews();
        initViews();
    }

    protected void showContent() {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void initErrorViews() {
        errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
        retryButton = (TextView) findViewById(R.id.text_loaderror_oncemore);
        retryButton.setOnClickListener(new BaseHomeHideClick(BaseHomeListenerActivity.this));
        localRecordButton = (TextView) findViewById(R.id.text_loaderror_tolocalrecord);
        localRecordButton.setOnClickListener(new BaseHomeRecordClick(this));
    }

    public void requestData() {
        // If a wait dialog is already up, nothing is shown and firstLoad stays true, so the next
        // call can still show the dialog.
        if (!UiUtils.isWaitShowing()) {
            if (firstLoad) {
                firstLoad = false;
                UiUtils.showWaitDialog(this);
            }
        }
        String requesParam = getRequestParam();
        // The post fields merge the stored preferences with the subclass path and parameter before
        // the POST to ApiRequests.messageUrl.
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, getRequestPath(), requesParam);
        JsonObjectRequest2 request1 = new JsonObjectRequest2(Request.Method.POST, ApiRequests.messageUrl, postData, new BaseHomeResponseListener(this),
                new BaseHomeErrorListener(this));
        RequestQueueHolder.getQueue().add(request1);
    }
    
    public boolean isAppForeground() {
        ActivityManager mActivityManager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        // A null list from getRunningAppProcesses counts as background, which makes onStop stop
        // the service.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    
	public void startPlayerWindow() {
		PlayerWindowService.setContext(this);
        startService(new Intent(this,PlayerWindowService.class));
        // The synchronous commit stores the flag at once, so the next onStart reading the same
        // preferences skips starting the service again.
        prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
    }
    
    public void stopPlayerWindow() {
        // The flag is cleared before the service stops, so a later onStart starts it again.
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
        stopService(new Intent(this,PlayerWindowService.class));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        prefs = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
        initAndLoad();
        // Built after initAndLoad and before onStart registers it; onStop unregisters it, keeping
        // registration paired with the started period.
        networkMonitor = new SystemDialogWatcher(this);
        networkMonitor.setListener(new BaseHomeListenerActivityListener(this));
        requestData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        networkMonitor.register();
        if (!prefs.getBoolean("isOpenPlayerWin", false)) {
            startPlayerWindow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        networkMonitor.unregister();
        if (!isAppForeground()) {
            stopPlayerWindow();
        }
    }
}
