/*
 * Shows one paginated list, requested with type 0, with pull-to-refresh and pull-to-load.
 * onCreateView queues the first page only when the saved isLogin flag is true, and the reply goes
 * to Listen1ListSuccessListener or Listen1ListErrorListener. initListView creates the handler and
 * adapter and must run before a refresh or load-more gesture posts any work. Both gestures are
 * throttled and delayed through that handler, and onStop drops tasks still waiting. A local
 * broadcast receiver for deleted works is registered from onStart to onStop, and updateRecord
 * sends a separate status update for one comment.
 */
package com.ke.tellthebaby;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ke.tellthebaby.adapter.ListenModelAdapter;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.ListenBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.model.ListenModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 倾听-我的作品
 * 
 */
public class ListenSubFragment1 extends Fragment implements ListViewListener {
	private View rootView; // 根视图
	SharedPreferences prefs; // 共享参数

	CustomListView listView;
	LinearLayout errorLayout; // 加载错误页
	private TextView reloadText; // 重新加载文字

	int page = 0; // 页数，用于控制listview是否可以加载

	private Handler handler;
	boolean isRefreshing = false; // 刷新状态
	boolean isLoading = false;// 载入状态
	ListenModelAdapter adapter;
	List<ListenModel> models = new ArrayList<ListenModel>();
	List<ListenBean> beans = new ArrayList<ListenBean>();
	JSONObject responseJson;

	private DeleteWorksReceiver deleteReceiver; // 删除消息监听
	private LocalBroadcastManager broadcastManager;
	// 多次下拉计时
	private long lastRefreshTime = 0; // 记录上次刷新的时间毫秒数
	private long lastLoadMoreTime = 0; // 记录上次载入时间毫秒数

	/** 刷新线程 */
	private Runnable refreshTask = new Listen1RefreshTask(this);

	/** 加载更多线程 */
	private Runnable loadMoreTask = new Listen1LoadMoreTask(this);

	public ListenSubFragment1() {

	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		loadList(ApiUrls.SERVER_URL);
	}

	/**
	 * 停止刷新或载入
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 初始化listview
	 */
	public void initListView() {
		listView.setPullRefreshEnable(true);
		// page is compared with 20: page 0 disables pull-to-load, page 20 or more enables it. The
		// same value is sent as the page in every list request.
		if (page < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		// The handler is created only here, so onRefresh or onLoadMore would throw
		// NullPointerException on a gesture that came before this method ran; onStop checks for
		// null for the same reason.
		handler = new Handler();
		adapter = new ListenModelAdapter(getActivity(), models);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new Listen1ScrollListener(this));
	}

	/**
	 * 获取我的作品列表
	 * 
	 * @param url
	 *            个人作品列表api
	 */
	public void loadList(String url) {
		// Type 0 selects this tab's list; the current page is sent unchanged.
		String param = RequestBuilder.buildTypePageRequest(0, page);
		Map<String, String> map = RequestBuilder.buildPostData(prefs, "LISTEN", param);
		ApiRequest request = new ApiRequest(1, url, map,
				new Listen1ListSuccessListener(this),
				new Listen1ListErrorListener(this));
		// 将请求加入全局队列中
		RequestQueueHolder.getRequestQueue().add(request);
	}

	/**
	 * 更新收听记录
	 * 
	 * @param url
	 *            更新记录url
	 * @param commentId
	 *            评论id
	 */
	public void updateRecord(String url, int commentId) {

		// Status 1 is sent for commentId, and the success listener gets the same id so it knows
		// which entry the reply concerns.
		String param = RequestBuilder.buildRecordStatusUpdateRequest(commentId, 1);
		Map<String, String> map = RequestBuilder.buildPostData(prefs, "UPDATERECORD", param);
		ApiRequest request = new ApiRequest(1, url, map,
				new Listen1UpdateSuccessListener(this, commentId),
				new Listen1UpdateErrorListener(this));
		// 将请求加入全局队列中
		RequestQueueHolder.getRequestQueue().add(request);
	}

	/** 上拉加载会重 */
	@Override
	public void onLoadMore() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// A gesture is accepted only when more than 3000 ms have passed since the last accepted
		// one. With the last at 10000 ms, a gesture at 12500 is ignored, and one at 13001 posts
		// loadMoreTask to run 2000 ms later.
		if (currentTime - lastLoadMoreTime > 3000) {
			lastLoadMoreTime = currentTime;
			handler.postDelayed(loadMoreTask, 2000);
		}
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// While a load is running, a refresh is refused: both indicators stop and a notice is
		// shown, and lastRefreshTime stays unchanged.
		if (isLoading) {

			stopLoading();
			Toast.makeText(getActivity(), R.string.notice_load,
					Toast.LENGTH_LONG).show();

		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastRefreshTime > 3000) {
				lastRefreshTime = currentTime;
				handler.postDelayed(refreshTask, 2000);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载试图布局
		rootView = inflater.inflate(R.layout.fragment_listensub1, null);
		// Mode 0 is private; the isLogin flag read below comes from this file.
		prefs = getActivity()
				.getSharedPreferences("ttb_sharepreference", 0);
		errorLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_load_error);
		listView = (CustomListView) rootView.findViewById(R.id.list_listen_works);
		reloadText = (TextView) rootView.findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new Listen1ReloadClickListener(this));
		// 已登录则加载列表
		if (prefs.getBoolean("isLogin", false)) {
			loadList(ApiUrls.SERVER_URL);
		} else {
			// Without login only a toast appears; no request is queued, so neither list listener
			// runs.
			Toast.makeText(getActivity(), R.string.notice_login,
					Toast.LENGTH_LONG).show();
		}

		return rootView;
	}
	
	// 广播
	@Override
	public void onStart() {
		super.onStart();
		// 删除作品成功信息
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// A new receiver for the DeleteWorks action is created and registered on every start, and
		// onStop unregisters that same instance, so each registration is paired with one removal.
		deleteReceiver = new DeleteWorksReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.ke.tellthebaby.DeleteWorks");
		broadcastManager.registerReceiver(deleteReceiver, filter);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// 注销广播
		broadcastManager.unregisterReceiver(deleteReceiver);
		if (handler != null) {
			// removeCallbacks cancels tasks posted but not yet run; a task already running or a
			// request already queued is not affected.
			handler.removeCallbacks(refreshTask);
			handler.removeCallbacks(loadMoreTask);
		}
	}
}
