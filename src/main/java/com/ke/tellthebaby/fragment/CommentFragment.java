/*
 * Lists comment and notice messages from the "COMMENTANDNOTICE" path, paged and filtered by a time
 * range taken from the fragment arguments. getRequestParam sends the current pageIndex.
 * onDataLoaded appends the parsed "newsList" page to comments, then either builds the list on the
 * first page or refreshes the adapter on later ones. Refresh and load-more triggers are limited to
 * one per 1500 ms, posted to a Handler with a 200 ms delay, and cancelled in onStop.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.MessageCommentBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*消息 评论 fragment*/
public class CommentFragment extends BaseFragment implements
		OnRefreshLoadListener {

	private JSONObject response;
	private CustomListView listView;
	/**
	 * Collects every page received; only refreshTask clears it.
	 */
	List<MessageCommentBean> comments = new ArrayList<MessageCommentBean>();
	private List<MessageCommentBean> pendingComments = new ArrayList<MessageCommentBean>();
	private CommentAdapter adapter;
	int pageIndex = 0;
	boolean firstLoaded = false;
	/**
	 * Set on errCode "2". While it is true, onLoadMore only stops the indicators and shows a
	 * toast.
	 */
	boolean noMore = false;
	private long lastLoadMoreTime = 0;
	private long lastRefreshTime = 0;
	private Handler handler;

	private TextView emptyView;

	private Runnable refreshTask = new Runnable() {

		@Override
		public void run() {
			// Clearing firstLoaded makes the reply be handled as a first page, so initList builds
			// a fresh adapter and handler.
			pageIndex = 0;
			comments.clear();
			firstLoaded = false;
			noMore = false;
			requestData();
		}
	};

	private Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			requestData();
		}
	};

	/**
	 * Ends both the refresh and load-more indicators of listView.
	 */
	final void initErrorViews() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	/**
	 * 初始化列表
	 */
	private void initList() {
		listView.setPullLoadEnable(true);
		// Both pull-to-refresh and pull-to-load are enabled for this list.
		listView.setPullRefreshEnable(true);
		// Creates the handler that onRefresh and onLoadMore post to; it exists only after the
		// first page has been handled.
		handler = new Handler();
		listView.setRefreshListener(this);
		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout containerView) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals("0")) {
			try {
				response = new JSONObject(baseBean.getMsg());
				// The next request sends the pageIndex returned by this reply.
				pageIndex = response.getInt("pageIndex");
				pendingComments = gson.fromJson(response.getString("newsList"), new TypeToken<List<MessageCommentBean>>() {
				}.getType());
				for (MessageCommentBean comment : pendingComments) {
					comments.add(comment);
				}
			} catch (JSONException ex) {
				// 解析错误
				if(UiUtils.isWaitShowing()){
					UiUtils.dismissWaitDialog();
				}
				containerView.setVisibility(View.VISIBLE);
				return ;
			}
			// On the first page the list is set up and the indicators stopped. Later pages stop
			// the indicators, then notify the adapter.
			if (!firstLoaded) {
				listView.setVisibility(View.VISIBLE);
				initList();
				initErrorViews();
				firstLoaded = true;
			} else {
				initErrorViews();
				adapter.notifyDataSetChanged();
			}
		} else if (errCode.equals("2")) {
			// 暂无数据
			initErrorViews();
			// No more data: pull-load is disabled, and the empty notice shows only when nothing
			// was listed yet.
			listView.setPullLoadEnable(false);
			if (!firstLoaded) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				ToastHelper.showToast(getActivity(), R.string.notice_load);
			}
			noMore = true;
		} else {
			// 请求失败
			containerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_msg_commnent;
	}

	@Override
	protected void initViews() {
		emptyView = (TextView) rootView.findViewById(R.id.text_nothave_notice);
		listView = (CustomListView) rootView.findViewById(R.id.clv_child_content);
		adapter = new CommentAdapter(this);
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		// The refresh listener is registered here already, before initList registers it again on
		// the first page.
		listView.setRefreshListener(this);
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// Requires arguments holding "startTime" and "endTime", which bound the time range; the
		// request also carries type 1 and the current page.
		Bundle bundle = this.getArguments();
		return RequestBuilder.buildTypeTimeRangeRequest(1,pageIndex,bundle.getString("startTime"), bundle.getString("endTime"));
	}

	@Override
	protected String getRequestPath() {
		return "COMMENTANDNOTICE";
	}

	@Override
	public void onRefresh() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Calls within 1500 ms of the last accepted refresh only stop the indicators; an accepted
		// one runs refreshTask 200 ms later.
		if (currentTime - lastRefreshTime > 1500) {
			lastRefreshTime = currentTime;
			handler.postDelayed(refreshTask, 200);
		} else {
			initErrorViews();
		}
	}

	@Override
	public void onLoadMore() {
		if (noMore) {
			initErrorViews();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastLoadMoreTime > 1500) {
				lastLoadMoreTime = currentTime;
				handler.postDelayed(loadMoreTask, 200);
			} else {
				initErrorViews();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pending posted tasks are removed so no request starts after the fragment stops.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
			handler.removeCallbacks(refreshTask);
		}
	}

}
