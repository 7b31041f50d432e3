/*
 * Shows the paginated list requested with type 3 and, when a new-comment entry is present, a bar
 * for it plus a red point on the host activity's tab. onAttach keeps the host as a
 * RedPointListener, and onCreateView queues the first page without checking login.
 * Listen4SuccessListener or Listen4ErrorListener handles the reply, and setupListView finds the
 * list, shows the new-comment bar if needed and creates the handler that gestures rely on.
 * Gestures are throttled to one per 3000 ms and delayed 2000 ms, and onStop drops tasks still
 * waiting.
 */
package com.ke.tellthebaby;

import android.app.Activity;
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
import com.ke.tellthebaby.bean.CommentQueryBean;
import com.ke.tellthebaby.bean.ListenBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.model.ListenModel;
import com.ke.tellthebaby.util.RedPointListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 倾听-全部
 * 
 */
public class ListenSubFragment4 extends Fragment implements ListViewListener {

	private View rootView; // 根视图
	SharedPreferences prefs; // 共享参数

	CustomListView listView;
	LinearLayout errorLayout; // 加载错误页
	private TextView reloadText; // 重新加载文字

	int page = 0; // 页数，用于控制listview是否可以加载
	// 新评论条
	LinearLayout newCommentLayout; // 新评论条容器
	LinearLayout allContainer; // 所有内容容器
	private TextView commentCountText; // 新评论数
	private CustomRoundImageView headImage; // 图像
	/**
	 * Starts null; setupListView shows the red point and the new-comment bar only when this is
	 * non-null at that moment.
	 */
	CommentQueryBean newComment = null;

	private Handler handler;
	boolean isRefreshing = false; // 刷新状态
	boolean isLoading = false;// 载入状态
	ListenModelAdapter adapter;
	List<ListenModel> models = new ArrayList<ListenModel>();
	List<ListenBean> beans = new ArrayList<ListenBean>();
	JSONObject responseJson;

	/**
	 * Set in onAttach to the host activity and null before then; setupListView dereferences it
	 * when newComment is present.
	 */
	RedPointListener callback = null;

	// 多次下拉计时
	private long lastRefreshTime = 0; // 记录上次刷新的时间毫秒数
	/**
	 * Both timestamps start at 0, so the first gesture of each kind always passes the 3000 ms
	 * check.
	 */
	private long lastLoadMoreTime = 0; // 记录上次载入时间毫秒数

	/** 刷新线程 */
	private Runnable refreshTask = new Listen4RefreshTask(this);

	/** 加载更多线程 */
	private Runnable loadMoreTask = new Listen4LoadMoreTask(this);

	public ListenSubFragment4() {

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
	 * 设置“有新评论”样式
	 */
	public void showNewComment() {
		// Needs rootView from onCreateView and a non-null newComment, or it throws
		// NullPointerException.
		newCommentLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_newcomm_container);
		newCommentLayout.setVisibility(View.VISIBLE);
		commentCountText = ((TextView) rootView
				.findViewById(R.id.text_newcomm_commcount));
		// The label is the count followed directly by the commentlist_text_commcount2 string; a
		// count of 3 gives "3" and then that text.
		commentCountText.setText(new StringBuilder().append(
				newComment.getCqCount()).append(
				getActivity().getResources().getString(
						R.string.commentlist_text_commcount2)).toString());
		headImage = ((CustomRoundImageView) rootView
				.findViewById(R.id.img_newcomm_head));

		ApiUrls.loadImage(newComment.getuHeadImageUrl(), headImage,
				getActivity());
		// The click listener is attached only after the bar has been shown and filled.
		newCommentLayout.setOnClickListener(new Listen4NewCommentClickListener(
				this));
	}

	/**
	 * 获取所有列表
	 * 
	 * @param url
	 *            所有列表api
	 */
	public void loadList(String url) {
		// Type 3 selects this tab's list. Unlike the other three tabs, this list is requested
		// without checking the login flag.
		String param = RequestBuilder.buildTypePageRequest(3, page);
		Map<String, String> map = RequestBuilder.buildPostData(prefs, "LISTEN", param);
		ApiRequest request = new ApiRequest(1, url, map,
				new Listen4SuccessListener(this), new Listen4ErrorListener(this));
		// 将请求加入全局队列中
		RequestQueueHolder.getRequestQueue().add(request);
	}

	/** 上拉加载会重 */
	@Override
	public void onLoadMore() {
		// With the last accepted gesture at 1000 ms, one at 3500 is ignored and one at 4001 posts
		// loadMoreTask to run 2000 ms later.
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastLoadMoreTime > 3000) {
			lastLoadMoreTime = currentTime;
			handler.postDelayed(loadMoreTask, 2000);
		}
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// A refresh during a load only stops both indicators and shows a notice; lastRefreshTime
		// is not updated.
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

	/**
	 * 自定义listview
	 */
	public void setupListView() {

		// 加载列表数据
		listView = (CustomListView) rootView.findViewById(R.id.list_listen_all);
		// 有新评论则显示新评论条
		if (newComment != null) {
			// The red point is set on the activity before the bar is shown, and this needs
			// onAttach to have set callback.
			callback.showRedPoint();
			showNewComment();
		}

		listView.setPullRefreshEnable(true);
		// Below page 20, pull-to-load is disabled; at 20 or more it is enabled.
		if (page < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		// Created here only, so onRefresh or onLoadMore before this method would throw
		// NullPointerException; onStop guards against null.
		handler = new Handler();
		adapter = new ListenModelAdapter(getActivity(), models);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new Listen4ScrollListener(this));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Any host other than ListenActivity fails this cast, and the resulting
			// ClassCastException is rethrown with the activity's description in the message.
			callback = (ListenActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement StopRecordingInterface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载试图布局
		rootView = inflater.inflate(R.layout.fragment_listensub4, null);
		prefs = getActivity()
				.getSharedPreferences("ttb_sharepreference", 0);
		errorLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_load_error);
		allContainer = (LinearLayout) rootView
				.findViewById(R.id.linear_listenall_container);
		reloadText = (TextView) rootView
				.findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new Listen4ReloadClickListener(this));
		// 加载列表
		loadList(ApiUrls.SERVER_URL);

		// The view is returned before the reply arrives, and the list is set up later from the
		// reply path.
		return rootView;
	}

	/** 停止时移除待执行的刷新和加载任务 */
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
