/*
 * Shows a paged list of ObtainBean entries requested from path "POINTRECORD". initViews() finds
 * the list view and creates a Handler at setup; onDataLoaded appends each page's list items to
 * obtainList. The first success calls initViews(View), which sets whether load-more is enabled and
 * attaches the adapter; later successes stop the indicators through initErrorViews and notify the
 * adapter. onRefresh and onLoadMore each accept one gesture per 1500 ms and post their task on the
 * Handler after 200 ms, and code "2" switches load-more off.
 */
package com.ke.tellthebaby.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.ObtainAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.ObtainBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ObtainFragment extends BaseFragment implements OnRefreshLoadListener {
	private JSONObject responseJson;

	/** 数据起始索引 **/
	int pageIndex = 0;

	/** 数据列表 **/
	List<ObtainBean> obtainList = new ArrayList<ObtainBean>();
	/**
	 * Holds only the latest decoded page; its items are appended to obtainList.
	 */
	private List<ObtainBean> newItems = new ArrayList<ObtainBean>();

	CustomListView listView;

	ObtainAdapter adapter;
	/**
	 * False until the first successful reply; chooses between full setup in initViews(View) and a
	 * plain redraw.
	 */
	boolean initialized = false;


	/** 下拉刷新事件处理控制器 **/
	private Handler handler;

	/**
	 * Posted on handler 200 ms after an accepted pull-to-refresh; it is constructed with this
	 * fragment.
	 */
	private Runnable refreshTask = new ObtainRefreshTask(this);

	/** 没有更多数据提示标志 **/
	private boolean noMoreData = false;

	/**
	 * Timestamp of the last accepted load-more; onRefresh keeps its own in lastLoadTime.
	 */
	private long lastRefreshTime = 0;

	/** 防止加载过快导致重复加载相同数据页 **/
	private long lastLoadTime = 0;

	/**
	 * Posted on handler 200 ms after an accepted load-more; it is constructed with this fragment.
	 */
	private Runnable loadMoreTask = new ObtainLoadTask(this);

	/** 刷新或加载事件结束时，清理任务列表，以便下一事件 **/
	final void initErrorViews() {
		// Stops both indicators; called on every later success, on failure and on code 2.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** 设置加载状态和适配器 **/
	public void initViews(View rootView) {

		// pageIndex here is the value the server just returned: with 12, load-more stays off, and
		// with 20 or more it is on.
		if (pageIndex < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}

		// Pull-to-refresh is disabled once the first page is shown.
		listView.setPullRefreshEnable(false);

		adapter = new ObtainAdapter(getActivity(), obtainList);
		listView.setAdapter(adapter);

	}
	
	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorView) {
		// 对成功数据的解析操作：
		String errCode = bean.getErrCode();
		switch (errCode) {
		case "0":
			try {
				responseJson = new JSONObject(bean.getMsg());
				pageIndex = responseJson.getInt("pageIndex");
				newItems = gson.fromJson(responseJson.getString("list"),
						new ObtainListTypeToken(this).getType());
				for (ObtainBean item : newItems) {
					obtainList.add(item);
				}
				if (!initialized) {
					// On first success the adapter is created and attached, so listView has no
					// adapter before this.
					initViews(rootView);
					initialized = true;
				} else {
					initErrorViews();
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				// The null check lets the failure path run even if the list view was never looked
				// up.
				if (listView != null) {
					initErrorViews();
				}
				errorView.setVisibility(View.VISIBLE);
			}
			break;

		case "2":
			initErrorViews();
			noMoreData = true;
			listView.setPullLoadEnable(false);
			ToastHelper.showToast(getActivity(), R.string.notice_load);
			break;
		default:
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_obtain;
	}

	/** 初始化控件 **/
	@Override
	protected void initViews() {
		// Created here, so tasks posted from onRefresh and onLoadMore run on the thread that calls
		// initViews().
		handler = new Handler();
		listView = (CustomListView) rootView.findViewById(R.id.Obtain_ListView);

		listView.setVerticalScrollBarEnabled(false);
		listView.setRefreshListener(this);
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// The first argument is fixed at 1; pageIndex is the last value returned by the server, or
		// 0 after initListeners.
		return RequestBuilder.buildTypePageRequest5(1, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "POINTRECORD";
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// A pull within 1500 ms of the last accepted one is ignored, with no call to stop the
		// indicator.
		long currentLoadTime = Calendar.getInstance().getTimeInMillis();
		// 限制短期内两次刷新
		if (currentLoadTime - lastLoadTime > 1500) {
			lastLoadTime = currentLoadTime;

			handler.postDelayed(refreshTask, 200);

		}

	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {
		// Once code 2 has set noMoreData, load-more only shows the notice and posts no task.
		if (noMoreData) {
			// 提示用户已加载全部数据
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			long currentRefreshTime = Calendar.getInstance().getTimeInMillis();
			// 限制短期内两次刷新
			if (currentRefreshTime - lastRefreshTime > 1500) {
				lastRefreshTime = currentRefreshTime;

				handler.postDelayed(loadMoreTask, 200);

			}
		}
	}

}
