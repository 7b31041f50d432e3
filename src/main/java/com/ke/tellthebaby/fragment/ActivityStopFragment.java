/*
 * Shows a paged list of activities from the "MYACTIVITY" path with type 1, using the BaseFragment
 * hooks for layout, request path and parameters. onDataLoaded appends each page to list and builds
 * the adapter and listeners on the first success. onRefresh and onLoadMore accept at most one
 * request per 1500 ms and post the refresh or load task on handler. onStop removes those tasks.
 * After the first load, each outcome calls finishLoading so the list's indicators stop.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.ActivityStopBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStopFragment extends BaseFragment implements
		OnRefreshLoadListener {
	/**
	 * Built in initList on the first successful page and null before it, so notifyDataSetChanged
	 * only runs once initialized is true.
	 */
	ActivityStopAdapter adapter;
	private TextView emptyNotice, moreButton;
	private CustomListView listView;
	/**
	 * Each page's items are appended here, and the adapter is notified after every page except the
	 * first.
	 */
	List<ActivityStopBean> list = new ArrayList<ActivityStopBean>();
	private List<ActivityStopBean> newItems = new ArrayList<ActivityStopBean>();
	/**
	 * Sent with each request and replaced by the pageIndex the server returns in a successful
	 * response.
	 */
	int pageIndex = 0;
	/**
	 * initialized flips once, when the first page builds the list. noMoreData is set by errCode 2
	 * and makes onLoadMore stop at once.
	 */
	boolean initialized = false, noMoreData = false;
	private Handler handler;
	/**
	 * Millisecond times of the last accepted refresh and load-more, compared against the 1500 ms
	 * throttle.
	 */
	private long lastLoadTime = 0, lastRefreshTime = 0;
	private JSONObject response;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_activity;
	}

	@Override
	protected void initViews() {
		emptyNotice = (TextView) rootView.findViewById(R.id.text_nothave_notice);
		moreButton = (TextView) rootView.findViewById(R.id.text_activity_more);
		moreButton.setOnClickListener(new ActivityStopEventClickListener(this));
		listView = (CustomListView) rootView
				.findViewById(R.id.clv_child_content);
		// Item listener used until initList replaces it after data arrives.
		listView.setOnItemClickListener(new ActivityStopItemClickListener2(this));
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildTypePageRequest2(1, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "MYACTIVITY";
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean basebean, LinearLayout refresh) {
		String errCode = basebean.getErrCode();
        // errCode "0" carries a JSON object in msg with pageIndex and activityList. "2" is handled
        // as no more data. Any other code shows the refresh view.
        if (errCode.equals("0")) {
			try {
                response = new JSONObject(basebean.getMsg());
                pageIndex = response.getInt("pageIndex");
                newItems = gson.fromJson(response.getString("activityList"),
                        new ActivityStopTypeToken(this).getType());
                for (ActivityStopBean t : newItems) {
                    list.add(t);
                }
                if (!initialized) {
                    listView.setVisibility(View.VISIBLE);
                    initList();
                    initialized = true;
                } else {
                    finishLoading();
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                if (initialized) {
                    finishLoading();
                }
                if (UiUtils.isWaitShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                refresh.setVisibility(View.VISIBLE);
            }
		} else if (errCode.equals("2")) {
			// On the first request errCode 2 means nothing to show, so the empty notice appears.
			// Later it marks the last page, so pull-load is turned off and the more button is
			// shown.
			if (!initialized) {
				emptyNotice.setVisibility(View.VISIBLE);
			} else {
				finishLoading();
				listView.setPullLoadEnable(false);
				moreButton.setVisibility(View.VISIBLE);
				ToastHelper.showToast(getActivity(),
						R.string.notice_load);
			}
			noMoreData = true;
		} else {
			if (initialized) {
				finishLoading();
			}
			refresh.setVisibility(View.VISIBLE);
		}
	}

	public void initErrorViews() {
		// Clears the isOpenPlayerWin preference and stops PlayerWindowService.
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		getActivity().stopService(
				new Intent(getActivity(), PlayerWindowService.class));
	}

	private void initList() {
		// handler only exists from here on, so the posts in onRefresh and onLoadMore depend on the
		// first page having loaded.
		handler = new Handler();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new ActivityStopAdapter(this);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);

		listView.setOnScrollListener(new ActivityStopScrollListener(this));
		listView.setOnItemClickListener(new ActivityStopItemClickListener(this));
	}

	private Runnable loadMoreTask = new ActivityStopLoadTask(this);

	@Override
	public void onRefresh() {
		long time = Calendar.getInstance().getTimeInMillis();
		// Example: a refresh at 10000 ms posts refreshTask for 200 ms later. A second one at 11000
		// ms is only 1000 ms later, so it just stops the indicator.
		if (time - lastRefreshTime > 1500) {
			lastRefreshTime = time;
			handler.postDelayed(refreshTask, 200L);
		} else {
			finishLoading();
		}
	}

	private Runnable refreshTask = new ActivityStopRefreshTask(this);

	@Override
	public void onLoadMore() {
		if (noMoreData) {
			finishLoading();
			ToastHelper.showToast(getActivity(),
					R.string.notice_load);
		} else {
			long time = Calendar.getInstance().getTimeInMillis();
			if (time - lastLoadTime > 1500) {
				lastLoadTime = time;
				handler.postDelayed(loadMoreTask, 200L);
			} else {
				finishLoading();
			}
		}
	}

	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onStop() {
		super.onStop();
		// handler stays null if no page ever loaded. Removing the callbacks keeps posted tasks
		// from running after the fragment stops.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
			handler.removeCallbacks(refreshTask);
		}
	}

}
