/*
 * Runnable that delegates a refresh to the fragment's reload method and keeps no state of its own.
 */
package com.ke.tellthebaby.fragment;

class StoryHabit3RefreshTask implements Runnable {


	final StoryLivingHabitFragment3 storyLivingHabitFragment3;



	StoryHabit3RefreshTask(StoryLivingHabitFragment3 storyLivingHabitFragment3) {
		this.storyLivingHabitFragment3 = storyLivingHabitFragment3;
	}



	@Override
	public void run() {
		storyLivingHabitFragment3.reload();
	}
}
