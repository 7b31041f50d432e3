/*
 * Subclassing Gson's TypeToken captures the generic type List<TaskBean> at runtime, so Gson builds
 * typed TaskBean objects rather than plain maps.
 */
package com.ke.tellthebaby.adapter;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.TaskBean;

import java.util.List;

class TaskListTypeToken extends TypeToken<List<TaskBean>>{
	final TaskListResponseListener listener;

	TaskListTypeToken(TaskListResponseListener taskListResponseListener) {
		super();
		this.listener = taskListResponseListener;
	}	
}
