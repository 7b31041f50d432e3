/*
 * Gson type token that carries the full generic type List<ActivityStopBean>, which a plain Class
 * object cannot express, for parsing JSON arrays.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ActivityStopBean;

import java.util.List;

class ActivityStopListType extends TypeToken<List<ActivityStopBean>> {


	final ActivityStopFragment activityStopFragment;



	ActivityStopListType(ActivityStopFragment activityStopFragment) {
		this.activityStopFragment = activityStopFragment;
	}
}
