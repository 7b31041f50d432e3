/*
 * Inflates viewpager_page1 with no parent, so the layout's root layout parameters are not applied,
 * and returns it as this page's view.
 */
package com.ke.tellthebaby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager第一页
 * 
 */
public class LobbyFragment1 extends Fragment {

	private View rootView; // 根视图

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载试图布局
		rootView = inflater.inflate(R.layout.viewpager_page1, null);
		return rootView;
	}
}
