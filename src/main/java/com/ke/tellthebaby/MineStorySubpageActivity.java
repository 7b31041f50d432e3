/*
 * Shows a paged list of stories for the "requestType" passed in the Intent, under a fixed title,
 * and opens CommentPlayActivity for a tapped row. loadPage posts the request with dataCount as the
 * page offset; each reply is parsed into pageItems and then appended to items, which backs the
 * adapter. Further pages come through CustomListView's load-more callback after a 2-second delay,
 * and refreshes are throttled to one scheduled load every 3 seconds. Back always restarts
 * MinePageActivity, which finished itself when it opened this page.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.adapter.StoryRecordAdapter2;
import com.ke.tellthebaby.bean.RecordViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineStorySubpageActivity extends Activity implements
		ListViewListener {
	private String requestType;
	private SharedPreferences prefs;
	private ImageView backView;
	private TextView titleView;
	/**
	 * Sent as the page parameter; each response adds the server's "amount", so the next page starts
	 * after the rows already loaded.
	 */
	int dataCount = 0;
	CustomListView listView;
	List<RecordViewBean> items = new ArrayList<RecordViewBean>();
	/**
	 * Scratch list for one reply, cleared before each parse so only the new rows are appended to
	 * items.
	 */
	List<RecordViewBean> pageItems = new ArrayList<RecordViewBean>();
	StoryRecordAdapter2 adapter;
	Handler handler;
	JSONObject json;
	LinearLayout errorLayout;
	LinearLayout containerLayout;
	private TextView reloadView;

	boolean loading = false;
	boolean hasMore = false;

	private long lastLoadTime = 0;
	Runnable loadRunnable = new Runnable() {
		public void run() {
			// Uses the current dataCount, so after the first page this requests the page after the
			// loaded rows.
			loadFirstPage();
		};
	};

	final void loadFirstPage() {
		loadPage(ApiUrls.API_URL);
	}

	final void finishLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void initList() {
		// The list view is looked up here, so initList must run before loadPage or any finishLoad
		// call.
		listView = (CustomListView) findViewById(R.id.list_minestorysub);
		listView.setPullRefreshEnable(false);
		// dataCount is 0 on the first call from onCreate, so load-more starts disabled until a
		// reply holds 20 rows.
		if (dataCount < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		handler = new Handler();
		adapter = new StoryRecordAdapter2(MineStorySubpageActivity.this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 2 maps to items[0]; the row's name and record id go to the player page.
				openStory(items.get(arg2 - 2));
			}
		});
	}

	public void setupActionBar(int layoutId) {
		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.setDisplayShowHomeEnabled(false);
			ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			ab.setDisplayShowCustomEnabled(true);
			View mTitleView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
			initActionBar(mTitleView);
			ab.setCustomView(mTitleView, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT));
		}
	}

	public void openStory(RecordViewBean model) {
		Intent intent = new Intent(MineStorySubpageActivity.this,
				CommentPlayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("storyname", model.getsName());
		bundle.putInt("playId", model.getRecId());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void loadPage(String url) {
		AppUtils.checkNetwork(this);
		// dataCount becomes the page parameter, sent with the request type from the Intent.
		String paramId = RequestBuilder.buildPageRequest(dataCount);
		Map<String, String> headers = RequestBuilder.buildPostData(prefs, requestType,
				paramId);
		Listener<String> responseListener = new Listener<String>() {
			@Override
			public void onResponse(String response) {
				finishLoad();
				try {
					json = new JSONObject(response);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not JSON shows the error panel, so the retry button is
					// offered.
					errorLayout.setVisibility(View.VISIBLE);
					return;
				}
				errorLayout.setVisibility(View.GONE);
				int amount = json.optInt("amount");
				dataCount += amount;
				JSONArray array = json.optJSONArray("mynewps");
				// An empty page only shows a toast and leaves items and the adapter as they are;
				// adding 0 to dataCount changes nothing.
				if (amount == 0) {
					Toast.makeText(MineStorySubpageActivity.this,
							R.string.notice_mine_nostory, 2000).show();
					return;
				}
				pageItems.clear();
				// Fields are read with opt getters, so missing ones become empty strings or 0 in
				// the bean.
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					RecordViewBean model = new RecordViewBean();
					model.setAuthor(object.optString("ktitle"));
					model.setRecId(object.optInt("news_id"));
					model.setPlayedCount(String.valueOf(object.optInt("playnumber")));
					model.setsSummary(object.optString("intro"));
					model.setsStoryCover(object.optString("photourltwo"));
					model.setsName(object.optString("news_title"));
					model.setDuration(object.optInt("shichang"));
					pageItems.add(model);
				}
				items.addAll(pageItems);
				// Fewer than 20 rows is treated as the last page: a reply of 20 keeps load-more
				// on, one of 8 turns it off.
				if (amount < 20) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				// The list and its container are both made visible once a non-empty page arrives.
				listView.setVisibility(View.VISIBLE);
				containerLayout.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		};
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				finishLoad();
				errorLayout.setVisibility(View.VISIBLE);
				AppUtils.NetWorkError(MineStorySubpageActivity.this, arg0);
			}
		};
		ApiRequest request = new ApiRequest(Method.POST, url, headers,
				responseListener, errorListener);
		RequestQueueHolder.getQueue().add(request);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Compares the running total: after one page of 15 rows dataCount is 15, so
				// load-more stops with a toast instead of requesting.
				if (dataCount < 20) {
					finishLoad();
					Toast.makeText(MineStorySubpageActivity.this,
							R.string.notice_mine_storynomore, 2000).show();
					return;
				}
				if (!AppUtils.checkNetwork(MineStorySubpageActivity.this)) {
					finishLoad();
					Toast.makeText(MineStorySubpageActivity.this,
							R.string.error_mine_notice, 1).show();
					return;
				}
				loadPage(ApiUrls.API_URL);
			}
		}, 2000);
	}

	@Override
	public void onRefresh() {
		// When hasMore is true the refresh just stops with a toast; otherwise the throttle below
		// applies.
		if (hasMore) {
			finishLoad();
			Toast.makeText(MineStorySubpageActivity.this, R.string.notice_load, 1)
					.show();
		} else {
			long now = Calendar.getInstance().getTimeInMillis();
			// Allows one scheduled load per 3 seconds; the load itself runs 2 seconds after it is
			// scheduled.
			if (now - lastLoadTime > 3000) {
				lastLoadTime = now;
				handler.postDelayed(loadRunnable, 2000);
			}
		}
	}

	public void initActionBar(View view) {
		backView = (ImageView) view.findViewById(R.id.image_page_back);
		backView.setVisibility(View.VISIBLE);
		backView.setBackgroundResource(R.drawable.returnto);
		backView.setOnClickListener(new OnClickListener() {
			public void onClick(View paramView) {
				// Routes the arrow through onKeyDown so it restarts MinePageActivity just like the
				// hardware back.
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
		});
		titleView = (TextView) view.findViewById(R.id.text_title_name);
		titleView.setText(R.string.mine_text_store);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minestorysub);
		prefs = getSharedPreferences("ttb_sharepreference",
				Activity.MODE_PRIVATE);
		Bundle bundle = getIntent().getExtras();
		// Must be read before loadPage, which sends it; the extras are used without a null check.
		requestType = bundle.getString("requestType");
		setupActionBar(R.layout.actionbar_universal);
		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		containerLayout = (LinearLayout) findViewById(R.id.linear_minestory_container);
		reloadView = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!AppUtils.checkNetwork(MineStorySubpageActivity.this)) {
					Toast.makeText(MineStorySubpageActivity.this,
							R.string.notice_network_error, 1).show();
					return;
				}
				loadFirstPage();
			}
		});
		// initList finds the list view and creates handler and adapter, so it comes before the
		// first loadPage.
		initList();
		loadPage(ApiUrls.API_URL);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, MinePageActivity.class));
			// Removes a pending refresh load so it cannot fire after the page closes.
			if (handler != null)
				handler.removeCallbacks(loadRunnable);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
