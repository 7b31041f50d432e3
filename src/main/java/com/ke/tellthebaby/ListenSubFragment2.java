/*
 * Shows the paginated list requested with type 1, with pull-to-refresh and pull-to-load.
 * onCreateView queues the first page only when the saved isLogin flag is true, and the reply goes
 * to Listen2SuccessListener or Listen2ErrorListener. initListView creates the handler and adapter
 * that every gesture needs. Refresh and load-more gestures are each throttled to one per 3000 ms
 * and run 2000 ms later through that handler, and onStop drops tasks still waiting.
 */
package com.ke.tellthebaby;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
 * 倾听-朋友作品
 * 
 */
public class ListenSubFragment2 extends Fragment implements ListViewListener {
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

	// 多次下拉计时
	private long lastRefreshTime = 0; // 记录上次刷新的时间毫秒数
	/**
	 * Both timestamps start at 0, so the first gesture of each kind always passes the 3000 ms
	 * check.
	 */
	private long lastLoadMoreTime = 0; // 记录上次载入时间毫秒数

	/** 刷新线程 */
	private Runnable refreshTask = new Listen2RefreshTask(this);

	/** 加载更多线程 */
	private Runnable loadMoreTask = new Listen2LoadMoreTask(this);

	public ListenSubFragment2() {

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
		// Below page 20, pull-to-load is disabled, so page 0 cannot load more; at 20 or more it is
		// enabled.
		if (page < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		// The handler exists only after this method, so a gesture before it would throw
		// NullPointerException in onRefresh or onLoadMore; onStop guards against null.
		handler = new Handler();
		adapter = new ListenModelAdapter(getActivity(), models);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new Listen2ScrollListener(this));
	}

	/**
	 * 获取关注发言列表
	 * 
	 * @param url
	 *            关注发言列表api
	 */
	public void loadList(String url) {
		// Type 1 selects this tab's list; the current page is sent unchanged.
		String param = RequestBuilder.buildTypePageRequest(1, page);
		Map<String, String> map = RequestBuilder.buildPostData(prefs, "LISTEN", param);
		ApiRequest request = new ApiRequest(1, url, map,
				new Listen2SuccessListener(this), new Listen2ErrorListener(
						this));
		// 将请求加入全局队列中
		RequestQueueHolder.getRequestQueue().add(request);
	}

	/** 上拉加载会重 */
	@Override
	public void onLoadMore() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// With the last accepted gesture at 5000 ms, one at 7000 is ignored and one at 8001 posts
		// loadMoreTask to run 2000 ms later.
		if (currentTime - lastLoadMoreTime > 3000) {
			lastLoadMoreTime = currentTime;
			handler.postDelayed(loadMoreTask, 2000);
		}
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// While a load is running, a refresh only stops both indicators and shows a notice;
		// lastRefreshTime stays unchanged.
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
		rootView = inflater.inflate(R.layout.fragment_listensub2, null);
		prefs = getActivity()
				.getSharedPreferences("ttb_sharepreference", 0);
		errorLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_load_error);
		listView = (CustomListView) rootView.findViewById(R.id.list_listen_friends);
		reloadText = (TextView) rootView.findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new Listen2ReloadClickListener(this));
		// 已登录则加载列表
		if (prefs.getBoolean("isLogin", false)) {
			loadList(ApiUrls.SERVER_URL);
		} else {
			// Without login only a toast appears and no request is queued.
			Toast.makeText(getActivity(), R.string.notice_login,
					Toast.LENGTH_LONG).show();
		}

		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
		if (handler != null) {
			// Only tasks posted but not yet run are removed; a request already queued still runs
			// its listeners.
			handler.removeCallbacks(refreshTask);
			handler.removeCallbacks(loadMoreTask);
		}
	}

}
