/*
 * Shows a paged list of events fetched from the ACTIVITY path, with pull-to-refresh and load-more.
 * Each successful reply sets pageIndex from the server and appends its activityList to eventList;
 * the first such reply also reveals the container and attaches the adapter. Refresh and load-more
 * gestures are throttled and run through delayed runnables on a Handler created in initViews.
 * Stopping the screen also stops the floating player window service.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.EventAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.EventBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class EventActivity extends BaseHomeListenerActivity
		implements OnRefreshLoadListener {

	//Views
	CustomListView listView;
	private LinearLayout container;
	
	//Basics
	EventAdapter adapter;
	List<EventBean> eventList = new ArrayList<EventBean>();
	private List<EventBean> newEvents = new ArrayList<EventBean>();
	/**
	 * Time of the last accepted gesture of each kind; a new gesture within 1500 ms of it is
	 * refused.
	 */
	private long lastLoadMoreTime;
	private long lastRefreshTime;
	private Handler handler;
	int pageIndex = 0;
	private boolean noMoreData = false;
	/**
	 * False until the first successful page; decides between building the list and only notifying
	 * the adapter.
	 */
	boolean loaded = false;
	private JSONObject pageJson;
	
	//Listeners
	private Runnable loadMoreTask = new LoadEventsRunnable(this);
	private Runnable refreshTask = new RefreshEventsRunnable(this);
	
	final void reloadData(){
		requestData();
	}
	
	final void finishLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_event;
	}
	
	@Override
	protected void initViews() {
		handler = new Handler();
		container = (LinearLayout)findViewById(R.id.linear_event_container);
		listView = (CustomListView)findViewById(R.id.Event_ListView);
		listView.setRefreshListener(this);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(new EventItemClickListener(this));
		listView.setOnScrollListener(new EventScrollListener(this));
	}

	@Override
	public void stopPlayerWindow() {
		prefs.edit().putBoolean("isOpenPlayerWin", false)
				.commit();
		Intent playerService = new Intent(this, PlayerWindowService.class);
		stopService(playerService);
	}

	public void setupListView() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new EventAdapter(this, eventList);
		listView.setAdapter(adapter);
	}

	public void eventBackClick(View View) {
		finish();
	}

	@Override
	protected String getRequestPath() {
		return "ACTIVITY";
	}

	@Override
	protected void refreshData() {
		// Sends paging back to the first page for the next request.
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildPageOnlyRequest(pageIndex);
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean response, LinearLayout loadingView) {
		String errorCode = response.getErrCode();
		if (errorCode.equals("0")) {
			try {
				pageJson = new JSONObject(response.getMsg());
				// The next request uses the page index the server returns, not a locally
				// incremented one.
				pageIndex = pageJson.getInt("pageIndex");
				String eventStr = pageJson.getString("activityList");
				newEvents = gson.fromJson(eventStr, new EventBeanListType(this).getType());
				for (EventBean item : newEvents) {
					eventList.add(item);
				}
				if (!loaded) {
					container.setVisibility(View.VISIBLE);
					setupListView();
					loaded = true;
				} else {
					finishLoading();
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// A reply that fails to parse is dropped; only an open wait dialog is closed.
				if (UiUtils.isWaitShowing())
					UiUtils.dismissWaitDialog();
			}
		} else if (errorCode.equals("2")) {
			// Code "2" means no more pages: pull-to-load is switched off, and noMoreData makes
			// later load-more gestures only show the toast.
			finishLoading();
			listView.setPullLoadEnable(false);
			ToastHelper.showToast(this, R.string.notice_load);
			noMoreData = true;
		} else {
			// Any other code shows the loading view passed in by the caller.
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
		long now = Calendar.getInstance().getTimeInMillis();
		// Example: a refresh at 10000 ms after one at 9000 ms is only 1000 ms apart, so the header
		// is just closed; at 11000 ms the check passes and refreshTask runs 200 ms later.
		if (now - lastRefreshTime > 1500) {
			lastRefreshTime = now;
			handler.postDelayed(refreshTask, 200);
		} else {
			finishLoading();
		}
	}

	@Override
	public void onLoadMore() {
		if (noMoreData) {
			ToastHelper.showToast(this, R.string.notice_load);
		} else {
			long now = Calendar.getInstance().getTimeInMillis();
			if (now - lastLoadMoreTime > 1500) {
				lastLoadMoreTime = now;
				handler.postDelayed(loadMoreTask, 200);
			} else {
				finishLoading();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is attached here over the still-empty eventList; the first successful reply
		// calls setupListView again.
		setupListView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each time the screen stops, isOpenPlayerWin is cleared in prefs and PlayerWindowService
		// is stopped.
		stopPlayerWindow();
	}
}
