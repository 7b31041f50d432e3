/*
 * Shows a task list fetched from the server: getRequestPath and getRequestParam supply path
 * "LEVEL" and a type "0" request, and onDataLoaded receives the reply. On error code "0" the
 * reply's msg is parsed as JSON and its taskList array is decoded with Gson into TaskBean objects.
 * initViews(View) then builds a new MissionAdapter over that list and attaches it, with
 * pull-to-refresh and load-more switched off. A parse failure dismisses any wait dialog and shows
 * the error view, code "2" does nothing, and any other code shows the error view.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.MissionAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.TaskBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MissionFragment extends BaseFragment implements OnRefreshLoadListener {

	private JSONObject responseJson;

	List<TaskBean> taskList = new ArrayList<TaskBean>();
	/**
	 * Static so initErrorViews can reach it without an instance; it holds the adapter from the
	 * latest initViews(View) call and is null until one has run.
	 */
	static MissionAdapter adapter;

	CustomListView listView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mission;
	}
	
	/**
	 * Only redraws the rows of the static adapter, so it must not be called before initViews(View)
	 * has assigned it.
	 */
	public static void initErrorViews(){
		adapter.notifyDataSetChanged();
	}

	public void initViews(View rootView) {

		listView = (CustomListView) rootView.findViewById(R.id.Mission_ListView);

		// 禁用下拉刷新和底部加载功能
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		listView.setVerticalScrollBarEnabled(false);
		listView.setRefreshListener(this);
		// A new adapter is made on each call because onDataLoaded replaces taskList with a freshly
		// decoded list instead of filling the old one.
		adapter = new MissionAdapter(getActivity(), taskList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean,
			LinearLayout errorView) {
		// 对成功数据的解析操作：
		String errCode = bean.getErrCode();
		switch (errCode) {
		case "0":
			try {
				responseJson = new JSONObject(bean.getMsg());
				// The type token gives Gson the list's element type so each entry becomes a
				// TaskBean; the previous list object is dropped, not appended to.
				taskList = gson.fromJson(responseJson.getString("taskList"),
						new MissionTaskListType(this).getType());
				// Views are bound only after a successful reply, so before that the list view has
				// no adapter.
				initViews(rootView);
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				errorView.setVisibility(View.VISIBLE);
			}
			break;

		case "2":
			break;
		default:
			// Show the error view for any unrecognised error code.
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Left empty; binding happens in initViews(View) once data has been decoded.
	 */
	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildTypeRequest("0");
	}

	@Override
	protected String getRequestPath() {
		return "LEVEL";
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
}
