/*
 * Gson type token capturing List<NewRecordViewBean>, so fromJson can build a typed list of records
 * from a JSON array.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewRecordViewBean;

import java.util.List;

class ShowStoryRecordListType extends TypeToken<List<NewRecordViewBean>> {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryRecordListType(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}
}
