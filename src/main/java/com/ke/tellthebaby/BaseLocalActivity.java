/*
 * Minimal base that sets the layout, opens the "ttb_sharepreference" preferences and builds the
 * subclass views, with no error views and no wait dialog. Nothing here calls requestData or
 * initListeners, so subclasses call requestData themselves when they want the POST sent. Results
 * go to listener objects holding this activity.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.util.Map;

public abstract class BaseLocalActivity extends Activity {
    public SharedPreferences prefs;

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initListeners();
    protected abstract String getRequestPath();
    protected abstract String getRequestParam();
    protected abstract void onDataLoaded(Gson gson, BaseBean baseBean);

    private void initAndLoad() {
        initViews();
    }

    /**
     * Uses prefs, which is set in onCreate, so this must run after onCreate has opened the
     * preferences.
     */
    public void requestData() {
        String requesParam = getRequestParam();
        Map<String, String> postData = RequestBuilder.buildPostData(prefs, getRequestPath(), requesParam);
        JsonObjectRequest2 request1 = new JsonObjectRequest2(Request.Method.POST, ApiRequests.messageUrl, postData, new BaseLocalResponseListener(this),
                new LocalErrorListener(this));
        RequestQueueHolder.getQueue().add(request1);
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
    }
}
