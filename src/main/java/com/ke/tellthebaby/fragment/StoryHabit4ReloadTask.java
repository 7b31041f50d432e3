/*
 * Starts the fragment's stories over from page 0, with loaded cleared and a new empty list. It
 * then issues a fresh data request and calls finishLoading.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.model.StoryModel;

import java.util.ArrayList;

class StoryHabit4ReloadTask implements Runnable {


	final StoryLivingHabitFragment4 storyLivingHabitFragment4;



	StoryHabit4ReloadTask(StoryLivingHabitFragment4 storyLivingHabitFragment4) {
		this.storyLivingHabitFragment4 = storyLivingHabitFragment4;
	}



	@Override
	public void run() {
		storyLivingHabitFragment4.pageIndex = 0;
		storyLivingHabitFragment4.loaded = false;
		// The empty list replaces the old one before requestData runs.
		storyLivingHabitFragment4.stories = new ArrayList<StoryModel>();
		storyLivingHabitFragment4.requestData();
		storyLivingHabitFragment4.finishLoading();
	}
}
