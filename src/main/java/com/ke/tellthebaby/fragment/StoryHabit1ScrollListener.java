/*
 * Keeps the habit fragment's adapter informed of list motion. Its scrolling flag becomes true
 * during touch scrolling or a fling and false when the list is idle.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class StoryHabit1ScrollListener implements OnScrollListener {


	final StoryLivingHabitFragment1 storyLivingHabitFragment1;



	StoryHabit1ScrollListener(StoryLivingHabitFragment1 storyLivingHabitFragment1) {
		this.storyLivingHabitFragment1 = storyLivingHabitFragment1;
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A state outside these three cases leaves the flag as it was.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			storyLivingHabitFragment1.adapter.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			storyLivingHabitFragment1.adapter.setScrolling(true);
			break;
		}
	}
}
