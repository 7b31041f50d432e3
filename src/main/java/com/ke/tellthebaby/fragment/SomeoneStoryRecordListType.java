/*
 * Gson type token capturing List<NewRecordViewBean>, so fromJson can turn a JSON array into typed
 * story records.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewRecordViewBean;

import java.util.List;

class SomeoneStoryRecordListType extends TypeToken<List<NewRecordViewBean>> {


	final SomeoneStoryFragment someoneStoryFragment;



	SomeoneStoryRecordListType(SomeoneStoryFragment someoneStoryFragment) {
		this.someoneStoryFragment = someoneStoryFragment;
	}
}
