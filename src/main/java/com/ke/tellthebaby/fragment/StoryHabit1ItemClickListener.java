/*
 * Opens a story record for a tapped row, shifting the list position down by one to get the story
 * index.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StoryHabit1ItemClickListener implements OnItemClickListener {


	final StoryLivingHabitFragment1 storyLivingHabitFragment1;



	StoryHabit1ItemClickListener(StoryLivingHabitFragment1 storyLivingHabitFragment1) {
		this.storyLivingHabitFragment1 = storyLivingHabitFragment1;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 does nothing; for example, position 3 calls openStoryRecord(2).
		if(position > 0)
			storyLivingHabitFragment1.openStoryRecord(position - 1);
	}
}
