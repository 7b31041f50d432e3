/*
 * Pages through the stories of the album given by albId, requesting path SPECIALALBUMS with
 * albumId and pageIndex. onDataLoaded turns each AlbumStoryViewBean in storyList into a StoryModel
 * appended to stories. The first successful response shows the list and calls initErrorViews,
 * which sets up the adapter, handler and listeners. Later responses stop the refresh and load-more
 * indicators and redraw. onLoadMore posts loadMoreTask under a 1.5 second throttle, and
 * openStoryRecord opens NewRecordPageActivity with the id of the story at a given position.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.StoryAdapter;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class StoryLivingHabitFragment1 extends BaseFragment implements OnRefreshLoadListener {
	private CustomListView listView;
	private int albumId;
	StoryAdapter adapter;
	private Handler handler;
	private JSONObject responseJson;
	private int pageIndex = 0;
	private boolean loaded = false;
	private boolean noMoreData = false;
	/**
	 * Backs the adapter; it grows with each page and is never cleared here.
	 */
	private List<StoryModel> stories = new ArrayList<StoryModel>();
	private List<AlbumStoryViewBean> storyBeans = new ArrayList<AlbumStoryViewBean>();
	private long lastRequestTime = 0;
	private Runnable loadMoreTask = new StoryHabit1RefreshTask(this);

	final void reloadData() {
		requestData();
	}

	private void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * initViews reads albId back from these arguments; without them getArguments returns null.
	 */
	public static Fragment newInstance(int albumId) {
		Fragment fragment = new StoryLivingHabitFragment1();
		Bundle b = new Bundle();
		b.putInt("albId", albumId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout errLayout) {
		String errCode = bean.getErrCode();
		if (errCode.equals("0")) {
			try {
				responseJson = new JSONObject(bean.getMsg());
				// The response's pageIndex replaces the local one and is used by the next
				// getRequestParam call.
				pageIndex = responseJson.getInt("pageIndex");
				try {
					// If storyList is missing or fails to parse, the inner catch drops the error
					// and nothing is appended; the list is still shown or refreshed below.
					storyBeans = gson.fromJson(responseJson.getString("storyList"), new StoryHabit1StoryListType(this).getType());
					for (AlbumStoryViewBean sb : storyBeans) {
						StoryModel stories1 = new StoryModel();
						stories1.setStoryImgUrl(sb.getsStoryCover());
						stories1.setStoryName(sb.getsName());
						// This sId is what openStoryRecord later passes as storyId.
						stories1.setStotyId(sb.getsId());
						stories.add(stories1);
					}
				} catch (Exception e) {
				}
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				errLayout.setVisibility(View.VISIBLE);
			}
			// This branch is also reached after the outer catch, so the first-load setup happens
			// even when parsing failed.
			if (!loaded) {
				listView.setVisibility(View.VISIBLE);
				initErrorViews();
				loaded = true;
			} else {
				refreshList();
				adapter.notifyDataSetChanged();
			}
		} else if (errCode.equals("2")) {
			// "2" marks the last page: noMoreData stops further posts and pull-to-load is switched
			// off.
			noMoreData = true;
			refreshList();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
			listView.setPullLoadEnable(false);
		} else {
			refreshList();
			errLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_livinghabit_sub;
	}

	/**
	 * position indexes stories; an out-of-range value throws from List.get.
	 */
	protected void openStoryRecord(int position) {
		Bundle b = new Bundle();
		b.putInt("storyId", stories.get(position).getStotyId());
		Intent intent = new Intent(getActivity(), NewRecordPageActivity.class);
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	protected void initViews() {
		albumId = getArguments().getInt("albId");
		listView = (CustomListView) rootView.findViewById(R.id.list_living);
	}

	@Override
	protected void initListeners() {
		// Paging restarts at page 0.
		pageIndex = 0;	
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildAlbumPageRequest(albumId, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "SPECIALALBUMS";
	}

	/**
	 * Runs once from the first response and creates the handler that onLoadMore posts to.
	 * Pull-to-refresh stays off, so only load-more gestures reach this listener.
	 */
	public void initErrorViews() {
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		handler = new Handler();
		adapter = new StoryAdapter(getActivity(), stories);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StoryHabit1ItemClickListener(this));
		listView.setOnScrollListener(new StoryHabit1ScrollListener(this));
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * An exhausted or throttled call still runs refreshList, so the indicator stops. Calls at 0
	 * and 900 ms post once, and the second call stops the indicator. A call at 1600 ms posts
	 * again, with the task running 200 ms later.
	 */
	@Override
	public void onLoadMore() {
		if (noMoreData) {
			refreshList();
		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastRequestTime > 1500) {
				lastRequestTime = currentTime;
				handler.postDelayed(loadMoreTask, 200);
			} else {
				refreshList();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// handler stays null until initErrorViews runs; removing loadMoreTask keeps a queued load
		// from running after the fragment stops.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
		}
	}
}
