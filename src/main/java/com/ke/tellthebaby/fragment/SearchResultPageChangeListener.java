/*
 * Page change listener that colours the selected tab's text rgb(255, 79, 115) and resets every
 * other tab to white. Scroll callbacks are ignored.
 */
package com.ke.tellthebaby.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class SearchResultPageChangeListener implements OnPageChangeListener {

	final SearchResultFragment fragment;

	SearchResultPageChangeListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// tabViews must hold one view per page, indexed like the pager, or get(position) throws.
		fragment.tabViews.get(position).setTextColor(Color.rgb(255, 79, 115));
		for (int index = 0; index < fragment.tabViews.size(); index++) {
			if (index != position) {
				fragment.tabViews.get(index).setTextColor(Color.WHITE);
			}
		}
	}
}
