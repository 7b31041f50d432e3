/*
 * Gson TypeToken subclass that captures List<AlbumStoryViewBean> for parsing a JSON array in
 * StoryLivingHabitFragment5.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class Fragment5ListTypeToken extends TypeToken<List<AlbumStoryViewBean>> {
    final StoryLivingHabitFragment5 fragment;

    Fragment5ListTypeToken(StoryLivingHabitFragment5 storyLivingHabitFragment5) {
        fragment = storyLivingHabitFragment5;
    }
}
