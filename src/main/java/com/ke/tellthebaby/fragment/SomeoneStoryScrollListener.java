/*
 * Forwards each scroll event to the fragment's tabListener with the fragment's position field
 * appended, and ignores scroll state changes.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class SomeoneStoryScrollListener implements OnScrollListener{



	final SomeoneStoryFragment someoneStoryFragment;



	public SomeoneStoryScrollListener(SomeoneStoryFragment someoneStoryFragment) {
		this.someoneStoryFragment = someoneStoryFragment;
	}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no tabListener set, nothing happens; otherwise all four scroll values pass through
		// unchanged.
		if(someoneStoryFragment.tabListener != null)
			someoneStoryFragment.tabListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, someoneStoryFragment.position);
	}
}
