/*
 * TypeToken subclass that keeps List<ObtainBean> as its generic supertype, so Gson can read the
 * element type at runtime.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ObtainBean;

import java.util.List;

class ObtainListTypeToken extends TypeToken<List<ObtainBean>> {

	final ObtainFragment fragment;

	ObtainListTypeToken(ObtainFragment fragment) {
		this.fragment = fragment;
	}
}
