/*
 * Gson type token capturing List<AlbumStoryViewBean>, so fromJson can build typed album stories
 * from a JSON array.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;

import java.util.List;

class StoryHabit3StoryListType extends
		TypeToken<List<AlbumStoryViewBean>> {


	final StoryLivingHabitFragment3 storyLivingHabitFragment3;



	StoryHabit3StoryListType(StoryLivingHabitFragment3 storyLivingHabitFragment3) {
		this.storyLivingHabitFragment3 = storyLivingHabitFragment3;
	}
}
