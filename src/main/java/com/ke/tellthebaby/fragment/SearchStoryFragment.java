/*
 * Shows paged story search results for the keyword stored under "searchStr", relying on
 * BaseFragment for the layout, the request (path "NEWSEARCH") and reply handling. Each successful
 * reply updates pageIndex and totalCount and appends its stories to stories. The first success
 * builds the count label, adapter and list listeners in initErrorViews, and later ones only notify
 * the adapter. Load-more is throttled and runs loadRunnable through handler after 200 ms. It stops
 * for good once the server answers with code "2".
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
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.adapter.StoryAdapter2;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SearchStoryFragment extends BaseFragment implements OnRefreshLoadListener {

	private LinearLayout container;
	private CustomListView listView;
	private TextView storyCountText;
	private Handler handler;
	
	StoryAdapter2 adapter;
	
	private JSONObject response;
	/**
	 * Replaced by the server's "pageIndex" on each successful reply and sent back by
	 * getRequestParam, so the server decides which page comes next.
	 */
	private int pageIndex = 0;
	private boolean loaded = false;
	private String searchKeyword;
	private boolean noMore = false;
	private int totalCount;
	
	/**
	 * Holds every page received so far; the adapter is built on this list, and openStoryDetail
	 * indexes into it.
	 */
	private List<StoryViewBean> stories = new ArrayList<StoryViewBean>();
	private List<StoryViewBean> pageStories = new ArrayList<StoryViewBean>();
	
	private long lastLoadTime = 0;

	public static Fragment newInstance(String keyword) {
		SearchStoryFragment fragment = new SearchStoryFragment();
		
		Bundle pms = new Bundle();
		pms.putString("searchStr", keyword);
		
		fragment.setArguments(pms);
		
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_resultsub;
	}

	@Override
	protected void initViews() {
		this.searchKeyword = this.getArguments().getString("searchStr");
		
		listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
	}

	@Override
	protected void initListeners() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildSearchMessageRequest(1, searchKeyword, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "NEWSEARCH";
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean result,
			LinearLayout retryLayout) {
		String code = result.getErrCode();
		
		if(code.equals("0")) {
			try {
				response = new JSONObject(result.getMsg());
				pageIndex = response.getInt("pageIndex");
				
				totalCount = response.getInt("storyViewCount");
				
				pageStories = gson.fromJson(response.getString("userViewList"), 
						new TypeToken<List<StoryViewBean>>(){}.getType());
				
				for(StoryViewBean story : pageStories) {
					stories.add(story);
				}
			}catch(Exception e) {
				
				// A parse failure lands here and still reaches the loaded check below, so the list
				// is built or refreshed with whatever stories already holds.
				if(UiUtils.isWaitShowing())
					UiUtils.dismissWaitDialog();
				
				retryLayout.setVisibility(View.VISIBLE);
			}
			
			// initErrorViews must run first because it assigns container, which is still null
			// until then.
			if(!loaded) {
				initErrorViews();
				container.setVisibility(View.VISIBLE);
				loaded = true;
			}
			else {
				adapter.notifyDataSetChanged();
				stopListLoading();
			}
			
			
		}
		else if(code.equals("2")) {
			// Code "2" is treated as the end of results: the indicators stop, pull-load is
			// switched off, and noMore makes later load-more calls return at once.
			stopListLoading();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
			listView.setPullLoadEnable(false);
			noMore = true;
		}
		else {
			retryLayout.setVisibility(View.VISIBLE);
		}
	}

	public void initErrorViews() {
		
		storyCountText = (TextView) rootView.findViewById(R.id.text_search_num);
		// Set only on the first successful reply, so later pages do not change the shown count.
		storyCountText.setText(String.valueOf(totalCount));
		container = (LinearLayout) rootView.findViewById(R.id.linear_search_container);
		
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		
		handler = new Handler();
		
		adapter = new StoryAdapter2(getActivity(), stories);
		
		listView.setPadding(12, 0, 12,0);
		listView.setDividerHeight(24);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new SearchStoryItemClickListener(this)); 
		
		listView.setOnScrollListener(new SearchStoryScrollListener(this));
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		if(noMore) {
			stopListLoading();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		}
		else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// Throttle example: with lastLoadTime at 10000, a call at 11000 (gap 1000) only stops
			// the indicator, while one at 11600 (gap 1600) is accepted and posts loadRunnable.
			if((currentTime - lastLoadTime) > 1500) {
				lastLoadTime = currentTime;
				handler.postDelayed(loadRunnable, 200);
			}
			else
				stopListLoading();
		}
	}

	private Runnable loadRunnable = new SearchStoryLoadTask(this);
	
	
	final void refreshList() {
   		requestData();
   	}
	private Runnable refreshRunnable = new SearchStoryEmptyTask(this);
	
	private void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	
	/**
	 * position is used directly as an index into stories, so it must be within the list's current
	 * size.
	 */
	protected void openStoryDetail(int position) {
		Bundle pms = new Bundle();
		pms.putInt("storyId", stories.get(position).getsId());
		Intent intent = new Intent(getContext(), SomeonePageActivity.class);
		intent.putExtras(pms);
		startActivity(intent);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// handler is created only in initErrorViews, hence the null check; removing the runnables
		// keeps a queued load from running after the fragment stops.
		if(handler != null) {
			handler.removeCallbacks(loadRunnable);
			handler.removeCallbacks(refreshRunnable);
		}
	}
}
