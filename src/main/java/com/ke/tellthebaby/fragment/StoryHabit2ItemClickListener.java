/*
 * Opens the record page for a tapped row and shifts the list position down by one to get the
 * record index.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StoryHabit2ItemClickListener implements OnItemClickListener {


	final StoryLivingHabitFragment2 storyLivingHabitFragment2;



	StoryHabit2ItemClickListener(StoryLivingHabitFragment2 storyLivingHabitFragment2) {
		this.storyLivingHabitFragment2 = storyLivingHabitFragment2;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 does nothing; for example, position 4 calls openRecordPage(3).
		if(position > 0) {
			storyLivingHabitFragment2.openRecordPage(position - 1);
		}
	}
}
