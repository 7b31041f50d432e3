/*
 * Gson TypeToken subclass that captures List<AlbumStoryViewBean> for parsing a JSON array in
 * StoryLivingHabitFragment6.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class Fragment6ListTypeToken extends TypeToken<List<AlbumStoryViewBean>> {
    final StoryLivingHabitFragment6 fragment;

    Fragment6ListTypeToken(StoryLivingHabitFragment6 storyLivingHabitFragment6) {
        fragment = storyLivingHabitFragment6;
    }
}
