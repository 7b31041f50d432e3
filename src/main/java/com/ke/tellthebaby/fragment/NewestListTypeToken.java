/*
 * TypeToken subclass that keeps List<NewestBean> as its generic supertype, so Gson can read the
 * element type at runtime.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewestBean;

import java.util.List;

class NewestListTypeToken extends TypeToken<List<NewestBean>> {

	final NewestFragment fragment;

	NewestListTypeToken(NewestFragment fragment) {
		this.fragment = fragment;
	}
}
