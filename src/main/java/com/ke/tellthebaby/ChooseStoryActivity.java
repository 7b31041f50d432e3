/*
 * Shows a paged list of story records for one category, with pull-to-refresh and load-more on a
 * CustomListView. Each successful response reaches onDataLoaded, which parses one page and either
 * replaces or extends allStories depending on the refreshing flag. It then rebuilds the list views
 * and adapter through initViews2. onRefresh and onLoadMore pass through a 1500 ms throttle and
 * then post the ChooseStoryRefresher or ChooseStoryReloader runnable on the Handler that
 * initViews2 creates, so both depend on a page having loaded first.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.ChooseStoryAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.ChooseStroyBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseStoryActivity extends BaseHomeListenerActivity implements OnRefreshLoadListener {
	ChooseStoryAdapter adapter;
	CustomListView listView;
	Button actionButton, secondButton;

	TextView okTextBtn, gobackTextView;
	int categoryId;
	private Handler handler;

	List<ChooseStroyBean> storyList;

	private LinearLayout loadingLayout;

	// 是否正在加载刷新
	boolean refreshing = false;

	public boolean hasMore = false;

	private long lastRefreshTime = 0;
	private Runnable refreshRunnable = new ChooseStoryRefresher(this);
	private Runnable loadMoreRunnable = new ChooseStoryReloader(this);

	private long lastLoadTime = 0;
	int pageIndex = 0;
	List<ChooseStroyBean> allStories = new ArrayList<ChooseStroyBean>();
	List<ChooseStroyBean> pageStories = new ArrayList<ChooseStroyBean>();
	private JSONObject response;
	boolean listShown = false;

	private boolean loadingInProgress = false;
	static String resultMessage = "";
	/**
	 * Static, so code outside the activity can reach the current instance; it is set on each
	 * successful page load and cleared only by the instance it points to.
	 */
	public static Context storyContext;

	public static void setContext(Context cont){
		storyContext=cont;
	}

	@Override
	protected void onDestroy() {
		// Compare before clearing so that destroying an older instance does not wipe a newer
		// instance that has already registered itself.
		if (storyContext == this) {
			storyContext = null;
		}
		super.onDestroy();
	}
	/**
	 * Ends both the refresh and load-more indicators; it is called after a refreshed page arrives
	 * and whenever the throttle rejects a gesture.
	 */
	final void resetPaging() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	final void reloadData() {
		requestData();
	}

	/**
	 * Posts a chapter-record request for categoryId and the given page, built with data read from
	 * the ttb_sharepreference preferences. The queue delivers responses asynchronously, so the
	 * returned string is whatever resultMessage holds at call time.
	 */
	public String requestRecords(int page) {
		SharedPreferences prefs = this.getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
		Map<String, String> mapData = RequestBuilder.buildPostData(prefs, "USECARDFORRECORD", RequestBuilder.buildChapterRecordRequest(categoryId, page));
        JsonObjectRequest2 postRequest = new JsonObjectRequest2(Method.POST, ApiRequests.messageUrl, mapData,
				new ChooseStoryResultListener(this), new ChooseStoryErrorListener(this));
		RequestQueueHolder.getQueue().add(postRequest);
		return resultMessage;
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout contentLayout) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals("0")) {
			try {
				response = new JSONObject(baseBean.getMsg());
				pageIndex = response.getInt("pageIndex");
				Type listType = new ChooseStoryListType(this).getType();
				pageStories = gson.fromJson(response.getString("recordList"), listType);
				// A pending refresh makes this page replace the list instead of extending it, and
				// the flag is cleared so later pages append; e.g. 20 shown items plus a refreshed
				// page of 10 leaves 10, not 30.
				if (refreshing) {
					allStories.clear();
					refreshing = false;
					resetPaging();
				}
				for (ChooseStroyBean s : pageStories) {
					allStories.add(s);
				}
				// initViews2 runs after every successful page, so the views' listeners, a new
				// adapter over allStories and the Handler are recreated each time.
				setContext(this);
				initViews2();
				adapter.notifyDataSetChanged();
				// Only the first successful page takes this branch; after that each page goes
				// through onLoadMore, which throttles and posts loadMoreRunnable.
				if (!listShown) {
					loadingLayout.setVisibility(0);
					listShown = true;
					adapter.notifyDataSetChanged();
				} else {
					onLoadMore();
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
			}
		} else if (errCode.equals("2")) {
			ToastHelper.showToast(this, R.string.notice_load);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_story;
	}

	@Override
	protected String getRequestPath() {
		return "USEPOINTCARD";
	}

	@Override
	protected void refreshData() {
		pageIndex = 0;
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildPageIndexOnlyRequest(pageIndex);
	}

	public void initViews2() {
		handler = new Handler();
		gobackTextView = (TextView) findViewById(R.id.goback_btn);
		gobackTextView.setOnClickListener(new ChooseStoryCloseListener(this));
		okTextBtn = (TextView) findViewById(R.id.ok_TextBtn);
		okTextBtn.setOnClickListener(new ChooseStoryConfirmListener(this));
		storyList = new ArrayList<ChooseStroyBean>();
		adapter = new ChooseStoryAdapter(this, allStories);
		listView = (CustomListView) findViewById(R.id.choosestory_ListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		// 绑定点击事件
		listView.setOnItemClickListener(new ChooseStoryItemClickListener(this));
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onRefresh() {
		// Example: a pull at 10000 ms after one accepted at 9000 ms gives 1000, which is not over
		// 1500, so it only stops the indicators; an accepted pull runs refreshRunnable 100 ms
		// later.
		long now=Calendar.getInstance().getTimeInMillis();
		if(now-lastRefreshTime>1500){
			lastRefreshTime=now;
			handler.postDelayed(refreshRunnable, 100);
		} else {
			resetPaging();
		}
	}

	@Override
	public void onLoadMore() {
		// While loadingInProgress is set the gesture only shows a notice; otherwise the same 1500
		// ms throttle applies, and loadMoreRunnable runs 2000 ms after an accepted request.
		if (loadingInProgress) {
			ToastHelper.showToast(this, R.string.notice_load);
		} else {
			long now=Calendar.getInstance().getTimeInMillis();
			if(now-lastLoadTime>1500){
				lastLoadTime=now;
				handler.postDelayed(loadMoreRunnable, 2000);
			} else {
				resetPaging();
			}
		}
	}
}
