/*
 * Lists the stories of one type, one page at a time. onCreate reads the type id and title from the
 * intent extras and posts a "GETSTORY" request for that type and the current page, handled by
 * SubStoriesResponseListener and SubStoriesErrorListener. initListView attaches a StoryAdapter
 * over stories. The list's load-more callback, throttled and delayed through a Handler, advances
 * pageIndex and requests again only when the scroll listener has marked the end of the list.
 * Tapping a row opens the recording page for that story.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ke.tellthebaby.adapter.StoryAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.net.RequestParams;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class StoriesSubpageActivity extends Activity implements ListViewListener {
	CustomListView listView;
	Handler handler;
	private ImageView backButton;
	private TextView titleText;
	private TextView reloadText;
	private static SharedPreferences preferences;
	
	StoryAdapter adapter;
	JSONObject json;
	List<StoryModel> stories = new ArrayList<StoryModel>();
	int pageIndex = 0;
	List<StoryViewBean> storyViews = new ArrayList<StoryViewBean>();
	String storyType;
	boolean isLoading = false;
	/**
	 * Starts false and is set by the scroll listener below; loadMoreTask acts only while it is
	 * true.
	 */
	boolean hasMore = false;
	LinearLayout errorLayout;
	/**
	 * Time in milliseconds of the last accepted load-more, compared against the 3000 ms gap in
	 * onLoadMore.
	 */
	private long lastLoadTime = 0L;
	private int storyTypeId;

	/**
	 * Requests whatever page pageIndex currently holds and does not reset it.
	 */
	final void loadFirstPage() {
		requestStories(ApiUrls.SERVER_URL);
	}

	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void initListView() {
		listView.setPullRefreshEnable(false);
		// Compares the row count. Load-more stays off while fewer than 20 stories are loaded.
		if (stories.size() < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		// Creates the Handler that onRefresh and loadMoreTask post through, so both depend on this
		// having run.
		handler = new Handler();
		adapter = new StoryAdapter(this, stories);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Shifts the position by one, so list position 1 opens stories index 0.
				openRecordPage(arg2 - 1);
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// hasMore becomes true only when scrolling stops and the adapter count is exactly
				// one more than the story count, for example 20 stories and a count of 21.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& stories.size() + 1 == adapter.getCount()) {
					hasMore = true;
				} else {
					hasMore = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

	}

	/**
	 * The keys match the ones RecordPageActivity reads in onCreate. Unlike StoriesActivity, no
	 * new-task flag is added.
	 */
	public void openRecordPage(int position) {
		Intent intent = new Intent(this, RecordPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("storyId", stories.get(position).getStotyId());
		bundle.putInt("playId", 0);
		bundle.putString("storyname", stories.get(position).getStoryName());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void requestStories(String url) {
		AppUtils.showLoading(this);
		// The page comes from storyTypeId and pageIndex, so a first load with pageIndex 0 asks for
		// the first page of that type.
		String params = RequestParams.getStoryListData(storyTypeId, pageIndex);
		JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST,url,
				RequestBuilder.buildPostData(preferences, "GETSTORY", params),
				new SubStoriesResponseListener(this),
				new SubStoriesErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storiessub);
		preferences = this.getSharedPreferences("ttb_sharepreference",Context.MODE_PRIVATE);
		
		Bundle bundle=this.getIntent().getExtras();
		// A missing "stId" reads as 0. storyType becomes the action bar title, so it must be set
		// before setupActionBar.
		storyTypeId=bundle.getInt("stId");
		storyType=bundle.getString("storyType");
		setupActionBar(R.layout.actionbar_universal);

		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		listView = (CustomListView) findViewById(R.id.list_storieschild);
		reloadText = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestStories(ApiUrls.SERVER_URL);
			}
		});
		
		requestStories(ApiUrls.SERVER_URL);
		
	}

	@Override
	public void onRefresh() {
		// Runs 2000 ms after the pull: it empties the list, resets to page 0 and reloads.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				stories.clear();
				pageIndex=0;
				isLoading = true;
				requestStories(ApiUrls.SERVER_URL);
				stopRefresh();
			}
		}, 2000);
	}
	/**
	 * Runs 2000 ms after an accepted load-more and advances the page only when the scroll listener
	 * set hasMore.
	 */
	Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			if (hasMore) {
				pageIndex++;
				isLoading = true;
				requestStories(ApiUrls.SERVER_URL);
				stopRefresh();
			}
		}
	};

	@Override
	public void onLoadMore() {
		// While a request is in flight, the pull is cancelled with a long notice. Otherwise a pull
		// less than 3000 ms after the last accepted one is ignored; with the last load at 5000 ms,
		// a pull at 8500 gives 3500 and is accepted.
		if (isLoading) {
			stopRefresh();
			Toast.makeText(this, R.string.notice_load, Toast.LENGTH_LONG).show();
		} else {
			long tempTime = Calendar.getInstance().getTimeInMillis();
			long interval = tempTime - lastLoadTime;
			if (interval > 3000) {
				lastLoadTime = tempTime;
				handler.postDelayed(loadMoreTask, 2000);
			}
		}
	}

	public void setupActionBar(int i) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mActionBarView = inflater.inflate(i, null);

			// 在这里自定义Action Bar的显示内容
			initActionBar(mActionBarView);

			actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void initActionBar(View mActionBarView) {
		backButton = (ImageView) mActionBarView
				.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText = (TextView) mActionBarView.findViewById(R.id.text_title_name);
		titleText.setText(storyType);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Removes a pending load-more so it cannot send a request after finish. handler stays
			// null until initListView has run.
			if (handler != null) {
				handler.removeCallbacks(loadMoreTask);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
