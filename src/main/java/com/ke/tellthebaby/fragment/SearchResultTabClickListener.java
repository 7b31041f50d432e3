/*
 * Tab click handler that switches the search result pager to the page index fixed when the
 * listener was built.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

/**
 * 点击标签切换页面
 * 
 */
public class SearchResultTabClickListener implements View.OnClickListener {

	final SearchResultFragment fragment;

	private int position = 0;

	public SearchResultTabClickListener(SearchResultFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		fragment.viewPager.setCurrentItem(position);
	}
}
