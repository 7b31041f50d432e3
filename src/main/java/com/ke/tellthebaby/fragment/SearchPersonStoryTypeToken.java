package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewUserViewBean;

import java.util.List;

/**
 * Subclass so Gson can recover List<NewUserViewBean> at runtime.
 */
class SearchPersonStoryTypeToken extends TypeToken<List<NewUserViewBean>> {

	final SearchPersonFragment fragment;

	SearchPersonStoryTypeToken(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}
}
