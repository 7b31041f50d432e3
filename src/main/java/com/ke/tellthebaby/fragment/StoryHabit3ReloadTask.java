/*
 * Resets the fragment's list state, with paging back at page 0, loaded cleared and a new empty
 * stories list. It then requests data and calls finishLoading, in that order.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.model.StoryModel;

import java.util.ArrayList;

class StoryHabit3ReloadTask implements Runnable {


	final StoryLivingHabitFragment3 storyLivingHabitFragment3;



	StoryHabit3ReloadTask(StoryLivingHabitFragment3 storyLivingHabitFragment3) {
		this.storyLivingHabitFragment3 = storyLivingHabitFragment3;
	}



	@Override
	public void run() {
		storyLivingHabitFragment3.pageIndex = 0;
		storyLivingHabitFragment3.loaded = false;
		// The fresh list is assigned before requestData runs.
		storyLivingHabitFragment3.stories = new ArrayList<StoryModel>();
		storyLivingHabitFragment3.requestData();
		storyLivingHabitFragment3.finishLoading();
	}
}
