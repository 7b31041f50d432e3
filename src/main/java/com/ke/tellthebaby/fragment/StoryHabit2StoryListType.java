/*
 * Gson type token capturing List<AlbumStoryViewBean>, so fromJson can produce a typed story list
 * from a JSON array.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;

import java.util.List;

class StoryHabit2StoryListType extends
		TypeToken<List<AlbumStoryViewBean>> {


	final StoryLivingHabitFragment2 storyLivingHabitFragment2;



	StoryHabit2StoryListType(StoryLivingHabitFragment2 storyLivingHabitFragment2) {
		this.storyLivingHabitFragment2 = storyLivingHabitFragment2;
	}
}
