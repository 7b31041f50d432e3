/*
 * Shows the albums related to one album as a two-column list, requested from "ALBUMSINFO" with
 * type 2, the album id from the arguments and pageIndex. Each successful page is parsed into
 * AlbumsBean items and paired into ClassifyAlbumModel rows, which back an AlbumClassifyAdapter.
 * The first page sets up the list in initErrorViews, and later pages only refresh the adapter.
 * Load-more is throttled to one request per 1500 ms and runs through a task posted on handler,
 * which onStop cancels.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.adapter.AlbumClassifyAdapter;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.model.ClassifyAlbumModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class AlbumAboutFragment extends BaseFragment implements
		OnRefreshLoadListener {
	AlbumClassifyAdapter adapter;
	private CustomListView listView;
	int pageIndex = 0;
	boolean initialized = false;
	private boolean noMoreData = false;
	List<AlbumsBean> albums = new ArrayList<AlbumsBean>();
	private List<AlbumsBean> newAlbums = new ArrayList<AlbumsBean>();
	/**
	 * Adapter data. Each entry holds up to two albums, and rows only ever grows.
	 */
	private List<ClassifyAlbumModel> rows = new ArrayList<ClassifyAlbumModel>();
	private Handler handler;
	private long lastLoadTime = 0, lastRefreshTime = 0;
	/**
	 * Read from the "albId" argument in initViews. It is -1 only if that runs without arguments
	 * from newInstance.
	 */
	private int albumId = -1;
	private JSONObject response;

	/**
	 * The only path shown that sets the "albId" argument that initViews needs.
	 */
	public static Fragment newInstance(int id) {
		AlbumAboutFragment fragment = new AlbumAboutFragment();
		Bundle args = new Bundle();
		args.putInt("albId", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_listview;
	}

	@Override
	protected void initViews() {
		albumId = getArguments().getInt("albId");
		listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildAlbumTypeRequest(2, albumId, pageIndex);
	}

	@Override
	protected String getRequestPath() {
		return "ALBUMSINFO";
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean basebean,
			LinearLayout refresh) {
		String errCode = basebean.getErrCode();
		if (errCode.equals("0")) {
			try {
				response = new JSONObject(basebean.getMsg());
				// The server's pageIndex replaces the local one before the next request.
				pageIndex = response.getInt("pageIndex");
				newAlbums = gson.fromJson(response.getString("albumsList"),
						new AlbumAboutListTypeToken(this).getType());
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				if (initialized) {
					finishLoading();
				}
				refresh.setVisibility(View.VISIBLE);
				return;
			}
			// Steps two albums at a time. For example, 5 albums give rows for (0,1), (2,3) and
			// (4), and the last row leaves its second slot unset.
			for (int i = 0; i < newAlbums.size(); i = i + 2) {
				ClassifyAlbumModel classify = new ClassifyAlbumModel();
				AlbumsBean items = newAlbums.get(i);
				if (i + 1 < newAlbums.size()) {// 添加具体对象
					AlbumsBean item = newAlbums.get(i + 1);
					classify.setAlbId2(item.getAlbId());
					classify.setAlbName2(item.getAlbName());
					classify.setAlbRecomCover2(item.getAlbImgPath());
					classify.setAlbSummary2(item.getAlbumsTypeName());
					classify.setStoryCount2(item.getStoryCount());
				}
				classify.setAlbId1(items.getAlbId());
				classify.setAlbName1(items.getAlbName());
				classify.setAlbRecomCover1(items.getAlbImgPath());
				classify.setAlbSummary1(items.getAlbumsTypeName());
				classify.setStoryCount1(items.getStoryCount());
				rows.add(classify);
			}
			// The first page builds the list through initErrorViews. Later pages stop the
			// indicators and redraw.
			if (!initialized) {
				listView.setVisibility(View.VISIBLE);
				initErrorViews();
				initialized = true;
			} else {
				finishLoading();
				adapter.notifyDataSetChanged();
			}
			return;
		} else if (errCode.equals("2")) {
			// Unlike the activity lists, errCode 2 always stops the indicators and disables
			// pull-load, even before the first page, and shows no empty notice.
			finishLoading();
			listView.setPullLoadEnable(false);
			ToastHelper.showToast(getActivity(),R.string.notice_load);
			noMoreData = true;
		} else {
			if (initialized) {
				finishLoading();
			}
			refresh.setVisibility(View.VISIBLE);
		}
	}

	public void initErrorViews() {
		// A first page with fewer than 20 albums, such as 12, leaves pull-load off. 20 or more
		// turns it on.
		if (newAlbums.size() < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		// Pull-to-refresh stays disabled here, so onRefresh is reached only if something else
		// enables it.
		listView.setPullRefreshEnable(false);
		listView.setRefreshListener(this);
		handler = new Handler();
		adapter = new AlbumClassifyAdapter(getActivity(), rows);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AlbumAboutItemClickListener(this));
		listView.setOnScrollListener(new AlbumAboutScrollListener(this));
	}

	/**
	 * Opens SomeonePageActivity with the album id at position in albums under the "albumId" extra.
	 */
	protected void onItemClick(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("albumId", albums.get(position).getAlbId());
		Intent intent = new Intent(getContext(), SomeonePageActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private Runnable loadMoreTask = new AlbumAboutLoadRunnable(this);
	private Runnable refreshTask = new AlbumAboutRefreshRunnable(this);

	@Override
	public void onRefresh() {
		long time = Calendar.getInstance().getTimeInMillis();
		// Posts refreshTask only when more than 1500 ms have passed. Otherwise it does nothing,
		// leaving the indicator as it is.
		if (time - lastRefreshTime > 1500) {
			lastRefreshTime = time;
			handler.postDelayed(refreshTask, 200L);
		}
	}

	@Override
	public void onLoadMore() {
		// After errCode 2 no more requests are posted.
		if (noMoreData) {
			finishLoading();
			ToastHelper.showToast(getActivity(),R.string.notice_load);
		} else {
			long time = Calendar.getInstance().getTimeInMillis();
			if (time - lastLoadTime > 1500) {
				lastLoadTime = time;
				handler.postDelayed(loadMoreTask, 200L);
			} else {
				finishLoading();
			}
		}
	}

	/**
	 * Runs the base class requestData with the current pageIndex and albumId.
	 */
	final void reloadData() {
		requestData();
	}

	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels any pending load or refresh task. The null check covers a stop before the first
		// page.
		if (handler != null) {
			handler.removeCallbacks(loadMoreTask);
			handler.removeCallbacks(refreshTask);
		}
	}
}
