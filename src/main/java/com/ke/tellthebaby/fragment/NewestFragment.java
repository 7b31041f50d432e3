/*
 * Shows the paged newest-listen story list with pull-to-refresh and load-more, and starts playback
 * of a tapped story. Requests go to path "NEWLISTEN" with the current pageIndex; onDataLoaded
 * appends each page's listenView items to listenList. The first success reveals the container and
 * attaches the adapter and scroll listener through initErrorViews; later replies only stop the
 * indicators and notify the adapter. onRefresh and onLoadMore each accept one gesture per 1500 ms
 * and post their task on a Handler after 200 ms. playRecord writes the tapped item into shared
 * NetworkHelper and PlayerService static fields before playback.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.MinuteActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.NewestAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewestBean;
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

import org.json.JSONObject;

public class NewestFragment extends BaseFragment implements OnRefreshLoadListener {
	private JSONObject responseJson;

	/**
	 * Set from the pageIndex of each reply and sent with the next request; initListeners resets it
	 * to 0.
	 */
	int pageIndex = 0;
	List<NewestBean> listenList = new ArrayList<NewestBean>();
	/**
	 * Holds only the latest decoded page; its items are copied into listenList, which is the list
	 * the adapter shows.
	 */
	private List<NewestBean> newItems = new ArrayList<NewestBean>();

	/** 更新控件 **/
	CustomListView listView;

	/** 适配器，用于填充数据 **/
	NewestAdapter adapter;
	/**
	 * False until the first successful reply; it decides whether onDataLoaded attaches the adapter
	 * or only notifies it.
	 */
	boolean initialized = false;

	/** 播放类型 **/
	private int listenType = -1;

	/** 列表容器 **/
	private LinearLayout container;

	/** 下拉刷新事件处理控制器 **/
	private Handler handler;

	/** 计时器，用来限制重复点击和拖动的频率 **/
	private long lastClickTime = 0;

	/**
	 * Posted on handler 200 ms after an accepted pull-to-refresh; it is constructed with this
	 * fragment.
	 */
	private Runnable refreshTask = new NewestRefreshTask(this);

	/** 没有更多数据提示标志 **/
	boolean noMoreData = false;

	/** 防止加载过快导致重复加载相同数据页 **/
	private long lastLoadTime = 0;

	/**
	 * Posted on handler 200 ms after an accepted load-more, with its own throttle timestamp in
	 * lastLoadTime.
	 */
	private Runnable loadMoreTask = new NewestLoadTask(this);

	final void refreshData() {
		requestData();
	}

	/** 刷新或加载事件结束时，清理任务列表，以便下一事件 **/
	final void finishLoading() {
		// Both indicators are stopped together, so one call ends whichever gesture is in progress.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** 初始化控件 **/
	@Override
	protected void initViews() {
		// 播放类型：最新听
		listenType = 6;

		// The shared play-list type is only claimed when it is still -1; otherwise the type
		// already set is kept, and playRecord compares against it.
		if (NetworkHelper.playListType==-1) {
			NetworkHelper.playListType = listenType;
		}

		container = (LinearLayout) rootView.findViewById(R.id.linear_newest_container);

		// Created here, so it posts to the thread that runs initViews; both throttled tasks go
		// through it.
		handler = new Handler();

		listView = (CustomListView) rootView.findViewById(R.id.Newest_ListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);

		listView.setVerticalScrollBarEnabled(false);

		listView.setRefreshListener(this);
		listView.setOnItemClickListener(new NewestItemClickListener(this));
	}
	

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorView) {

		String errCode = bean.getErrCode();
		switch (errCode) {
		case "0":
			try {
				responseJson = new JSONObject(bean.getMsg());
				// The next getRequestParam call sends this value; for example a reply carrying
				// pageIndex 20 makes the next request ask with 20.
				pageIndex = responseJson.getInt("pageIndex");
				newItems = gson.fromJson(responseJson.getString("listenView"), new NewestListTypeToken(this).getType());
				// Appends instead of replacing, so the items of every loaded page accumulate in
				// listenList.
				for (NewestBean item : newItems) {
					listenList.add(item);
				}
				// First success: the container is revealed and the adapter attached, since
				// listView has no adapter before this point.
				if (!initialized) {
					container.setVisibility(View.VISIBLE);
					initialized = true;
					initErrorViews();
				} else {
					// Later replies come from refresh or load-more, so their indicators are
					// stopped before the rows are redrawn.
					finishLoading();
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				// Stops the indicators so a failed refresh or load does not leave the spinner
				// running.
				finishLoading();
				errorView.setVisibility(View.VISIBLE);
			}
			break;

		// Code 2 ends paging: load-more is disabled and noMoreData makes later onLoadMore calls
		// only show the notice.
		case "2":
			finishLoading();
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
		return R.layout.fragment_newest;
	}

	@Override
	protected void initListeners() {
		// Resets pageIndex so the next request built by getRequestParam starts from page 0.
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		// The first argument is fixed at 1; pageIndex is whatever the last reply returned, or 0
		// after initListeners.
		return RequestBuilder.buildNewestListRequest(1, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "NEWLISTEN";
	}
	
	/**
	 * Binds the adapter over listenList and installs the scroll listener; onDataLoaded calls it
	 * only on the first successful reply.
	 */
	public void initErrorViews(){
		adapter = new NewestAdapter(this.getActivity(), listenList);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new NewestScrollListener(this));
	}

	public void openMinuteActivity() {
		Intent intent = new Intent(getActivity(), MinuteActivity.class);

		Bundle bundle = new Bundle();
		// 传递自定义数据
		bundle.putBoolean("fromList", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/** 点击故事后播放相应音频 **/
	public void playRecord(int position) {
		// Three paths: if playingOrder is not the "" literal and the player's list type is this
		// fragment's, only the track fields change and prepareMedia reloads in place; if another
		// list type is set, records are cleared, this list is cached and the service started;
		// otherwise this list is cached and the service started.
		if (NetworkHelper.playingOrder != "") {
			if (NetworkHelper.playListType == listenType) {
				// position indexes listenList directly, so it must lie within the items loaded so
				// far.
				NewestBean listItem = listenList.get(position);
				// 设置播放器service属性
				PlayerService.dataSource = listItem.getAudPath();
				NetworkHelper.playingRecId = listItem.getRecId();
				NetworkHelper.playingTitle = listItem.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = listItem.getsStoryImg();
				NetworkHelper.playingOwner = listItem.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position);
				PlayerService.prepareMedia();
			} else {
				// 存储播放类型
				NetworkHelper.playListType = listenType;

				// Old cached records are cleared before this list is cached.
				NetworkHelper.clearRecords(getActivity());
				NetworkHelper.cacheNewestStories(listenList, getActivity());

				NewestBean listItem = listenList.get(position);
				// 设置播放器service属性
				PlayerService.dataSource = listItem.getAudPath();
				Intent intent = new Intent(getActivity(), PlayerService.class);
				NetworkHelper.playingRecId = listItem.getRecId();
				NetworkHelper.playingTitle = listItem.getsName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = listItem.getsStoryImg();
				NetworkHelper.playingOwner = listItem.getuNickName();
				NetworkHelper.playingOrder = String.valueOf(position);
				// The Intent carries no extras, so every static field above is set before the
				// service starts.
				getActivity().startService(intent);
			}
		} else {
			// 缓存音频列表
			NetworkHelper.cacheNewestStories(listenList, getActivity());

			NewestBean listItem = listenList.get(position);
			// 设置播放器service属性
			PlayerService.dataSource = listItem.getAudPath();
			Intent intent = new Intent(getActivity(), PlayerService.class);
			NetworkHelper.playingRecId = listItem.getRecId();
			NetworkHelper.playingTitle = listItem.getsName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = listItem.getsStoryImg();
			NetworkHelper.playingOwner = listItem.getuNickName();
			NetworkHelper.playingOrder = String.valueOf(position);
			getActivity().startService(intent);
		}
		// 更新播放标志
		NetworkHelper.isPlaying = true;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Example: a pull at 10000 ms after one accepted at 9000 ms differs by 1000, not over
		// 1500, so it is dropped and the indicator stopped; one at 10600 would be accepted.
		long currentClickTime = Calendar.getInstance().getTimeInMillis();
		if (currentClickTime - lastClickTime > 1500) {
			lastClickTime = currentClickTime;

			// 延迟200ms后执行刷新任务
			handler.postDelayed(refreshTask, 200);

		} else {
			// 结束刷新
			finishLoading();
		}
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {
		// Once noMoreData is set, until a refresh clears it, load more only stops the indicator and
		// shows the notice.
		if (noMoreData) {
			finishLoading();
			// 提示用户已加载全部数据
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			// Load-more keeps its own timestamp in lastLoadTime, so it is throttled separately
			// from refresh.
			long currentLoadTime = Calendar.getInstance().getTimeInMillis();
			// 限制短期内两次刷新
			if (currentLoadTime - lastLoadTime > 1500) {
				lastLoadTime = currentLoadTime;

				// 延迟200ms后执行加载任务
				handler.postDelayed(loadMoreTask, 200);

			} else {
				// 结束刷新
				finishLoading();
			}
		}
	}

}
