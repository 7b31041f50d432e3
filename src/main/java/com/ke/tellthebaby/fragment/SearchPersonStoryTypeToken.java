package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.StoryViewBean;

import java.util.List;

/**
 * Subclass so Gson can recover List<StoryViewBean> at runtime.
 */
class SearchPersonStoryTypeToken extends TypeToken<List<StoryViewBean>> {

	final SearchPersonFragment fragment;

	SearchPersonStoryTypeToken(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}
}
