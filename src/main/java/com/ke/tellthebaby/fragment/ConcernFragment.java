/*
 * Shows a paged list of users for the account whose id arrives as "uId" in the hosting activity's
 * intent, fetched from the "ATTSANDFANS" path with type 0. The list, adapter and handler are all
 * set up in initViews, so onDataLoaded only appends each parsed "userViewList" page to users and
 * notifies the adapter. An empty first reply shows a no-data panel whose button pops the back
 * stack. An empty later reply stops load-more. Tapping a row opens that user's page.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.adapter.ConcernAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.ConcernBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ConcernFragment extends BaseFragment implements OnRefreshLoadListener{
	ConcernAdapter adapter;
	CustomListView listView;
	private LinearLayout noDataContainer, listContainer;
	private TextView noDataText, noDataSkipText;
	private JSONObject response;
	private Handler handler;
	private int pageIndex = 0;
	// 暂存用户
	private List<ConcernBean> users = new ArrayList<ConcernBean>();
	// 临时用户
	private List<ConcernBean> pendingUsers = new ArrayList<ConcernBean>();
	private boolean firstLoaded = false;
	private boolean noMore = false;
	/**
	 * Time of the last accepted load-more; calls within 1500 ms of it only stop the indicators.
	 */
	private long lastLoadMoreTime = 0;

	/**
	 * Sends the request again with the current pageIndex.
	 */
	final void initErrorViews() {
		requestData();
	}
	final void stopLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	private Runnable loadMoreTask = new Runnable() {
		@Override
		public void run() {
			requestData();
		}
	};

	// 进入该用户的主页
	public void openUserPage(int position) {
		Bundle mBundle = new Bundle();
		// SomeonePageActivity gets the user id under "userId".
		mBundle.putString("userId", users.get(position).getuId());
		Intent intent = new Intent(getActivity(), SomeonePageActivity.class);
		intent.putExtras(mBundle);
		startActivity(intent);
	}

	// 直接显示在屏幕上
	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout containerView) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals("0")) {
			// 操作成功
			// 如果获取数据成功
			try {
				response = new JSONObject(baseBean.getMsg());
				pendingUsers = gson.fromJson(response.getString("userViewList"), new TypeToken<List<ConcernBean>>() {
				}.getType());
				// The next request sends this pageIndex from the reply.
				pageIndex = response.getInt("pageIndex");
				for (ConcernBean user : pendingUsers) {
					users.add(user);
				}
				adapter.notifyDataSetChanged();
				// The first page makes listContainer visible.
				if (!firstLoaded) {
					listContainer.setVisibility(View.VISIBLE);
					firstLoaded = true;
					adapter.notifyDataSetChanged();
				} else {
					// Stops the load-more indicator.
					stopLoading();
					adapter.notifyDataSetChanged();
				}
			} catch (Exception ex) {
				// 解析错误
				if(UiUtils.isWaitShowing()){
					UiUtils.dismissWaitDialog();
				}
				containerView.setVisibility(View.VISIBLE);
			}

		} else if (errCode.equals("2")) {
			// 暂无数据
			if (!firstLoaded) {
				noDataContainer.setVisibility(View.VISIBLE);
				noDataText.setText(R.string.concern_text_nodata);
				noDataSkipText.setText(R.string.nodata_btn_ilike);
				noMore = true;
			} else {
				// Stops the load-more indicator before load-more is disabled.
				stopLoading();
				noMore = true;
				listView.setPullLoadEnable(false);
				ToastHelper.showToast(getActivity(), R.string.notice_load);
			}
		} else {
			// 请求失败
			containerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_concern;
	}

	@Override
	protected void initViews() {
		noDataContainer = (LinearLayout) rootView.findViewById(R.id.linear_nodata_container);
		listContainer = (LinearLayout) rootView.findViewById(R.id.linear_concern_listcontainer);
		noDataText = (TextView) rootView.findViewById(R.id.text_nodata_content);
		noDataSkipText = (TextView) rootView.findViewById(R.id.text_nodata_skip);
		noDataSkipText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.text_nodata_skip: {
						// The skip button leaves this screen by popping the activity's fragment
						// back stack.
						getActivity().getFragmentManager().popBackStack();
						break;
					}
				}
			}
		});
		// Created here rather than on the first page, so refresh and load-more can post to it as
		// soon as the views exist.
		handler = new Handler();
		listView = (CustomListView) rootView.findViewById(R.id.Con_ListView);
		adapter = new ConcernAdapter(getActivity(), users);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions run one ahead of the users index: position 1 opens users.get(0).
				openUserPage(position - 1);
			}
		});

	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected String getRequestParam() {
		// Needs the hosting activity's intent extras to carry "uId"; sends type 0 and the current
		// pageIndex.
		return RequestBuilder.buildTypeUserPageRequest(0, pageIndex,
				getActivity().getIntent().getExtras().getString("uId"));
	}

	@Override
	protected String getRequestPath() {
		return "ATTSANDFANS";
	}

	@Override
	public void onRefresh() {
		// Not debounced: each call posts a new task that, 200 ms later, resets paging and both
		// lists and asks for page 0.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pendingUsers.clear();
				pageIndex = 0;
				users.clear();
				noMore = false;
				firstLoaded = false;
				requestData();
			}
		}, 200);
	}

	@Override
	public void onLoadMore() {
		// Once noMore is set, only a toast is shown.
		if (noMore) {
			ToastHelper.showToast(getActivity(), R.string.notice_load);
		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastLoadMoreTime > 1500) {
				lastLoadMoreTime = currentTime;
				handler.postDelayed(loadMoreTask, 200);
			} else {
				stopLoading();
			}
		}
	}


}
