/*
 * Search result tab for users. The query comes in through newInstance, and each response page
 * arrives in onDataLoaded, which appends the users to personList, builds the list on the first
 * success and refreshes it afterwards. Paging state is pageIndex, taken from each response and
 * used by getRequestParam, plus noMoreData, which the "2" error code sets to stop further loads.
 * Load-more requests are debounced and posted on the Handler created in setupListView, and tapping
 * a row opens that user's page.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.adapter.NewUserAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewUserViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SearchPersonFragment extends BaseFragment implements
		OnRefreshLoadListener {

	private CustomListView listView;
	NewUserAdapter personAdapter;
	private Handler handler;// 列表刷新Handler
	private LinearLayout resultContainer;
	private String searchStr;
	private List<NewUserViewBean> personList = new ArrayList<NewUserViewBean>(); // 用户列表
	private int pageIndex = 0;
	private boolean loaded = false; // 是否已经加载过
	private boolean noMoreData = false; // 是否已无更多内容
	private long lastLoadTime = 0; // 最后刷新时间
	private long lastScrollTime = 0; // 最后滚动时间
	private List<NewUserViewBean> parsedPersons  = new ArrayList<NewUserViewBean>(); // 下拉加载到的数据
	/**
	 * onLoadMore posts loadRunnable; in this class stopRunnable is only ever cancelled, in onStop.
	 */
	private final Runnable loadRunnable = new SearchPersonLoadTask(SearchPersonFragment.this); // 刷新任务
	private final Runnable stopRunnable = new SearchPersonEmptyTask(SearchPersonFragment.this);
	private JSONObject pageJson; // 分页信息
	private TextView numText; // 搜索结果数

	public SearchPersonFragment() {

	}
	
	public static Fragment newInstance(String beanStr) {
		Fragment fragment = new SearchPersonFragment();
		Bundle bundle = new Bundle();
		// 设置参数
		bundle.putString("searchStr", beanStr);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Package-private and final: the helper classes in this package can trigger a new request, but
	 * subclasses cannot override it.
	 */
	final void reloadData() {
		requestData();
	}
	
	// 停止刷新和加载
	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	// 点击后显示用户的响应事件
	protected void openUserPage(int position) {
		Bundle bundle = new Bundle();
		// The user id goes in as an int under uId, unlike RecordInfoFragment, which passes a
		// string under userId.
		bundle.putInt("uId", personList.get(position).getuId());
		Intent intent = new Intent(getContext(), SomeonePageActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorLayout) {
		// 根据错误代码不同进行异常处理
		String errCode = bean.getErrCode(); // 获取返回错误代码

		// 填充新数据
		switch (errCode) {
		case "0":
			try {
				// msg holds a JSON object string with pageIndex and userViewList; the server's
				// pageIndex replaces the local one, so getRequestParam next asks for the page the
				// server reports.
				pageJson = new JSONObject(bean.getMsg()); // 获取分页信息的JSON字符串
				pageIndex = pageJson.getInt("pageIndex"); // 获取当前页码
				Type type = new SearchPersonStoryTypeToken(this).getType(); // 获取解析类型
				parsedPersons = gson.fromJson(
						pageJson.getString("userViewList"), type);
				// New users are appended to the list, so the adapter shows every page loaded so
				// far.
				for (NewUserViewBean item : parsedPersons) { // 添加到要显示的记录列表中
					personList.add(item);
				}
			} catch (Exception e) {
				// 解析数据异常
				if(UiUtils.isWaitShowing())
				UiUtils.dismissWaitDialog();
				// After a parse failure the code still goes on to the list setup below, showing
				// whatever had been added before the error.
				errorLayout.setVisibility(View.VISIBLE);
			}
			// The first successful page builds the list and shows the result container; later
			// pages only refresh the adapter and end the load-more spinner.
			if (!loaded) {
				setupListView(); // 设置内容列表
				resultContainer.setVisibility(View.VISIBLE); // 显示结果容器
				loaded = true;
			} else {
				personAdapter.notifyDataSetChanged();
				stopLoading();
			}
			break;
		// Code "2" ends paging: the spinner stops, pull-to-load is turned off, and noMoreData
		// makes later onLoadMore calls only show the toast.
		case "2":
			// 返回错误的情况下提示用户
			stopLoading();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
			//此时已无更多新内容可加载了，禁止新的加载事件
			listView.setPullLoadEnable(false);
			noMoreData = true; 
			break;
		default:
			// Any other code shows the error layout and leaves the list as it is.
			errorLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_resultsub;
	}

	@Override
	protected void initViews() {
		searchStr=getArguments().getString("searchStr");
		listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildSearchMessageRequest(0, searchStr,
				pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "NEWSEARCH";
	}

	public void setupListView() {
		numText = (TextView) rootView.findViewById(R.id.text_search_num);
		// resultContainer is looked up only here, so it stays null until the first successful
		// page.
		resultContainer = (LinearLayout) rootView
				.findViewById(R.id.linear_search_container);
		listView.setPullRefreshEnable(false); // 禁用下拉刷新
		listView.setPullLoadEnable(true); // 启用上划加载
		listView.setRefreshListener(this);
		// The Handler exists only after the first successful page, which is why onStop checks it
		// for null.
		handler = new Handler();
		personAdapter = new NewUserAdapter(getActivity(), personList);
		// setPadding and setDividerHeight take pixels, so the padding is 12 px on each side and
		// the divider 24 px.
		listView.setPadding(12, 0, 12, 0);
		listView.setDividerHeight(24);
		listView.setAdapter(personAdapter);
		listView.setOnItemClickListener(new SearchPersonItemClickListener(SearchPersonFragment.this));
		listView.setOnScrollListener(new SearchPersonScrollListener(SearchPersonFragment.this));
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
			// Same 1500 ms debounce as the album tab: a second call within 1.5 s of an accepted
			// one only stops the spinner.
			if ((now - lastLoadTime) > 1500) {
				lastLoadTime = now;
				// handler is created in setupListView in the same step that enables pull-to-load,
				// so it is set before this method can run.
				handler.postDelayed(loadRunnable, 200);
			} else {
				stopLoading();
			}
		}
	}

	// fragment停止时移除待执行的任务
	@Override
	public void onStop() {
		super.onStop();
		if (handler != null) { // 如果Handler已经建立
			handler.removeCallbacks(loadRunnable);
			handler.removeCallbacks(stopRunnable);
		}
	}
	
}
