/*
 * Click handler that removes the search history from preferences and from the in-memory list. It
 * then refreshes the adapter if one exists and hides the clear button.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * 清空搜索历史
 * 
 */
class SearchDefaultClearHistoryListener extends DebouncedClickListener {

	final SearchDefaultFragment fragment;

	SearchDefaultClearHistoryListener(SearchDefaultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// Without a stored history key nothing changes, and the clear button stays visible.
		if (fragment.prefs.contains("history")) {
			fragment.prefs.edit().remove("history").commit();
			fragment.historyItems.clear();
			if (fragment.historyAdapter != null) {
				fragment.historyAdapter.notifyDataSetChanged();
			}
			fragment.clearButton.setVisibility(View.GONE);
		}
	}
}
