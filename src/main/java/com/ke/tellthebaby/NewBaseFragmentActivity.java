/*
 * Abstract base for fragment screens that load data. onCreate sets the content view when
 * getLayoutResId is nonzero, calls the getLayoutId hook and opens "ttb_sharepreference".
 * initActivity then adds a custom action bar, wires the load-error views and lets the subclass
 * find its views. Last, requestData posts the subclass's tab name and parameter to
 * ApiRequests.messageUrl. Replies and errors go to listener classes that receive this activity.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.UiUtils;

import java.util.Map;

/**
 * 
 * <p>
 * NewBaseFragmentActivity.java FragmentActivity的基类，负责共有的功能封装（加载数据、添加自定义Action Bar等）
 * </p>
 */
public abstract class NewBaseFragmentActivity extends FragmentActivity
{

	
	/**
	 * 加载失败布局
	 */
	LinearLayout loadErrorLayout;
	/**
	 * 重新加载数据button
	 */
	private TextView loadErrorRetryButton;
	
	private TextView loadErrorLocalButton;
	
	/**
	 * SharedPreferences存储文件
	 */
	public SharedPreferences prefs;
	
	protected void addCustomActionBar(int actionId)
	{
		// A header layout id of 0 means no custom action bar.
		if (actionId == 0)
		{
			return;
		}

		ActionBar action = this.getActionBar();
		// getActionBar returns null when the window has no action bar, and then the header is
		// skipped.
		if(action != null){
			View headCard;

			action.setDisplayShowHomeEnabled(false);

			action.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			action.setDisplayShowCustomEnabled(true);

			LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			headCard = inflator.inflate(actionId, null);

			
			// The subclass binds its header views before the card is attached to the action bar.
			bindHeaderViews(headCard);

			android.app.ActionBar.LayoutParams layout = new android.app.ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

			action.setCustomView(headCard, layout);
		}
	}
	protected void initActivity()
	{
		addCustomActionBar(getHeaderLayoutId());
		// The error views are looked up in the content view, which onCreate sets before this runs.
		initLoadErrorViews();
		findViews();
	}

	/**
	 * A void hook that onCreate calls after setting the content view and before loading
	 * preferences.
	 */
	protected abstract void getLayoutId();
	
	protected abstract void bindHeaderViews(View headCard);

	/**
	 * 获取Layout的id，子Activity基本上都需要返回资源id
	 */
	protected abstract int getLayoutResId();

	protected abstract int getHeaderLayoutId();

	protected abstract void findViews();
	
	protected abstract void initData();
	
	protected abstract String getTabName();
	/**
	 * 获取请求参数
	 * 
	 * @return 会返回子类消息内容
	 */
	protected abstract String getRequestParam();
	
	protected abstract void handleResponse(Gson gson, BaseBean base,LinearLayout layout);
	
	/**
	 * 显示加载失败布局，让用户点击重试
	 */
	protected void showLoadError(){
		// Dismisses the wait dialog that requestData opens before revealing the retry layout.
		if(UiUtils.isWaitShowing()){
			UiUtils.dismissWaitDialog();
		}
		loadErrorLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 
	 * 功能描述：初始化加载失败试图
	 * 
	 */
	public void initLoadErrorViews()
	{
		loadErrorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		loadErrorRetryButton=(TextView)findViewById(R.id.text_loaderror_oncemore);
		loadErrorRetryButton.setOnClickListener(new NewBaseHideClick(NewBaseFragmentActivity.this));
		loadErrorLocalButton=(TextView)findViewById(R.id.text_loaderror_tolocalrecord);	
		loadErrorLocalButton.setOnClickListener(new NewBaseEmptyClick(NewBaseFragmentActivity.this));
	}
	
	/**
	 * 执行请求数据
	 */
	public void requestData()
	{
		UiUtils.showWaitDialog(NewBaseFragmentActivity.this);
		/**
		 * 获取请求参数
		 */
		String requestParam = getRequestParam();
		/**
		 * 装载数据
		 */
		Map<String, String> requestData = RequestBuilder.buildPostData(prefs,  getTabName(), requestParam);
		/**
		 * 发起请求
		 */
		JsonObjectRequest2 request = new JsonObjectRequest2(1, ApiRequests.messageUrl, requestData, new NewBaseResponseListener(NewBaseFragmentActivity.this), new NewBaseErrorListener(NewBaseFragmentActivity.this));
		RequestQueueHolder.getQueue().add(request);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int layoutResId = getLayoutResId();
		if (layoutResId != 0)
		{
			setContentView(layoutResId);
		}
		getLayoutId();
		// Assigned after the content view and before requestData reads it.
		prefs = getSharedPreferences("ttb_sharepreference",
				Context.MODE_PRIVATE);
		initActivity();
		requestData();
	}
}
