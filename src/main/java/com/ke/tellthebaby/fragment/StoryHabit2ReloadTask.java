/*
 * Restarts the fragment's story list from scratch: page 0, loaded cleared and an empty stories
 * list. A fresh data request then runs, followed by finishLoading.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.model.StoryModel;

import java.util.ArrayList;

class StoryHabit2ReloadTask implements Runnable {


	final StoryLivingHabitFragment2 storyLivingHabitFragment2;



	StoryHabit2ReloadTask(StoryLivingHabitFragment2 storyLivingHabitFragment2) {
		this.storyLivingHabitFragment2 = storyLivingHabitFragment2;
	}



	@Override
	public void run() {
		storyLivingHabitFragment2.pageIndex = 0;
		storyLivingHabitFragment2.loaded = false;
		// The new empty list is in place before requestData runs.
		storyLivingHabitFragment2.stories = new ArrayList<StoryModel>();
		storyLivingHabitFragment2.requestData();
		storyLivingHabitFragment2.finishLoading();
	}
}
