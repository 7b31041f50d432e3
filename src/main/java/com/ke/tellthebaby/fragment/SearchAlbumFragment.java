/*
 * Search result tab for albums. newInstance stores the query, initViews reads it back, and
 * getRequestParam builds a NEWSEARCH request of kind 2 for the current page; these are hooks this
 * class overrides from BaseFragment. Load-more requests are debounced and run through a Handler,
 * and any pending tasks are cancelled in onStop.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.model.SearchAlbumModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchAlbumFragment extends BaseFragment implements
		OnRefreshLoadListener {

	private CustomListView listView;
	private Handler handler;// 列表刷新Handler
	private String searchStr;
	private List<AlbumsBean> albumList = new ArrayList<AlbumsBean>(); // 专辑列表
	private int pageIndex = 0;
	private boolean loaded = false; // 是否已经加载过
	private boolean noMoreData = false; // 是否已无更多内容
	private long lastLoadTime = 0; // 最后刷新时间
	private long lastScrollTime = 0; // 最后滚动时间
	private List<AlbumsBean> loadedAlbumList = new ArrayList<AlbumsBean>(); // 加载数据
	/**
	 * Both tasks are given this fragment; onLoadMore schedules loadRunnable, and onStop cancels
	 * both.
	 */
	private final Runnable loadRunnable = new SearchAlbumRefreshTask(SearchAlbumFragment.this); // 刷新任务
	private final Runnable stopRunnable = new SearchAlbumEmptyTask(SearchAlbumFragment.this);
	private List<SearchAlbumModel> albumModels = new ArrayList<SearchAlbumModel>();

	public SearchAlbumFragment() {

	}
	
	public static Fragment newInstance(String itemId) {
		Fragment fragment = new SearchAlbumFragment();
		Bundle bundle = new Bundle();
		// 设置参数
		bundle.putString("searchStr", itemId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Package-private and final, so the task classes in this package can call it but subclasses
	 * cannot override it.
	 */
	final void reloadData() {
		requestData();
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorLayout) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_resultsub;
	}

	@Override
	protected void initViews() {
		// Needs the arguments set by newInstance; a fragment built with the bare constructor has
		// none.
		searchStr=getArguments().getString("searchStr");
		listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
	}

	@Override
	protected void initListeners() {
		// Each init starts again from page 0.
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// Kind 2 is used here, where the person tab passes 0 with the same query and page.
		return RequestBuilder.buildSearchMessageRequest(2, searchStr,
				pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "NEWSEARCH";
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (noMoreData) {
			stopLoading();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			// 防抖动
			long now = Calendar.getInstance().getTimeInMillis();
			// A load is accepted only if more than 1500 ms have passed since the last accepted
			// one: calls at 0 ms and 1000 ms give one load, and a third call at 1600 ms gives
			// another. Rejected calls just end the spinner.
			if ((now - lastLoadTime) > 1500) {
				lastLoadTime = now;
				// The load runs 200 ms later on the handler, not inline.
				handler.postDelayed(loadRunnable, 200);
			} else {
				stopLoading();
			}
		}
	}
	
	// 停止刷新和加载
	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	// fragment停止时移除待执行的任务
	@Override
	public void onStop() {
		super.onStop();
		if (handler != null) { // 如果Handler已经建立
			// Removing the tasks keeps them from running after the fragment has stopped.
			handler.removeCallbacks(loadRunnable);
			handler.removeCallbacks(stopRunnable);
		}
	}

}
