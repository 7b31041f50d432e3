/*
 * Shows the user's collected stories as a paged list loaded from the "MYCOL" request path.
 * BaseFragment's request cycle calls getRequestParam for the current pageIndex and passes the
 * reply to onDataLoaded. That method appends the parsed page to stories. The first successful page
 * builds the list through initList, and later pages only refresh the adapter and the count.
 * Refresh and load-more are debounced and posted to a Handler as refreshTask and loadMoreTask, and
 * onStop drops any still pending. Tapping an item opens the recording page for that story and
 * stops PlayerWindowService.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CollStoryBean;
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

/**
 * 这个fragment是我的页面中的收藏fragment。
 */
public class CollStoryFragment extends BaseFragment implements OnRefreshLoadListener{
	private Handler handler;
	/*我的收藏的列表*/
	private CustomListView listView;
	/*我的收藏适配器*/
	CollStoryAdapter adapter;
	/*数据*/
	private JSONObject response;
	/** 空状态文本*/
	private TextView emptyView;
	private TextView countView;
	/**
	 * Every page received is appended here and only refreshTask clears it; the count text shows
	 * its size.
	 */
	List<CollStoryBean> stories = new ArrayList<CollStoryBean>();
	private List<CollStoryBean> pendingStories = new ArrayList<CollStoryBean>();
	int pageIndex = 0;
	/**
	 * False until a page has been shown. It decides whether onDataLoaded builds the list or only
	 * updates it, and whether an empty reply shows emptyView or a toast.
	 */
	boolean firstLoaded = false;
	/**
	 * Set once the server answers with errCode "2". From then on onLoadMore only stops the
	 * indicators and shows a toast, until refreshTask clears it.
	 */
	private boolean noMore = false;
	/**
	 * Time of the last accepted load-more in milliseconds; calls less than 1500 ms after it are
	 * dropped.
	 */
	private long lastLoadMoreTime = 0;
	private long lastRefreshTime = 0;
	/*刷新的线程*/
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			// Resets paging and the shown data so the reply is handled as a first page, which runs
			// initList again.
			pageIndex = 0;
			stories.clear();
			firstLoaded = false;
			noMore = false;
			requestData();
		}
	};

	/*加载更多的线程*/
	private Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			requestData();
		}
	};

	/**
	 * Ends both the pull-refresh and load-more indicators; called whenever a request finishes or a
	 * trigger is dropped.
	 */
	final void stopLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	/**
	 * 初始化列表
	 */
	private void initList() {
		// Load-more by pull is on and pull-to-refresh is off; the scroll listener below is a
		// second load-more trigger.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		// The handler and the refresh listener are set only here, so listView reports refresh and
		// load-more to this fragment only after the first page has arrived.
		handler = new Handler();
		listView.setRefreshListener(this);
		adapter = new CollStoryAdapter(this);
		listView.setAdapter(adapter);
		countView.setText("(" + stories.size() + ")");
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions run one ahead of the stories index: position 1 opens
				// stories.get(0).
				openStory(position - 1);
			}
		});
		/*设置滑动的监听*/
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						// Fires when scrolling stops with the last row in view. For example, with
						// getCount() 11, a last visible position of 10 calls onLoadMore, which
						// applies its own debounce.
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							onLoadMore();
						}

					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

		});
	}

	/**
	 * 进入录音页面
	 */
	protected void openStory(int position) {
		Bundle mBundle = new Bundle();
		// The recording page receives only the story id, under "storyId".
		mBundle.putInt("storyId", stories.get(position).getsId());
		Intent intent = new Intent(getActivity(), NewRecordPageActivity.class);
		intent.putExtras(mBundle);
		startActivity(intent);
		initErrorViews();
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout containerView) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals("0")) {
			// 如果获取数据成功
			try {
				response = new JSONObject(baseBean.getMsg());
				// The server's pageIndex replaces the local one, so the next getRequestParam sends
				// the index from the last reply.
				pageIndex = response.getInt("pageIndex");
				pendingStories = gson.fromJson(response.getString("storyColList"), new TypeToken<List<CollStoryBean>>() {
				}.getType());
				// Appended rather than replaced, so earlier pages stay in the list.
				for (CollStoryBean story : pendingStories) {
					stories.add(story);
				}
			} catch (JSONException ex) {
				// 解析错误
				if(UiUtils.isWaitShowing()){
					UiUtils.dismissWaitDialog();
				}
				containerView.setVisibility(View.VISIBLE);
				return ;
			}
			if (!firstLoaded) {
				listView.setVisibility(View.VISIBLE);
				initList();
				firstLoaded = true;
			} else {
				stopLoading();
				adapter.notifyDataSetChanged();
				countView.setText("(" + stories.size() + ")");
			}

		} else if (errCode.equals("2")) {
			// 暂无数据
			stopLoading();
			// No more data: load-more is switched off, and the empty notice is shown only if no
			// page was ever displayed.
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
		return R.layout.fragment_collection_story;
	}

	@Override
	protected void initViews() {
		countView = (TextView) rootView.findViewById(R.id.coll_story_count_tv);
		listView = (CustomListView) rootView.findViewById(R.id.coll_story_list);
		emptyView = (TextView) rootView.findViewById(R.id.text_nothave_notice);
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// Builds the request with a fixed first argument of 0 and the current pageIndex.
		return RequestBuilder.buildMarkPageRequest(0 , pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return"MYCOL";
	}

	public void initErrorViews() {
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		getActivity().stopService(new Intent(getActivity(),PlayerWindowService.class));
	}

	@Override
	public void onRefresh() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Debounce: a refresh at 10000 ms sets the stamp. One at 11000 ms (1000 apart) only stops
		// the indicators, and one at 11600 ms posts refreshTask to run 200 ms later.
		if (currentTime - lastRefreshTime > 1500) {
			lastRefreshTime = currentTime;
			handler.postDelayed(refreshTask, 200);
		} else {
			stopLoading();
		}
	}

	@Override
	public void onLoadMore() {
		if (noMore) {
			stopLoading();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastLoadMoreTime > 1500) {
				lastLoadMoreTime = currentTime;
				handler.postDelayed(loadMoreTask, 200);
			} else {
				stopLoading();
			}
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		// handler is created only in initList, so it is null if no page was ever shown.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
			handler.removeCallbacks(refreshTask);
		}
	}
}
