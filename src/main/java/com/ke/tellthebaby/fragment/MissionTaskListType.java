/*
 * Subclassing Gson's TypeToken keeps the List<TaskBean> type argument at runtime, so getType()
 * lets Gson build a typed list.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.TaskBean;

import java.util.List;

class MissionTaskListType extends TypeToken<List<TaskBean>> {
    final MissionFragment fragment;
    MissionTaskListType(MissionFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
