/*
 * Lists activities of type 0 from the "MYACTIVITY" path, page by page, with pull-to-refresh and
 * pull-to-load. A successful response replaces pageIndex and appends its activityList to list. The
 * first success creates handler, the adapter and the scroll and item listeners. Refresh and
 * load-more gestures are throttled to one per 1500 ms and run through tasks posted 200 ms later,
 * which onStop cancels.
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

public class ActivityUnderwayFragment extends BaseFragment implements
		OnRefreshLoadListener {
	ActivityUnderwayAdapter adapter;
	private TextView emptyNotice, moreButton;
	private CustomListView listView;
	/**
	 * Grows with every page. The adapter is created with this fragment and is refreshed through
	 * notifyDataSetChanged.
	 */
	List<ActivityStopBean> list = new ArrayList<ActivityStopBean>();
	private List<ActivityStopBean> newItems = new ArrayList<ActivityStopBean>();
	int pageIndex = 0;
	/**
	 * noMoreData is set only by errCode 2. Once set, load-more gestures only stop the indicator
	 * and show a toast.
	 */
	boolean initialized = false, noMoreData = false;
	private Handler handler;
	private long lastLoadTime = 0, lastRefreshTime = 0;
	private JSONObject response;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_activity;
	}

	@Override
	protected void initViews() {
		emptyNotice = (TextView) rootView
				.findViewById(R.id.text_nothave_notice);
		moreButton = (TextView) rootView.findViewById(R.id.text_activity_more);
		moreButton
				.setOnClickListener(new ActivityUnderwayEventClickListener(this));
		listView = (CustomListView) rootView
				.findViewById(R.id.clv_child_content);
		// initList later swaps this for ActivityUnderwayItemClickListener.
		listView.setOnItemClickListener(new ActivityUnderwayApplyClickListener(this));
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// The first argument 0 separates this list from the type 1 list sent to the same path.
		return RequestBuilder.buildTypePageRequest2(0, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "MYACTIVITY";
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean basebean,
			LinearLayout refresh) {
		String errCode = basebean.getErrCode();
		if (errCode.equals("0")) {
			try {
				response = new JSONObject(basebean.getMsg());
				// The next request uses the server's pageIndex, not a local counter.
				pageIndex = response.getInt("pageIndex");
				newItems = gson.fromJson(response.getString("activityList"),
						new ActivityUnderwayListTypeToken(this).getType());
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
			// errCode 2 before any data shows the empty notice. After data it disables pull-load,
			// shows the more button and a toast.
			if (!initialized) {
				emptyNotice.setVisibility(View.VISIBLE);
			} else {
				finishLoading();
				listView.setPullLoadEnable(false);
				moreButton.setVisibility(View.VISIBLE);
				ToastHelper
						.showToast(getActivity(), R.string.notice_load);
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
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		getActivity().stopService(
				new Intent(getActivity(), PlayerWindowService.class));
	}

	private void initList() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		// Created in the same call that registers this fragment as refresh listener, before any
		// gesture can reach onRefresh or onLoadMore.
		handler = new Handler();
		adapter = new ActivityUnderwayAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ActivityUnderwayScrollListener(this));
		listView.setOnItemClickListener(new ActivityUnderwayItemClickListener(this));
	}

	private Runnable loadMoreTask = new ActivityUnderwayLoadRunnable(this);

	@Override
	public void onRefresh() {
		long time = Calendar.getInstance().getTimeInMillis();
		// Within 1500 ms of the last accepted refresh, the gesture only stops the indicator. For
		// example, 800 ms later gives 800, which is not above 1500.
		if (time - lastRefreshTime > 1500) {
			lastRefreshTime = time;
			handler.postDelayed(refreshTask, 200L);
		} else {
			finishLoading();
		}
	}

	private Runnable refreshTask = new ActivityUnderwayRefreshRunnable(this);

	@Override
	public void onLoadMore() {
		if (noMoreData) {
			finishLoading();
			ToastHelper.showToast(getActivity(),R.string.notice_load);
		} else {
			long time = Calendar.getInstance().getTimeInMillis();
			// The same 1500 ms window applies to load-more, tracked separately in lastLoadTime.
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
		// The null check covers a fragment stopped before its first page loaded.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
			handler.removeCallbacks(refreshTask);
		}
	}

}
