/*
 * TypeToken subclass that keeps List<StoryViewBean> as its generic supertype, so Gson can read the
 * element type at runtime.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.StoryViewBean;

import java.util.List;

class SearchStoryTypeToken extends TypeToken<List<StoryViewBean>> {

	final SearchStoryFragment fragment;

	SearchStoryTypeToken(SearchStoryFragment fragment) {
		this.fragment = fragment;
	}
}
