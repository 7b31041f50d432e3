/*
 * Runnable that hands a refresh to the fragment's reload method and keeps no state of its own.
 */
package com.ke.tellthebaby.fragment;

class StoryHabit4RefreshTask implements Runnable {


	final StoryLivingHabitFragment4 storyLivingHabitFragment4;



	StoryHabit4RefreshTask(StoryLivingHabitFragment4 storyLivingHabitFragment4) {
		this.storyLivingHabitFragment4 = storyLivingHabitFragment4;
	}



	@Override
	public void run() {
		storyLivingHabitFragment4.reload();
	}
}
