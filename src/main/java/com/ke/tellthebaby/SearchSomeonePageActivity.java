/*
 * Searches users by name and lists the results. The search button resets to page 0 and posts a
 * "USERSEARCH" request with the typed name and page index. A successful response parses the users
 * array with Gson, replaces the result list and rebuilds the list view. The list's load-more
 * callback, throttled and delayed through a Handler, advances the page and repeats the request
 * only when the scroll listener last saw the end of the list. Tapping a row opens that user's page
 * with their id.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.adapter.AttentionAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.net.RequestParams;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSomeonePageActivity extends Activity implements
		ListViewListener {

	private TextView titleText;
	private ImageView backButton;
	private SharedPreferences preferences;
	EditText searchInput;
	private Button searchButton;
	CustomListView listView;
	Handler handler;
	AttentionAdapter adapter;
	JSONObject json;
	/**
	 * users holds the last parsed page. After each response searchResults points to the same list,
	 * which backs the adapter and row clicks.
	 */
	List<UserViewBean> users = new ArrayList<UserViewBean>();
	List<UserViewBean> searchResults = new ArrayList<UserViewBean>();
	int pageIndex = 0;
	boolean isLoading = false;
	boolean hasMore = true;
	/**
	 * Time in milliseconds of the last accepted load-more, used to ignore pulls within 3000 ms of
	 * it.
	 */
	private long lastLoadTime = 0L;

	/**
	 * A new search always starts again from page 0.
	 */
	final void onSearchClick() {
		pageIndex = 0;
		requestSearch(ApiUrls.SERVER_URL, searchInput.getText().toString());
	}

	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void initViews() {
		searchInput = (EditText) findViewById(R.id.edit_search_input);
		searchButton = (Button) findViewById(R.id.btn_search_search);
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onSearchClick();
			}
		});
		listView = (CustomListView) findViewById(R.id.list_search);
	}

	/**
	 * Takes an index into searchResults, already shifted from the list position by the click
	 * handler, and passes that user's id as "userId".
	 */
	public void openSomeonePage(int position) {

		Bundle bundle = new Bundle();
		bundle.putString("userId", searchResults.get(position).getuId());

		Intent intent = new Intent(this, SomeonePageActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void requestSearch(String url, String name) {
		String params = RequestParams.getUserSearchData(name, pageIndex);
		JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, url,
						RequestBuilder.buildPostData(preferences, "USERSEARCH", params),
						new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								// Cleared before parsing, so a parse failure below does not leave
								// load-more blocked.
								isLoading = false;
								try {
									// 首次加载列表里有数据，则删除原先所有数据，并加入新的
									users.clear();
									if (adapter != null) {
										adapter.notifyDataSetChanged();
									}
									// The "result" field holds a JSON string, parsed a second time
									// before "users" and "pageAll" are read.
									JSONObject json = new JSONObject(response.getString("result"));
									JSONArray jsonArray = json.getJSONArray("users");
									Gson gson = new Gson();
									Type lsType = new TypeToken<List<UserViewBean>>() {}.getType();
									// Gson builds a new list, so users and searchResults are
									// replaced rather than appended to, and a later page shows
									// only its own rows.
									users = gson.fromJson(jsonArray.toString(), lsType);
									searchResults = users;

									// Rows are shown only when pageAll is non-zero and at least
									// one user came back; otherwise a no-results notice appears.
									if (json.getInt("pageAll") != 0&&searchResults.size()!=0) {
										initListView();
										
									} else {
										Toast.makeText(
												SearchSomeonePageActivity.this,
												R.string.notice_resultless,
												Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									Toast.makeText(
											SearchSomeonePageActivity.this,
											R.string.notice_data_exception,
											Toast.LENGTH_SHORT).show();
								}
							}
						}, new Response.ErrorListener() {
							// Request errors show a message and end the loading state.
							@Override
							public void onErrorResponse(VolleyError arg0) {
								isLoading = false;
								Toast.makeText(
										SearchSomeonePageActivity.this,
										R.string.notice_data_exception,
										Toast.LENGTH_SHORT).show();
							}
						});
		RequestQueueHolder.getQueue().add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		preferences = this.getSharedPreferences("ttb_sharepreference",
				Context.MODE_PRIVATE);
		setupActionBar(R.layout.actionbar_universal);
		initViews();
	}

	@Override
	public void onRefresh() {
		// Runs 2000 ms after the pull, resets to page 0 and searches again. It uses the handler
		// created in initListView, which also turns pull-refresh off.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				users.clear();
				pageIndex=0;
				isLoading = true;
				requestSearch(ApiUrls.SERVER_URL, searchInput.getText().toString());
				stopRefresh();
			}
		}, 2000);
	}

	/**
	 * Runs 2000 ms after an accepted load-more and does nothing unless the scroll listener set
	 * hasMore.
	 */
	Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			if (hasMore) {
				pageIndex++;
				isLoading = true;
				requestSearch(ApiUrls.SERVER_URL, searchInput.getText().toString());
				stopRefresh();
			}
		}
	};

	@Override
	public void onLoadMore() {
		// While a request is in flight, the pull is cancelled with a notice. Otherwise, with the
		// last load at 10000 ms, a pull at 12500 gives 2500 and is ignored. A pull at 13500 gives
		// 3500, is recorded, and the task runs about 2000 ms later.
		if (isLoading) {
			stopRefresh();
			Toast.makeText(this, R.string.notice_load, Toast.LENGTH_SHORT)
					.show();
		} else {
			long tempTime = Calendar.getInstance().getTimeInMillis();
			long interval = tempTime - lastLoadTime;
			if (interval > 3000) {
				lastLoadTime = tempTime;
				handler.postDelayed(loadMoreTask, 2000);
			}
		}
	}

	/**
	 * Runs after each non-empty response and makes a new Handler and adapter each time. Load-more
	 * is enabled only for a page of 20 or more users: 19 keeps it off and 20 turns it on.
	 */
	public void initListView() {
		listView.setPullRefreshEnable(false);
		if (users.size() < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		handler = new Handler();
		adapter = new AttentionAdapter(this, searchResults);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Shifts the position by one, so list position 1 opens searchResults index 0.
				openSomeonePage(arg2 - 1);
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// hasMore becomes true only when scrolling stops and the adapter count is exactly
				// one more than its data size, for example 20 users and a count of 21. Any other
				// case clears it.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& adapter.dataList.size() + 1 == adapter.getCount()) {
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
		titleText.setText(R.string.search_text_title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Removes a pending load-more so it cannot send a request after finish. handler is
			// null until results have been shown once.
			if (handler != null) {
				handler.removeCallbacks(loadMoreTask);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
