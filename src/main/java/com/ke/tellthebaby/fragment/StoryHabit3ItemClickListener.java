/*
 * Opens the record page for a tapped row and subtracts one from the list position to get the
 * record index.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StoryHabit3ItemClickListener implements OnItemClickListener {


	final StoryLivingHabitFragment3 storyLivingHabitFragment3;



	StoryHabit3ItemClickListener(StoryLivingHabitFragment3 storyLivingHabitFragment3) {
		this.storyLivingHabitFragment3 = storyLivingHabitFragment3;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 does nothing; for example, position 2 calls openRecordPage(1).
		if(position > 0) {
			storyLivingHabitFragment3.openRecordPage(position - 1);
		}
	}
}
