/*
 * Opens the record page for a tapped row and shifts the list position down by one to get the
 * record index.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StoryHabit4ItemClickListener implements OnItemClickListener {


	final StoryLivingHabitFragment4 storyLivingHabitFragment4;



	StoryHabit4ItemClickListener(StoryLivingHabitFragment4 storyLivingHabitFragment4) {
		this.storyLivingHabitFragment4 = storyLivingHabitFragment4;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 does nothing; for example, position 5 calls openRecordPage(4).
		if(position > 0) {
			storyLivingHabitFragment4.openRecordPage(position - 1);
		}
	}
}
