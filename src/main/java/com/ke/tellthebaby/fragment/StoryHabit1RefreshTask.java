/*
 * Runnable that delegates a refresh to the fragment's reloadData and holds no state of its own.
 */
package com.ke.tellthebaby.fragment;

class StoryHabit1RefreshTask implements Runnable {


	final StoryLivingHabitFragment1 storyLivingHabitFragment1;



	StoryHabit1RefreshTask(StoryLivingHabitFragment1 storyLivingHabitFragment1) {
		this.storyLivingHabitFragment1 = storyLivingHabitFragment1;
	}



	@Override
	public void run() {
		storyLivingHabitFragment1.reloadData();
	}
}
