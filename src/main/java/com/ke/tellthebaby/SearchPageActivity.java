/*
 * Runs a paged search over people, stories, albums or labels and shows the hits in one
 * pull-to-load list. The int searchType comes from the launching Intent or from
 * onSearchTypeSelected. It picks the adapter, the request parameters, which JSON array
 * onDataLoaded parses and where a tapped row leads. Each type's adapter is built once in
 * initAndLoad over its own backing list, so onDataLoaded only appends to that list and calls
 * notifyDataSetChanged. Load-more requests are throttled and posted through a Handler, and the
 * back key removes one still waiting.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.AlbumAdapter;
import com.ke.tellthebaby.adapter.NewStoryAdapter;
import com.ke.tellthebaby.adapter.UserListAdapter;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.SearchTypeListener;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 简略搜索页面
 */
public class SearchPageActivity extends BaseLocalActivity implements
		OnRefreshLoadListener, SearchTypeListener {
	CustomListView listView;
	TextView typeText;
	EditText searchInput;
	// 返回上一个页面的返回键
	private ImageView backButton;
	// 确认搜索的按钮
	private TextView searchButton;
	TextView noDataText;

	// 搜索故事适配器
	NewStoryAdapter storyAdapter;
	// 页面索引,默认第0页
	int pageIndex = 0;
	private JSONObject response;
	// 搜索故事本列表
	private List<NewStoryViewBean> storyBeans = new ArrayList<NewStoryViewBean>();
	/**
	 * Accumulated results shown by storyAdapter for both story (1) and label (3) searches;
	 * storyBeans only holds the page parsed last.
	 */
	List<NewStoryViewBean> storyList = new ArrayList<NewStoryViewBean>();
	// 搜索结果列表是否加载完全
	private boolean noMoreData = false;
	/**
	 * True until the first successful response, which alone decides whether pull-to-load gets
	 * enabled.
	 */
	boolean firstLoad = true;

	private Handler handler;
	/**
	 * Time of the last accepted load-more in epoch milliseconds; starting at 0 lets the first one
	 * through.
	 */
	private long lastRequestTime = 0;
	/**
	 * 0 person, 1 story, 2 album, 3 label, matching the type labels; stays -1 only until initViews
	 * sets it.
	 */
	int searchType = -1;

	// 搜索人员适配器
	UserListAdapter userAdapter;
	// 搜索人员列表
	private List<UserViewBean> userBeans = new ArrayList<UserViewBean>();
	List<UserViewBean> userList = new ArrayList<UserViewBean>();

	// 搜索专辑适配器
	AlbumAdapter albumAdapter;
	// 搜索专辑列表
	private List<AlbumsBean> albumBeans = new ArrayList<AlbumsBean>();
	List<AlbumsBean> albumList = new ArrayList<AlbumsBean>();

	/**
	 * Set by the first successful response; it decides whether an errCode "2" ends paging or means
	 * an empty search.
	 */
	boolean hasResult = false;

	/**
	 * Kept as one instance so onKeyDown can remove the pending post by identity.
	 */
	private Runnable loadRunnable = new SearchRefreshRunnable(this);

	/**
	 * 根据搜索类型（人员、故事、专辑、标签）设置不同的适配器
	 * 
	 * @param searchType
	 */
	private void applyAdapterForType(int searchType) {
		// Every known type clears all three backing lists, not only its own, so rows of the
		// previous type never stay behind the new adapter; an unknown type leaves adapter and
		// lists untouched.
		switch (searchType) {
		case 0:
			listView.setAdapter(userAdapter);
			userList.clear();
			storyList.clear();
			albumList.clear();
			break;
		case 1:
			listView.setAdapter(storyAdapter);
			userList.clear();
			storyList.clear();
			albumList.clear();
			break;
		case 2:
			listView.setAdapter(albumAdapter);
			userList.clear();
			storyList.clear();
			albumList.clear();
			break;
		case 3:
			listView.setAdapter(storyAdapter);
			userList.clear();
			storyList.clear();
			albumList.clear();
			break;
		default:
			break;
		}
	}

	final void reloadData() {
		requestData();
	}

	private void stopListLoading() {
		// Ends both indicators, so the list stops loading whichever gesture started the request.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * 初始化组件并设置其事件监听器
	 */
	@Override
	protected void initViews() {
		noDataText = (TextView) findViewById(R.id.text_nodata_content);
		// getExtras returns null when the Intent has no extras, so this screen must be started
		// with a Bundle; a Bundle without "searchType" falls back to 0, person search.
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("searchType")) {
			searchType = bundle.getInt("searchType");
		} else {
			searchType = 0;
		}
		// 搜索输入框
		this.searchInput = (EditText) this
				.findViewById(R.id.edit_search_input);
		// 返回上一页按钮设置
		this.backButton = (ImageView) this.findViewById(R.id.img_search_return);
		backButton.setOnClickListener(new SearchBackClickListener(this));
		// 确认搜索按钮设置
		this.searchButton = (TextView) this
				.findViewById(R.id.text_search_search);
		searchButton.setOnClickListener(new SearchSubmitListener(this));
		/* 搜索类型更改监听器 */
		this.typeText = (TextView) this.findViewById(R.id.text_search_type);
		// Same type-to-label mapping as onSearchTypeSelected; an unknown type leaves the label
		// text from the layout.
		switch (searchType) {
		case 0:
			typeText.setText(R.string.search_text_person);
			break;
		case 1:
			typeText.setText(R.string.search_text_story);
			break;
		case 2:
			typeText.setText(R.string.search_text_album);
			break;
		case 3:
			typeText.setText(R.string.search_text_label);
			break;
		default:
			break;
		}
		typeText.setOnClickListener(new SearchTypeClickListener(this));
		// 初始化自定义列表
		initAndLoad();
		// Must follow initAndLoad, which creates listView and the three adapters this call uses.
		applyAdapterForType(searchType);
	}

	/**
	 * 点击搜索结果列表子项的事件监听器
	 */
	public void onResultClick(int position) {
		// position indexes the current type's backing list directly, so it must be below that
		// list's size; a label hit also passes playId 0 and the story name.
		switch (searchType) {
		case 0:
			// 点人员跳转到“TA的足迹”页面
			Bundle user = new Bundle();
			user.putString("userId", userList.get(position).getuId());
			Intent someIntent = new Intent(SearchPageActivity.this,
					SomeonePageActivity.class);
			someIntent.putExtras(user);
			startActivity(someIntent);
			break;
		case 1:
			// 点故事到故事页面 
			Bundle story = new Bundle();
			story.putInt("storyId", storyList.get(position).getsId());
			Intent storyIntent = new Intent(SearchPageActivity.this,
					NewRecordPageActivity.class);
			storyIntent.putExtras(story);
			startActivity(storyIntent);
			break;
		case 2:
			// 点专辑到专辑页
			Bundle album = new Bundle();
			album.putInt("albId", albumList.get(position).getAlbId());
			Intent albumIntent = new Intent(SearchPageActivity.this,
					AlbumActivity.class);
			albumIntent.putExtras(album);
			startActivity(albumIntent);
			break;
		case 3:
			// 点标签到故事页
			Bundle label = new Bundle();
			label.putInt("storyId", storyList.get(position).getsId());
			label.putInt("playId", 0);
			label.putString("storyname", storyList.get(position)
					.getsName());
			Intent labelIntent = new Intent(SearchPageActivity.this,
					NewRecordPageActivity.class);
			labelIntent.putExtras(label);
			startActivity(labelIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals(Character.toString('0'))) {
			try {
				response = new JSONObject(baseBean.getMsg());
				// The server's pageIndex replaces the local one, and getRequestParam sends it with
				// the next load-more.
				pageIndex = response.getInt("pageIndex");
				hasResult = true;
				listView.setVisibility(View.VISIBLE);
				switch (searchType) {
				case 0:
					// Pages are appended, so the list grows across load-more calls until
					// applyAdapterForType clears it.
					userBeans = gson.fromJson(response.getString("userViewList"), new UserViewListToken(this).getType());
					for (UserViewBean stBean : userBeans) {
						userList.add(stBean);
					}
					break;
				case 1:
					storyBeans = gson.fromJson(response.getString("storyViewList"), new NewStoryListToken(this).getType());
					for (NewStoryViewBean stBean : storyBeans) {
						storyList.add(stBean);
					}
					break;
				case 2:
					albumBeans = gson.fromJson(response.getString("albumsViewList"), new AlbumsListTypeToken(this).getType());
					for (AlbumsBean stBean : albumBeans) {
						albumList.add(stBean);
					}
					break;
				case 3:
					// Label results arrive in the same storyViewList array as story results.
					storyBeans = gson.fromJson(response.getString("storyViewList"), new NewStoryListTypeToken(this).getType());
					for (NewStoryViewBean stBean : storyBeans) {
						storyList.add(stBean);
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// A malformed body only shows a toast; control still falls through to the adapter
				// refresh below, and rows from earlier pages stay.
				ToastHelper
						.showToast(this, R.string.search_error_notice);
			}
			// The first response leaves the loading indicators alone and only sets pull-to-load;
			// later responses stop the indicators before refreshing.
			if (firstLoad) {
				// 如果第一加载的页面数量小于一页（20项）
				if (pageIndex < 20) {
					// Tests the returned pageIndex: 0 keeps load-more off, 20 or more turns it on.
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				switch (searchType) {
				case 0:
					userAdapter.notifyDataSetChanged();
					break;
				case 1:
					storyAdapter.notifyDataSetChanged();
					break;
				case 2:
					albumAdapter.notifyDataSetChanged();
					break;
				case 3:
					storyAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
				firstLoad = false;
			} else {
				stopListLoading();
				switch (searchType) {
				case 0:
					userAdapter.notifyDataSetChanged();
					break;
				case 1:
					storyAdapter.notifyDataSetChanged();
					break;
				case 2:
					albumAdapter.notifyDataSetChanged();
					break;
				case 3:
					storyAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		} else if (errCode.equals(Character.toString('2'))) {
			// A "2" after earlier results ends paging: noMoreData makes every later onLoadMore
			// stop at once with the same notice.
			if (hasResult) {
				stopListLoading();
				UiUtils.dismissWaitDialog();
				noMoreData = true;
				listView.setPullLoadEnable(false);
				switch (searchType) {
				case 0:
					userAdapter.notifyDataSetChanged();
					break;
				case 1:
					storyAdapter.notifyDataSetChanged();
					break;
				case 2:
					albumAdapter.notifyDataSetChanged();
					break;
				case 3:
					storyAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
				ToastHelper.showToast(this, R.string.notice_load);
			} else {
				// A "2" before any result is an empty search, so the empty-state text replaces the
				// list.
				listView.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
			}
		} else {
			stopListLoading();
			ToastHelper
					.showToast(this, R.string.search_error_notice);
		}
		// Reached for every error code, so a wait dialog is closed whatever the outcome.
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
	}

	@Override
	protected void initListeners() {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		stopListLoading();
		ToastHelper
				.showToast(this, R.string.search_error_notice1);
	}

	@Override
	public void onSearchTypeSelected(int which) {
		// Changing type clears the typed query and, through applyAdapterForType, empties the
		// lists, so the next search starts blank for the new kind.
		searchType = which;
		switch (searchType) {
		case 0:
			typeText.setText(R.string.search_text_person);
			break;
		case 1:
			typeText.setText(R.string.search_text_story);
			break;
		case 2:
			typeText.setText(R.string.search_text_album);
			break;
		case 3:
			typeText.setText(R.string.search_text_label);
			break;
		default:
			break;
		}
		searchInput.setText("");
		applyAdapterForType(searchType);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}
	
	@Override
	protected String getRequestPath() {
		return "CONDITIONSEARCH";
	}

	@Override
	protected String getRequestParam() {
		// pageIndex is 0 until a response updates it, so the first search asks for page 0.
		return RequestBuilder.buildSearchRequest(searchType, searchInput.getText().toString(), pageIndex);
	}

	/**
	 * 初始化列表并设置其各项事件监听器
	 */
	public void initAndLoad() {
		listView = (CustomListView) findViewById(R.id.list_search);
		// Pull-to-refresh stays off; pull-to-load is enabled only by the first response.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setRefreshListener(this);
		handler = new Handler();

		// Adapters are built once over the backing lists; later code changes those lists in place
		// and calls notifyDataSetChanged rather than building new adapters.
		userAdapter = new UserListAdapter(this, userList);
		storyAdapter = new NewStoryAdapter(this, storyList);
		albumAdapter = new AlbumAdapter(this, albumList);

		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.setOnScrollListener(new SearchScrollListener(this));
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new SearchNoopRunnable(this), 200);
	}

	@Override
	public void onLoadMore() {
		if (noMoreData) {
			stopListLoading();
			ToastHelper
					.showToast(this, R.string.notice_load);
		} else {
			// One load-more per 1500 ms: with lastRequestTime 10000, a call at 11000 (gap 1000) is
			// dropped, and one at 11600 (gap 1600) posts loadRunnable to run 200 ms later.
			long currTime = Calendar.getInstance().getTimeInMillis();
			if (currTime - lastRequestTime > 1500) {
				lastRequestTime = currTime;
				handler.postDelayed(loadRunnable, 200);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (this.handler != null) {
				// Drops a load-more still waiting out its 200 ms delay, so it does not run after
				// finish.
				handler.removeCallbacks(loadRunnable);
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
