/*
 * Shows the user's titles in a grid. The reply for request path "TITLE" holds a "have" list and a
 * "havenot" list. onDataLoaded marks owned titles with isok "0" and the rest with "1", then
 * appends both to titleList, the list given to the grid adapter in initGrid, so owned titles come
 * first.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.MyTitleAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.MyTitleBean;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的头衔
 * 
 */
public class MyTitleActivity extends BaseHomeListenerActivity
{
	GridView gridView;
	MyTitleAdapter titleAdapter;
	private JSONObject response;
	private LinearLayout contentLayout;

	/**
	 * The adapter holds this same list, so appended items appear after notifyDataSetChanged.
	 * Nothing here clears it between replies.
	 */
	List<MyTitleBean> titleList = new ArrayList<MyTitleBean>();
	private List<MyTitleBean> haveTitles = new ArrayList<MyTitleBean>();
	private List<MyTitleBean> notHaveTitles = new ArrayList<MyTitleBean>();
	private boolean dataLoaded = false;

	@Override
	protected void onDataLoaded(Gson gson, BaseBean base, LinearLayout layout)
	{

		String errCode = base.getErrCode();
		if (errCode.equals("0"))
		{

			try
			{
				response = new JSONObject(base.getMsg());
				haveTitles = gson.fromJson(response.getString("have"),
						new MyTitleListTypeToken(this).getType());
				notHaveTitles = gson.fromJson(response.getString("havenot"),
						new MyTitleListTypeTokenAlt(this).getType());

				// For example, two owned and three unowned titles give five entries: positions 0
				// and 1 with isok "0", and positions 2 to 4 with "1".
				for (MyTitleBean item : haveTitles)
				{
					item.setIsok("0");
					titleList.add(item);
				}

				for (MyTitleBean item : notHaveTitles)
				{
					item.setIsok("1");
					titleList.add(item);
				}
				titleAdapter.notifyDataSetChanged();
				if (!dataLoaded)
				{
					contentLayout.setVisibility(View.VISIBLE);
					dataLoaded = true;
					titleAdapter.notifyDataSetChanged();
				}

			} catch (Exception e)
			{
				// Any exception, from parsing or otherwise, only dismisses the loading dialog; the
				// error layout is not shown.
				if (UiUtils.isLoadingShowing())
				{
					UiUtils.dismissLoadingDialog();
				}
			}

		}else if (errCode.equals("2"))
		{
			// Code "2" shows a notice toast instead of the error layout.
			ToastHelper.showToast(MyTitleActivity.this,
					R.string.notice_load);
		}
		else
		{
			layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initViews()
	{
		initGrid();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_my_title;
	}

	@Override
	protected String getRequestPath()
	{
		return "TITLE";
	}

	@Override
	protected void refreshData()
	{

	}

	@Override
	protected String getRequestParam()
	{
		return RequestBuilder.buildEmptyRequest();
	}

	/**
	 * 
	 *停止播放器界面 
	 * 
	 */
	@Override
	public void stopPlayerWindow()
	{

		// The flag is cleared before the service stops, so a later onResume in a screen that
		// checks it starts the player again.
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		Intent intent = new Intent(MyTitleActivity.this,
				PlayerWindowService.class);
		stopService(intent);

	}

	// 初始化Grid
	public void initGrid()
	{
		gridView = (GridView) findViewById(R.id.MyGridView);

		titleAdapter = new MyTitleAdapter(this, titleList);
		gridView.setAdapter(titleAdapter);
		gridView.setVerticalScrollBarEnabled(false);
		titleAdapter.notifyDataSetChanged();

		gridView.setOnItemClickListener(new MyTitleItemClickListener(this));
	}

	public void mytitleBackClick(View v)
	{
		finish();
	}
}
