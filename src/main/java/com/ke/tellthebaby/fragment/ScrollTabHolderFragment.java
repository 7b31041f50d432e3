/*
 * Base for tab fragments that fetch their content from the message endpoint as soon as they are
 * created. onCreateView runs a fixed order: store the inflater, let the subclass parse its
 * arguments, inflate the subclass layout, open the shared preferences, wire the error page and
 * reset paging, then send the first request. Subclasses supply the layout, the request name and
 * type, argument parsing, paging reset and handleResponse, which takes a Gson, a BaseBean and the
 * error layout.
 */
package com.ke.tellthebaby.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.listener.ScrollTabListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;

import java.util.Map;

/**
 * @描述 抽象可滚动选项卡基类
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabListener {
	protected ScrollTabListener tabListener; // 滚动监听器
	public LayoutInflater inflater;
	public View rootView;
	public SharedPreferences sharedPreferences;
	LinearLayout errorLayout;
	private TextView reloadText, localRecordText;

	protected abstract int getLayoutId();

	protected abstract void buildRequestParams();

	protected abstract String getRequestName();

	protected abstract String getRequestType();

	protected abstract void parseArguments(Bundle arguments); // 解析参数

	protected abstract void handleResponse(Gson gson, BaseBean bean, LinearLayout errorLayout);

	protected abstract void resetPaging();

	//初始化错误页面的视图
	private void initErrorViews() {
		errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_load_error);
		reloadText = (TextView) rootView.findViewById(R.id.text_loaderror_oncemore);
		// The retry text and the local-records text both sit on the error layout, and each
		// listener is given this fragment.
		reloadText.setOnClickListener(new ScrollTabHideClickListener(this));
		localRecordText = (TextView) rootView.findViewById(R.id.text_loaderror_tolocalrecord);
		localRecordText.setOnClickListener(new ScrollTabRecordClickListener(this));
	}

	public void setTabListener(ScrollTabListener tabListener) {
		this.tabListener = tabListener;
	}

	protected void initListeners() {
		// The error views are looked up first; they need rootView, which onCreateView sets before
		// calling this.
		initErrorViews();
		//确保每次进入都从第一页开始
		resetPaging();
	}

	// 加载数据
	public void loadData() {
		String requsetName = getRequestName();
		// getRequestType is passed as the tag and getRequestName as the content, the same order
		// RecordStoryFragment uses for its tag and body.
		Map<String, String> postDatas = RequestBuilder.buildPostData(sharedPreferences, getRequestType(), requsetName);
		JsonObjectRequest2 postRequest = new JsonObjectRequest2(Method.POST, ApiRequests.messageUrl,
				postDatas, new ScrollTabResponseListener(this), new ScrollTabErrorListener(this));
		// 将请求添加到请求队列中，启动网络连接操作
		RequestQueueHolder.getQueue().add(postRequest);
	}

	/**
	 * 获取去传递过来的bundle参数并进行解析
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Arguments are parsed before inflating, so subclasses can already use them in getLayoutId
		// and in the request methods.
		parseArguments(getArguments());
		rootView = inflater.inflate(getLayoutId(), null);
		sharedPreferences = getActivity().getSharedPreferences("ttb_sharepreference", getActivity().MODE_PRIVATE);
		initListeners();
		// Runs after initListeners, so paging is reset before the first request is built.
		loadData(); // 获取新数据
		return rootView;
	}
}
