package com.ke.tellthebaby.model;

import com.ke.tellthebaby.bean.StoryTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the old story page: a story type and up to three of its stories.
 */
public class ThreeStoriesModel {
	private StoryTypeBean storyType;
	private List<StoryModel> stories = new ArrayList<StoryModel>();

	public StoryTypeBean getStoryType() {
		return storyType;
	}

	public List<StoryModel> getStories() {
		return stories;
	}

	/**
	 * One row per type, holding the first three stories whose type name is the type's name.
	 */
	public static List<ThreeStoriesModel> group(List<StoryTypeBean> types, List<StoryModel> stories) {
		List<ThreeStoriesModel> rows = new ArrayList<ThreeStoriesModel>();
		for (StoryTypeBean type : types) {
			ThreeStoriesModel row = new ThreeStoriesModel();
			row.storyType = type;
			for (StoryModel story : stories) {
				if (row.stories.size() < 3 && type.getStName() != null
						&& type.getStName().equals(story.getStoryType())) {
					row.stories.add(story);
				}
			}
			rows.add(row);
		}
		return rows;
	}
}
