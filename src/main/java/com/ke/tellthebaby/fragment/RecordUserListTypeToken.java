/*
 * TypeToken subclass that keeps List<UserRecordBean> as its generic supertype, so Gson can read
 * the element type at runtime.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.UserRecordBean;

import java.util.List;

class RecordUserListTypeToken extends TypeToken<List<UserRecordBean>> {

	final RecordInfoFragment fragment;

	RecordUserListTypeToken(RecordInfoFragment fragment) {
		this.fragment = fragment;
	}
}
