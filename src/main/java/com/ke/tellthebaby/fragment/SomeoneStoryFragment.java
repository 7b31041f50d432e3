/*
 * Shows a user's recordings in a load-more list and plays a chosen one. Requests pass requestType,
 * the literal 0 and pageIndex. handleResponse appends each page's recViewList to records. On the
 * first page it also reports recCount to the host, shows the list and calls setupAdapter, which
 * creates the handler and registers this fragment as the load-more listener. Later pages only end
 * the loading footer and refresh the adapter, and errCode "2" turns loading off for good.
 * resetPaging assigns listView and sourceType 3; playRecord compares sourceType with
 * NetworkHelper.playListType to decide whether the running player can just switch sources.
 */
package com.ke.tellthebaby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.RecordAdapter2;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.customview.LoadMoreListener;
import com.ke.tellthebaby.customview.LoadmoreListView;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SomeoneStoryFragment extends ScrollTabHolderFragment implements LoadMoreListener {
	public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK_INT) < 11;
	private int requestType;
	private LoadmoreListView listView;
	private RecordAdapter2 adapter;
	private int pageIndex = 0;
	private OnTabChangedListener callback;
	int position;
	private int recordCount = 0;
	private List<NewRecordViewBean> records = new ArrayList<NewRecordViewBean>();
	/**
	 * Holds the most recently parsed page; its items are copied into records, which backs the
	 * adapter.
	 */
	private List<NewRecordViewBean> pendingRecords = new ArrayList<NewRecordViewBean>();
	/**
	 * Set after the first successful page, so setupAdapter runs only once.
	 */
	private boolean loaded = false;
	private boolean noMoreData = false;
	private long lastRequestTime = 0;
	private Handler handler;
	/**
	 * Posted by onLoadMore and removed in onStop.
	 */
	private Runnable loadMoreTask = new SomeoneStoryRefreshTask(this);
	private JSONObject responseJson;
	private int sourceType = -1;

	final void reloadData() {
		loadData();
	}

	private void stopLoadMore() {
		listView.stopLoading();
	}

	/**
	 * A call is accepted only more than 1500 ms after the last accepted one, and the post runs 200
	 * ms later. Calls at 0, 1000 and 1600 ms post twice, and the ignored call leaves the footer
	 * loading. handler exists only after setupAdapter, which is also where this listener is
	 * registered.
	 */
	@Override
	public void onLoadMore() {
		if (noMoreData) {
			stopLoadMore();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastRequestTime > 1500) {
				lastRequestTime = currentTime;
				handler.postDelayed(loadMoreTask, 200);
			}
		}
	}

	public static Fragment newInstance(int position, int type) {
		Fragment fragment = new SomeoneStoryFragment();
		Bundle b = new Bundle();
		b.putInt("requestType", type);
		b.putInt("position", position);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * Takes the same three paths as the album list but indexes this fragment's own records.
	 * position can therefore point into any page loaded so far. Unlike the album version, it
	 * leaves NetworkHelper.offlineMode untouched.
	 */
	public void playRecord(int position) {
		if (NetworkHelper.playingOrder != "") {// 上一条目存在
			if (NetworkHelper.playListType == sourceType) {// 目前播放来源是同一个fragment
				NewRecordViewBean nRecord = records.get(position);
				PlayerService.dataSource = nRecord.getAudPath();
				NetworkHelper.playingRecId = nRecord.getRecId();
				NetworkHelper.playingTitle = nRecord.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = nRecord.getsStoryCover();
				NetworkHelper.playingOwner = nRecord.getuNickName();
				// Stored as text, so index 5 becomes "5"; a non-empty playingOrder sends the next
				// call into the ownership check.
				NetworkHelper.playingOrder = String.valueOf(position);
				PlayerService.prepareMedia();
			} else {// 目前播放来源不是同一个fragment
					// 清除缓存
				NetworkHelper.playListType = sourceType;
				NetworkHelper.clearRecords(getActivity());
				NetworkHelper.cacheNewRecordViews(records, getActivity());
				NewRecordViewBean nRecord = records.get(position);
				PlayerService.dataSource = nRecord.getAudPath();
				Intent i = new Intent(getActivity(), PlayerService.class);
				NetworkHelper.playingRecId = nRecord.getRecId();
				NetworkHelper.playingTitle = nRecord.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = nRecord.getsStoryCover();
				NetworkHelper.playingOwner = nRecord.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position);
				getActivity().startService(i);
			}
		} else {
			// playListType is not changed on this path; resetPaging may already have set it to 3
			// if it was -1.
			NetworkHelper.cacheNewRecordViews(records, getActivity());
			NewRecordViewBean nRecord = records.get(position);
			PlayerService.dataSource = nRecord.getAudPath();
			Intent i = new Intent(getActivity(), PlayerService.class);
			NetworkHelper.playingRecId = nRecord.getRecId();
			NetworkHelper.playingTitle = nRecord.getsName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = nRecord.getsStoryCover();
			NetworkHelper.playingOwner = nRecord.getuNickName();
			NetworkHelper.playingOrder = String.valueOf(position);
			getActivity().startService(i);
		}
		NetworkHelper.isPlaying = true;
	}

	@Override
	protected void parseArguments(Bundle bundle) {
		requestType = bundle.getInt("requestType");
		position = bundle.getInt("position");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

		
	}

	@Override
	protected void handleResponse(Gson gson, BaseBean bean, LinearLayout errLayout) {
		// errCode "0" is a page of data, "2" means no further pages, and any other code shows
		// errLayout.
		String errCode = bean.getErrCode();
		if (errCode.equals("0")) {
			try {
				responseJson = new JSONObject(bean.getMsg());
				// The server's pageIndex replaces the local one, and getRequestName reads it for
				// the next request.
				pageIndex = responseJson.getInt("pageIndex");
				pendingRecords = gson.fromJson(responseJson.getString("recViewList"), new SomeoneStoryRecordListType(this).getType());
				// Pages are appended, never replaced, so positions from earlier pages stay valid
				// for playRecord.
				for (NewRecordViewBean record : pendingRecords) {
					records.add(record);
				}

				if (!loaded) {
					// Read only on the first page: with recCount 37, the host gets 37 even if only
					// 10 rows have arrived.
					recordCount = responseJson.getInt("recCount");
					callback.onTabChanged(recordCount);					
					listView.setVisibility(View.VISIBLE);
					setupAdapter();					
					loaded = true;
				} else {
					// On later pages the footer's loading state ends and the adapter redraws the
					// grown records list.
					stopLoadMore();
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				errLayout.setVisibility(View.VISIBLE);
			}
		} else if (errCode.equals("2")) {
			// Loading is switched off, and noMoreData makes any later onLoadMore show only the
			// notice.
			stopLoadMore();
			listView.setPullLoadEnable(false);
			ToastHelper.showToast(getActivity(), R.string.notice_load);
			noMoreData = true;
		} else {
			errLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollStateChanged(int scrollY) {
		// When scrollY is 0 and the header is already off screen, the list keeps its position;
		// otherwise row 1 is placed scrollY pixels from the top.
		if (scrollY == 0 && listView.getFirstVisiblePosition() >= 1) {
			return;
		}

		listView.setSelectionFromTop(1, scrollY);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_someone_story;
	}

	@Override
	protected void resetPaging() {
		sourceType = 3;
		if (NetworkHelper.playListType == -1) {
			NetworkHelper.playListType = sourceType;
		}
		listView = (LoadmoreListView) rootView.findViewById(R.id.list_some_story);
		View header = inflater.inflate(R.layout.list_head_someonesub, listView, false);
		header.setBackgroundColor(0xFFFFFF);
		// Added before setupAdapter sets the adapter, as older ListView versions require.
		listView.addHeaderView(header);
	}

	@Override
	protected void buildRequestParams() {
		// Each request build restarts at page 0.
		pageIndex = 0;
	}

	@Override
	protected String getRequestName() {
		return RequestBuilder.buildMarkUserPageRequest(requestType, 0, pageIndex);
	}

	@Override
	protected String getRequestType() {
		return "NEWPARENTINFO";
	}

	/**
	 * Runs once from the first page. The no-argument Handler binds to the calling thread's Looper,
	 * and onLoadMore posts to that Handler.
	 */
	public void setupAdapter() {
		listView.setPullLoadEnable(true);
		listView.setOnLoadMoreListener(this);
		handler = new Handler();
		adapter = new RecordAdapter2(getActivity(), records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SomeoneStoryItemClickListener(this));
	}

	public void openMinuteActivity() {
		Intent intent = new Intent(getActivity(), MinuteActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromList", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// listView has to be assigned by resetPaging before this point.
		listView.setOnScrollListener(new SomeoneStoryScrollListener(this));
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// handleResponse calls this host callback with recCount, so the host must implement
			// OnTabChangedListener.
			callback= (OnTabChangedListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(e.toString());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// handler stays null until setupAdapter runs; removing the task keeps a queued load from
		// running after the fragment stops.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}
	}
}
