/*
 * Fragment-capable counterpart of the load-on-create base classes. onCreate sets the layout, opens
 * the shared preferences and wires the error views and subclass views, then posts a request.
 * Unlike the firstLoad variants, requestData shows the wait dialog on every call. Responses and
 * errors go to listener objects that hold this activity.
 */
package com.ke.tellthebaby;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public abstract class BaseFragentMadeActivity extends FragmentActivity {
	LinearLayout errorLayout;
	private TextView retryButton, localRecordButton;
	public SharedPreferences prefs;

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
		retryButton.setOnClickListener(new BaseFragmentCloseListener(this));
		localRecordButton = (TextView) findViewById(R.id.text_loaderror_tolocalrecord);
		localRecordButton.setOnClickListener(new BaseFragentMadeNoopClick(this));
	}

	public void requestData() {
		// There is no firstLoad check, so each call, including any retry, shows the wait dialog
		// again.
		UiUtils.showWaitDialog(this);
		String requesParam = getRequestParam();
		// Post fields come from the stored preferences plus the subclass path and parameter, sent
		// as a POST to ApiRequests.messageUrl on the shared queue.
		Map<String, String> postData = RequestBuilder.buildPostData(prefs, getRequestPath(), requesParam);
		JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, ApiRequests.messageUrl, postData, new BaseFragentMadeResponseListener(this),
				new BaseFragentMadeErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getLayoutId();
		if (layoutId != 0) {
			setContentView(layoutId);
		}
		// prefs must be opened before requestData, since buildPostData receives it.
		prefs = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
		initAndLoad();
		requestData();
	}
}
