/*
 * TypeToken subclass that keeps List<PropBean> as its generic supertype, so Gson can read the
 * element type at runtime.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.PropBean;

import java.util.List;

class PropListTypeToken extends TypeToken<List<PropBean>> {

	final PropFragment fragment;

	PropListTypeToken(PropFragment fragment) {
		this.fragment = fragment;
	}
}
