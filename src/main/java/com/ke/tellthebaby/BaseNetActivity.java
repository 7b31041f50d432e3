/*
 * Base for activities with no title bar that load data once when created. onCreate removes the
 * title, sets the layout and opens the shared preferences. It then wires the error views and
 * subclass views and posts a request whose response and error listeners receive this activity.
 * Here onDataLoaded takes both the error layout and a separate content layout, and requestData
 * shows the wait dialog on every call.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class BaseNetActivity extends Activity{
    public SharedPreferences prefs;
    public LinearLayout errorLayout;
    public TextView retryButton;
    private TextView localRecordButton;
    /**
     * Not assigned in this class; a subclass in this package must set it before showContent runs.
     */
    RelativeLayout contentLayout;

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract String getRequestPath();
    protected abstract String getRequestParam();
    protected abstract void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout errorLayout, RelativeLayout contentLayout);
    
    protected void initAndLoad(){
        initErrorViews();
        initViews();
    }
    
    protected void showContent() {
        if (UiUtils.isWaitShowing()) {
            UiUtils.dismissWaitDialog();
        }
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }
    
    public void initErrorViews() {
        errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
        retryButton = (TextView) findViewById(R.id.text_loaderror_oncemore);
        retryButton.setOnClickListener(new HideViewsClickListener(this));
        localRecordButton = (TextView) findViewById(R.id.text_loaderror_tolocalrecord);
        localRecordButton.setOnClickListener(new RecordClickListener(BaseNetActivity.this));
    }

    public void requestData() {
        // There is no firstLoad guard, so every call, retries included, shows the wait dialog.
        UiUtils.showWaitDialog(this);
        String requesParam = getRequestParam();
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, getRequestPath(), requesParam);
        JsonObjectRequest2 request1 = new JsonObjectRequest2(Request.Method.POST, ApiRequests.messageUrl, postData, new NetResponseListener(this),
                new NetErrorListener(this));
        RequestQueueHolder.getQueue().add(request1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, which is why it precedes
        // setContentView; calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        prefs = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
        initAndLoad();
        requestData();
    }
}
