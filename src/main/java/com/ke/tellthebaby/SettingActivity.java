/*
 * Settings screen that lists the about-us entries from a string array and offers logout behind a
 * confirmation dialog. onCreate binds every view and listener itself after super.onCreate, while
 * initViews, initListeners and onDataLoaded are empty here. The hardware back key opens
 * PersonMessageActivity before finishing, whereas the on-screen back button only finishes.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.request.ApiRequests;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面：注销用户，查看关于我们
 */
public class SettingActivity extends BaseLocalActivity implements View.OnClickListener {
	private ImageView setButton;

	private ImageView backButton;
	private TextView titleText;
	private TextView exitText;
	private ListView aboutListView;
	private String[] aboutItems;
	String emptyValue = "null";
	String statementUrl = ApiRequests.server + "/bbt3.0/statement/statement.html";

	/**
	 * Deletes depth first: children go before their directory, since File.delete fails on a
	 * non-empty directory. A null listFiles result, as for an unreadable directory, leads straight
	 * to deleting the directory. Paths that are neither file nor directory, such as missing ones,
	 * are left alone.
	 */
	public static void deleteRecursively(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();

			if (files == null || files.length == 0) {
				file.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				file.delete();
			}
		}
	}

	@Override
	protected void initViews() {

	}

	/**
	 * 显示注销确认对话框
	 */
	public void showConfirmDialog(int title, int message, int type) {
		// Title and message are string resource ids; the confirm and cancel buttons go to
		// LogoutConfirmListener and LogoutCancelListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.dialog_sure,
				new LogoutConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_cancel,
				new LogoutCancelListener(this));
		builder.create().show();
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean) {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}
	
	@Override
	protected String getRequestPath() {
		return "UPDATEUSER";
	}

	@Override
	protected String getRequestParam() {
		return null;
	}

	/* 返回与注销按钮的点击事件监听器 */
	@Override
	public void onClick(View v) {
		// Only the back and exit ids are handled; any other view sent here is ignored.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_exit:
			showConfirmDialog(R.string.dialog_modify_logouttitle,
					R.string.dialog_modify_logoutmess, 1);
			break;
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 初始化各组件并设置响应事件监听器 */
		this.setButton = (ImageView) this.findViewById(R.id.iv_set);
		this.backButton = (ImageView) this.findViewById(R.id.iv_back);
		this.titleText = (TextView) this.findViewById(R.id.tv_title_name);
		this.exitText = (TextView) this.findViewById(R.id.tv_exit);
		titleText.setText(R.string.setting);
		// The title bar's set icon is hidden on this screen.
		setButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		exitText.setOnClickListener(this);

		aboutListView = (ListView) this.findViewById(R.id.list_aboutus);
		aboutItems = getResources().getStringArray(R.array.aboutusArray);
		// Each array entry becomes a one-key map, so SimpleAdapter can bind "itemText" to
		// text_aboutus_name in every row.
		ArrayList<Map<String, String>> usListItems = new ArrayList<Map<String, String>>();
		for (int i = 0; i < aboutItems.length; i++) {
			Map<String, String> stMap = new HashMap<String, String>();
			stMap.put("itemText", aboutItems[i]);
			usListItems.add(stMap);
		}
		SimpleAdapter usSimpleAdapter = new SimpleAdapter(this, usListItems,
				R.layout.list_item_aboutus, new String[] { "itemText" },
				new int[] { R.id.text_aboutus_name });
		aboutListView.setAdapter(usSimpleAdapter);
		aboutListView.setOnItemClickListener(new SettingItemClickListener(this));

	}

	/**
	 * 返回键监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, PersonMessageActivity.class));
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
