/*
 * Shows a fixed "about us" list. onCreate sets the layout and installs a custom action bar view,
 * whose back image and title initActionBar sets up. It then calls initList, which turns each
 * string of a resource array into a one-entry map and binds the maps to the rows through a
 * SimpleAdapter. Row clicks and back clicks go to separate listener objects that are given this
 * activity.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutUsActivity extends Activity {

	private ListView aboutUsList;
	private String[] aboutUsItems;
	String defaultText = "null";
	
	//标题栏界面
	private ImageView backButton;
	private TextView titleText;
	
	//初始化功能控件
	public void initList() {
		aboutUsList = (ListView)findViewById(R.id.list_aboutus);
		aboutUsItems = getResources().getStringArray(R.array.aboutusArray);
		// Each map holds only the key "itemText", which the adapter's from/to arrays bind to
		// text_aboutus_name. An empty string array gives an empty list.
		List<Map<String,Object>> aboutUsData = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < aboutUsItems.length; i++) {
			Map<String,Object> map = new HashMap<String, Object>();
			map.put("itemText", aboutUsItems[i]);
			aboutUsData.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, aboutUsData, R.layout.list_item_aboutus, new String[]{"itemText"}, 
				new int[]{R.id.text_aboutus_name});
		aboutUsList.setAdapter(adapter);
		aboutUsList.setOnItemClickListener(new AboutUsItemClickListener(AboutUsActivity.this));
	}
	
	//自定义ActionBar样式
	public void setupActionBar(int resId) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflator = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The title and back listener are set on the inflated view before it is attached. If
			// getActionBar returns null, nothing is inflated and backButton and titleText stay
			// null.
			View v = inflator.inflate(resId, null);
			initActionBar(v);
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
	}
	
	public void initActionBar(View v) {
		backButton = (ImageView)v.findViewById(R.id.image_page_back);
		backButton.setOnClickListener(new AboutUsBackListener(AboutUsActivity.this));
		titleText = (TextView)v.findViewById(R.id.text_title_name);
		titleText.setText(R.string.actionbar_aboutus);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		setupActionBar(R.layout.actionbar_aboutus);
		initList();
	}
}
