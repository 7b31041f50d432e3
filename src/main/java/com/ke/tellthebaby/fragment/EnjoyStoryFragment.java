/*
 * Shows the stories the user liked, paged from the "MYLIKE" path, and plays a tapped story through
 * PlayerService. onDataLoaded appends each parsed "recList" page to stories. The first page builds
 * the list in initErrorViews, and later pages notify the adapter. Refresh and load-more are
 * debounced and posted to a Handler that onStop clears. Playback state is shared through static
 * fields of NetworkHelper and PlayerService. playStory fills those fields, then either prepares
 * media in the running service or starts the service.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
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
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnjoyStoryFragment extends BaseFragment implements OnRefreshLoadListener{
	private Handler handler;
	//喜欢的故事列表
	private CustomListView listView;
	//喜欢的故事适配器
	EnjoyStoryAdapter adapter;
	//数据
	private JSONObject response;
	/** 空状态文本*/
	private TextView emptyView;
	private TextView countView;
	/**
	 * Every received page is appended here; playStory indexes into this list and caches it for the
	 * player.
	 */
	List<NewRecordViewBean> stories = new ArrayList<NewRecordViewBean>();
	private List<NewRecordViewBean> pendingStories = new ArrayList<NewRecordViewBean>();
	int pageIndex = 0;
	boolean firstLoaded = false;
	/**
	 * Set on errCode "2". onLoadMore then only stops indicators and shows a toast until
	 * refreshTask clears it.
	 */
	private boolean noMore = false;
	private long lastLoadMoreTime = 0;
	private long lastRefreshTime = 0;
	/**
	 * Stays -1 until the first page, then becomes 0. playStory compares it with
	 * NetworkHelper.playListType to tell whether the player already holds this list.
	 */
	private int storyIndex = -1;
	//刷新的线程
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			// Resets paging and data; clearing firstLoaded makes the reply run initErrorViews
			// again.
			pageIndex = 0;
			stories.clear();
			firstLoaded = false;
			noMore = false;
			requestData();
		}
	};

	// 加载更多的线程
	private Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			requestData();
		}
	};

	/**
	 * First-page setup. If no list type was set (playListType -1), it claims the player's list
	 * type with index 0. It then builds the adapter, handler, pull modes, count text and
	 * listeners.
	 */
	private void initErrorViews() {
		storyIndex = 0;
		if(NetworkHelper.playListType == -1){
			NetworkHelper.playListType = storyIndex;
		}
		adapter = new EnjoyStoryAdapter(this);
		listView.setAdapter(adapter);
		handler = new Handler();
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		// The count text is set only here, so it shows the size after the first page; 10 stories
		// give "(10)".
		countView.setText("(" + stories.size() + ")");
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The raw row position is passed on; playStory subtracts one itself.
				playStory(position);
			}
		});
		/*设置滑动的监听*/
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						// When scrolling stops with the last row visible, load-more is triggered
						// just as by pulling.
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
	/*
	停止加载*/
	final void stopLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 播放故事
	 */
	public void playStory(int position) {
		// Each branch takes stories.get(position - 1), so position must be at least 1. The same
		// index is stored as playingOrder: tapping position 3 plays stories.get(2) and records
		// "2".
		if(NetworkHelper.playingOrder != ""){
			// 直接播放
			if(NetworkHelper.playListType == storyIndex){
				NetworkHelper.offlineMode = false;
				NewRecordViewBean record = stories.get(position - 1);
				PlayerService.dataSource = record.getAudPath();
	            NetworkHelper.playingRecId = record.getRecId();
	            NetworkHelper.playingTitle = record.getsName();
	            NetworkHelper.lastName = "record";
	            NetworkHelper.playingCover = record.getsStoryCover();
	            NetworkHelper.playingOwner = record.getuNickName();
	            NetworkHelper.playingOrder = String.valueOf(position - 1);
				PlayerService.prepareMedia();
			}else{
				//喜欢的故事
				NetworkHelper.playListType = storyIndex;
				//清除 使用前记录中的 播放故事列表
				NetworkHelper.clearRecords(getActivity());
				//初次 播放 那么 缓存视图 列表
				NetworkHelper.cacheNewRecordViews(stories, getActivity());
				// After the old records are cleared and this list is cached, the same fields are
				// set as in the first branch. Playback then begins by starting PlayerService with
				// an intent.
				NetworkHelper.offlineMode = false;
				NewRecordViewBean record = stories.get(position - 1);
				PlayerService.dataSource = record.getAudPath();
	            Intent intent = new Intent(getActivity(),
	                    PlayerService.class);
	            NetworkHelper.playingRecId = record.getRecId();
	            NetworkHelper.playingTitle = record.getsName();
	            NetworkHelper.lastName = "record";
	            NetworkHelper.playingCover = record.getsStoryCover();
	            NetworkHelper.playingOwner = record.getuNickName();
	            NetworkHelper.playingOrder = String.valueOf(position - 1);
	            getActivity().startService(intent);
			}
		}else{
			//初次 播放 那么 缓存视图 列表
			NetworkHelper.cacheNewRecordViews(stories, getActivity());
			// This path caches the list without clearing old records or claiming playListType.
			NetworkHelper.offlineMode = false;
			NewRecordViewBean record = stories.get(position - 1);
            PlayerService.dataSource = record.getAudPath();
            Intent intent = new Intent(getActivity(),
                    PlayerService.class);
            NetworkHelper.playingRecId = record.getRecId();
            NetworkHelper.playingTitle = record.getsName();
            NetworkHelper.lastName = "record";
            NetworkHelper.playingCover = record.getsStoryCover();
            NetworkHelper.playingOwner = record.getuNickName();
            NetworkHelper.playingOrder = String.valueOf(position - 1);
            getActivity().startService(intent);
		}
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout containerView) {
		 String errCode = baseBean.getErrCode();
		if (errCode.equals("0")) {
			// 如果获取数据成功
			try {
				response = new JSONObject(baseBean.getMsg());
				// The next request sends the pageIndex from this reply.
				pageIndex = response.getInt("pageIndex");
				pendingStories = gson.fromJson(response.getString("recList"), new TypeToken<List<NewRecordViewBean>>() {
				}.getType());
				for (NewRecordViewBean story : pendingStories) {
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
				initErrorViews();
				firstLoaded = true;
			} else {
				stopLoading();
				adapter.notifyDataSetChanged();
			}

		} else if (errCode.equals("2")) {
			// 暂无数据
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
		return R.layout.fragment_enjoy_story;
	}

	@Override
	protected void initViews() {
		listView = (CustomListView) rootView.findViewById(R.id.enjoy_story_list);
		countView = (TextView) rootView.findViewById(R.id.tv_enj_stoy_count);
		emptyView = (TextView) rootView.findViewById(R.id.text_nothave_notice);
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// Sends only the current page index.
		return RequestBuilder.buildPageIndexRequest(pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "MYLIKE";
	}

	@Override
	public void onRefresh() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Calls within 1500 ms of the last accepted refresh are ignored; an accepted one runs
		// refreshTask 200 ms later.
		if (currentTime - lastRefreshTime > 1500) {
			lastRefreshTime = currentTime;
			handler.postDelayed(refreshTask, 200);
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
				// An accepted load-more posts loadMoreTask to run 200 ms later, asking for the
				// page the last reply named.
				handler.postDelayed(loadMoreTask, 200);
			}
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		// handler exists only after the first page has run initErrorViews.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
			handler.removeCallbacks(refreshTask);
		}
	}

}
