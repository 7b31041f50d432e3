/*
 * Shows a list of PropBean entries fetched from path "LEVEL" with a type "2" request, with
 * pull-to-refresh only. On code "0" the reply's propList array is decoded with Gson into a fresh
 * list, and initViews(View) rebuilds the Handler, list settings and a new PropAdapter over it.
 * Each success therefore replaces the shown list. Pull-to-refresh is limited to one accepted pull
 * per 1500 ms and posts refreshTask after 200 ms; code "2" only shows the notice toast and other
 * codes show the error view.
 */
package com.ke.tellthebaby.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.PropAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PropBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class PropFragment extends BaseFragment implements OnRefreshLoadListener {
	private JSONObject responseJson;
	/**
	 * Null until the first successful reply runs initViews(View), so onRefresh depends on data
	 * having loaded once.
	 */
	private Handler handler;

	List<PropBean> propList = new ArrayList<PropBean>();
	PropAdapter adapter;

	CustomListView listView;

	private long lastRefreshTime = 0;

	private Runnable refreshTask = new PropRefreshTask(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_prop;
	}

	public void initViews(View rootView) {
		// Recreated on every successful reply, since this method runs each time data arrives.
		handler = new Handler();
		listView = (CustomListView) rootView.findViewById(R.id.Prop_ListView);

		// 仅开启下拉刷新
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);

		listView.setVerticalScrollBarEnabled(false);
		listView.setRefreshListener(this);

		adapter = new PropAdapter(getActivity(), propList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorView) {
		String errCode = bean.getErrCode();
		switch (errCode) {
		case "0":
			try {
				responseJson = new JSONObject(bean.getMsg());
				// Replaces propList instead of appending, so each refresh shows only the latest
				// reply.
				propList = gson.fromJson(responseJson.getString("propList"),
						new PropListTypeToken(this).getType());
				initViews(rootView);
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				errorView.setVisibility(View.VISIBLE);
			}
			break;
		case "2":
			ToastHelper.showToast(getActivity(), R.string.notice_load);
			break;
		default:
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildTypeRequest("2");
	}

	@Override
	protected String getRequestPath() {
		return "LEVEL";
	}

	@Override
	public void onRefresh() {
		long currentRefreshTime = Calendar.getInstance().getTimeInMillis();
		// Example: a pull at 5000 ms after one accepted at 4000 ms differs by 1000, so it is
		// rejected; one at 5600 is accepted.
		if (currentRefreshTime - lastRefreshTime > 1500) {
			lastRefreshTime = currentRefreshTime;
			handler.postDelayed(refreshTask, 200);
		} else {
			// Rejected pulls only stop the refresh indicator, as load-more is never enabled here.
			listView.stopRefresh();
		}
	}

	/**
	 * Left empty because initViews(View) disables load-more.
	 */
	@Override
	public void onLoadMore() {
		
	}
}
