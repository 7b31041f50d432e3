/*
 * Base for fragments that fetch their data when their view is created. onCreateView inflates the
 * layout and opens the shared preferences from the host activity. It then wires the error views
 * and subclass views and posts a request whose response and error listeners get this fragment.
 * initListeners is declared for subclasses but is not called here.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class BaseFragment extends Fragment {
	public SharedPreferences prefs;
	/**
	 * This flag lives on the fragment, not on its view, so when the view is destroyed and rebuilt
	 * the later request runs without the wait dialog.
	 */
	public boolean firstLoad = true;
	public View rootView;
	public LinearLayout errorLayout;
	private TextView retryButton, localRecordButton;

	protected abstract int getLayoutId();
	
	protected abstract void initViews();
	protected abstract void initListeners();
	protected abstract String getRequestParam();
	protected abstract String getRequestPath();
	protected abstract void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout childLayout);
	
	private void initErrorViews() {
		errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_load_error);
		retryButton = (TextView) rootView.findViewById(R.id.text_loaderror_oncemore);
		retryButton.setOnClickListener(new BaseFragmentHideClick(this));
		localRecordButton = (TextView) rootView.findViewById(R.id.text_loaderror_tolocalrecord);
		localRecordButton.setOnClickListener(new BaseFragmentRecordClick(this));
	}

	protected void initAndLoad() {
		initErrorViews();
		initViews();
	}

	public void requestData() {
		if (!UiUtils.isWaitShowing()) {
			if (firstLoad) {
				firstLoad = false;
				UiUtils.showWaitDialog(this.getActivity());
			}
		}
		String requesParam = getRequestParam();
		Map<String, String> postData = RequestBuilder.buildPostData(prefs, getRequestPath(), requesParam);
		JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, ApiRequests.messageUrl, postData, new BaseFragmentResponseListener(this),
				new BaseFragmentErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Inflating with a null parent means the root's own XML layout parameters are not applied.
		rootView = inflater.inflate(getLayoutId(), null);
		// getActivity is non-null here because onCreateView runs while the fragment is attached.
		prefs = getActivity().getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
		initAndLoad();
		// Every view creation sends a fresh request, so each rebuild of the view reloads its data.
		requestData();
		return rootView;
	}

}
