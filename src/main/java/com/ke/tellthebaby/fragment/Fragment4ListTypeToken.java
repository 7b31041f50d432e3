/*
 * Gson TypeToken subclass that captures List<AlbumStoryViewBean> so a JSON array can be parsed
 * into that list for StoryLivingHabitFragment4.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class Fragment4ListTypeToken extends TypeToken<List<AlbumStoryViewBean>> {
    final StoryLivingHabitFragment4 fragment;

    Fragment4ListTypeToken(StoryLivingHabitFragment4 storyLivingHabitFragment4) {
        fragment = storyLivingHabitFragment4;
    }
}
