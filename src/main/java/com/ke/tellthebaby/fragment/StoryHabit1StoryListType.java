/*
 * Gson type token capturing List<AlbumStoryViewBean>, so fromJson returns a typed list of album
 * stories from a JSON array.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;

import java.util.List;

class StoryHabit1StoryListType extends
		TypeToken<List<AlbumStoryViewBean>> {


	final StoryLivingHabitFragment1 storyLivingHabitFragment1;



	StoryHabit1StoryListType(StoryLivingHabitFragment1 storyLivingHabitFragment1) {
		this.storyLivingHabitFragment1 = storyLivingHabitFragment1;
	}
}
