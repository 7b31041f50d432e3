/*
 * Runnable that delegates a refresh to the fragment's reload method and holds no state of its own.
 */
package com.ke.tellthebaby.fragment;

class StoryHabit2RefreshTask implements Runnable {


	final StoryLivingHabitFragment2 storyLivingHabitFragment2;



	StoryHabit2RefreshTask(StoryLivingHabitFragment2 storyLivingHabitFragment2) {
		this.storyLivingHabitFragment2 = storyLivingHabitFragment2;
	}



	@Override
	public void run() {
		storyLivingHabitFragment2.reload();
	}
}
