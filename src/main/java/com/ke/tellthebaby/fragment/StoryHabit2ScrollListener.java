/*
 * Tells the fragment's adapter whether the list is moving. Touch scrolling or a fling sets its
 * scrolling flag true, and the idle state sets it false.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class StoryHabit2ScrollListener implements OnScrollListener {


	final StoryLivingHabitFragment2 storyLivingHabitFragment2;



	StoryHabit2ScrollListener(StoryLivingHabitFragment2 storyLivingHabitFragment2) {
		this.storyLivingHabitFragment2 = storyLivingHabitFragment2;
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any other state value matches no case and changes nothing.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			storyLivingHabitFragment2.adapter.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			storyLivingHabitFragment2.adapter.setScrolling(true);
			break;
		}
	}
}
