/*
 * Requests one section of a user's page. getRequestName passes requestType, the literal 2 and
 * pageIndex to RequestBuilder, and buildRequestParams resets pageIndex to 0. onLoadMore throttles
 * load-more requests to one post of loadMoreTask every 1.5 seconds and shows a notice once
 * noMoreData is set. onAttach requires the host to implement FragmentMarker.
 */
package com.ke.tellthebaby.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.customview.LoadMoreListener;
import com.ke.tellthebaby.customview.LoadmoreListView;
import com.ke.tellthebaby.model.PlayerModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SomeoneBookFragment extends ScrollTabHolderFragment implements LoadMoreListener {
	public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK_INT) < 11;
	private int requestType;
	private LoadmoreListView listView;
	private int pageIndex = 0;
	private FragmentMarker callback;
	private int position = 0;
	private List<NewRecordViewBean> records = new ArrayList<NewRecordViewBean>();
	private List<NewRecordViewBean> pendingRecords = new ArrayList<NewRecordViewBean>();
	private boolean loading = false;
	private boolean noMoreData = false;
	private long lastRequestTime = 0;
	private Handler handler;
	/**
	 * The same Runnable instance is reused for every post from onLoadMore.
	 */
	private Runnable loadMoreTask = new SomeoneBookRefreshTask(this);
	private ArrayList<PlayerModel> playlist = new ArrayList<PlayerModel>();

	/**
	 * Package-private entry point that only delegates to loadData.
	 */
	final void reloadData() {
		loadData();
	}

	private void stopLoadMore() {
		listView.stopLoading();
	}

	/**
	 * While more data is expected, a call is accepted only if it comes more than 1500 ms after the
	 * last accepted call, and loadMoreTask then runs 200 ms later. For calls at 0, 1000 and 1600
	 * ms, only the calls at 0 and 1600 post. The call at 1000 does nothing and leaves the list's
	 * loading state as it is.
	 */
	@Override
	public void onLoadMore() {
		if (noMoreData) {
			stopLoadMore();
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			// Only the difference between the two timestamps matters.
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastRequestTime > 1500) {
				lastRequestTime = currentTime;
				handler.postDelayed(loadMoreTask, 200);
			}
		}
	}

	public static Fragment newInstance(int position, int type) {
		Fragment fragment = new SomeoneBookFragment();
		Bundle b = new Bundle();
		b.putInt("requestType", type);
		b.putInt("position", position);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected void parseArguments(Bundle bundle) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
	}

	@Override
	protected void handleResponse(Gson gson, BaseBean bean, LinearLayout errLayout) {
	}

	@Override
	public void onScrollStateChanged(int scrollY) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_someone_book;
	}


	@Override
	protected void resetPaging() {
	}

	@Override
	protected void buildRequestParams() {
		// Each new request build starts again from page 0.
		pageIndex = 0;
	}

	@Override
	protected String getRequestName() {
		return RequestBuilder.buildMarkUserPageRequest(requestType, 2, pageIndex);
	}

	@Override
	protected String getRequestType() {
		return "NEWPARENTINFO";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host that does not implement FragmentMarker makes attach fail with a
			// ClassCastException that carries the original message.
			callback = (FragmentMarker) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(e.toString());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
