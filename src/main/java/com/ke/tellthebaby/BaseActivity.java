/*
 * Base for plain activities that load one server response when created. onCreate sets the layout
 * and opens the "ttb_sharepreference" preferences. It then wires the load-error views and the
 * subclass views, and posts a request built from getRequestPath and getRequestParam. The response
 * and error listeners receive this activity, so results come back through its members. The wait
 * dialog is shown at most once, before the first request.
 */
package com.ke.tellthebaby;

import android.app.Activity;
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
import com.ke.tellthebaby.util.UiUtils;

import java.util.Map;

public abstract class BaseActivity extends Activity{
    /**
     * Cleared by the first requestData call, so later calls such as retries do not reopen the wait
     * dialog.
     */
    public boolean firstLoad = true;
    public SharedPreferences prefs;
    LinearLayout errorLayout;
    private TextView retryButton, localRecordButton;
    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract String getRequestPath();
    protected abstract void refreshData();
    protected abstract String getRequestParam();
    protected abstract void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout childLayout);
    protected void initAndLoad(){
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
        retryButton.setOnClickListener(new BaseActivityHideClick(BaseActivity.this));
        localRecordButton = (TextView) findViewById(R.id.text_loaderror_tolocalrecord);
        localRecordButton.setOnClickListener(new BaseRecordClick(BaseActivity.this));
    }
    
    public void requestData() {
        if (!UiUtils.isWaitShowing()) {
            if (firstLoad) {
                firstLoad = false;
                UiUtils.showWaitDialog(this);
            }
        }
        String requesParam = getRequestParam();
        // The post fields combine the stored preferences with the subclass path and parameter; the
        // request goes as a POST to ApiRequests.messageUrl on the shared Volley queue.
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, getRequestPath(), requesParam);
        JsonObjectRequest2 request1 = new JsonObjectRequest2(Request.Method.POST, ApiRequests.messageUrl, postData, new JsonResponseListener(this), new BaseErrorListener(this));
        RequestQueueHolder.getQueue().add(request1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 leaves the content view unset here.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // prefs is opened before requestData because buildPostData receives it.
        prefs = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
        initAndLoad();
        requestData();
    }
}
